/*
 * Keeps a resume position pending until playback is ready, then publishes it once as a notice
 * through a StateFlow. prepare must come before onReady, and each published notice gets a new id.
 * dismiss checks that id, so a stale dismissal cannot hide a newer notice.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class HistoryResumeNoticeController {
    private val mutableNotice = MutableStateFlow<HistoryResumeNotice?>(null)
    /**
     * Pre-incremented in onReady, so ids start at 1 and are not reused within one controller.
     */
    private var nextId = 0L
    private var pendingPositionMs: Long? = null

    val notice: StateFlow<HistoryResumeNotice?> = mutableNotice.asStateFlow()

    fun prepare(positionMs: Long) {
        clear()
        // A position of zero or less leaves nothing pending, so onReady then returns null and no
        // notice appears.
        pendingPositionMs = positionMs.takeIf { it > 0L }
    }

    fun onReady(): HistoryResumeNotice? {
        val positionMs = pendingPositionMs ?: return null
        pendingPositionMs = null
        val event = HistoryResumeNotice(++nextId, positionMs)
        mutableNotice.value = event
        return event
    }

    /**
     * When no notice is shown, this returns false and leaves any pending position in place.
     */
    fun cancelJump(): Boolean {
        if (mutableNotice.value == null) return false
        clear()
        return true
    }

    fun dismiss(id: Long) {
        val current = mutableNotice.value
        if (current != null && current.id == id) {
            mutableNotice.value = null
        }
    }

    fun clear() {
        pendingPositionMs = null
        mutableNotice.value = null
    }
}
