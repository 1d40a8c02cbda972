/*
 * Three conflict resolutions: smart merge, local wins, or remote wins.
 */
package com.tortaza.easybangumi4.cloudsync.model

enum class CloudSyncConflictStrategy {
    SMART_MERGE,
    LOCAL_WINS,
    REMOTE_WINS,
}
