/*
 * Names each phase a cloud sync run can report; CloudSyncState.isRunning treats every stage but
 * IDLE, SUCCESS and ERROR as running.
 */
package com.tortaza.easybangumi4.cloudsync

/** Where a cloud sync operation stands; IDLE before any, SUCCESS and ERROR after one. */
enum class CloudSyncStage {
    IDLE,
    CONNECTING,
    PREPARING,
    DOWNLOADING,
    MERGING,
    APPLYING,
    UPLOADING,
    SUCCESS,
    ERROR,
}
