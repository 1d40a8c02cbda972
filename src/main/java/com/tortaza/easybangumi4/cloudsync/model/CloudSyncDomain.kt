/*
 * Names the two kinds of synced state: favorite and history.
 */
package com.tortaza.easybangumi4.cloudsync.model

enum class CloudSyncDomain {
    FAVORITE,
    HISTORY,
}
