/*
 * Holds one cartoon's synced display, favorite and history state, identified by source plus
 * cartoon id.
 */
package com.tortaza.easybangumi4.cloudsync.model

data class CloudSyncRecord(
    val source: String,
    val cartoonId: String,
    val display: CloudCartoonDisplay = CloudCartoonDisplay(),
    val favorite: CloudFavoriteState? = null,
    val history: CloudHistoryState? = null,
) {
    /**
     * The NUL separator keeps id pairs such as "a"/"bc" and "ab"/"c" from sharing a key.
     */
    val key: String get() = "$source\u0000$cartoonId"

    /**
     * Uploaded copies always mark both states clean.
     */
    fun cleanForRemote(): CloudSyncRecord = copy(
        favorite = favorite?.copy(dirty = false),
        history = history?.copy(dirty = false),
    )
}
