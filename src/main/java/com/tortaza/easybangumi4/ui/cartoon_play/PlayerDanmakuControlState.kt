/*
 * Holds the player's danmaku switch, the current DanmakuPlaybackState and the callbacks the
 * control calls. From that state it derives which of the manual match and retry buttons can show.
 * The flags are computed on each read and the class keeps nothing beyond its constructor values,
 * so a new playback state needs a new instance. toPlayerDanmakuControlState builds one with the
 * receiver as danmakuState.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus

/**
 * The player's own danmaku control: on or off, the danmaku's status, and its actions (manual match,
 * retry, the danmaku source settings).
 */
class PlayerDanmakuControlState(
    val enabled: Boolean,
    val danmakuState: DanmakuPlaybackState,
    val onEnabledChange: (Boolean) -> Unit,
    val onManualMatch: () -> Unit,
    val onRetry: () -> Unit,
    val onOpenSettings: () -> Unit,
) {
    /** Manual match needs a source to search. */
    val canManualMatch: Boolean get() = danmakuState.source != null

    /** Retry after a source or the server failed. */
    val canRetry: Boolean get() = danmakuState.status is DanmakuPlaybackStatus.Unavailable

    /**
     * getEmptyAction does nothing and always returns Unit.
     */
    companion object {
        /** The action of an entry that has none. */
        @JvmStatic
        fun getEmptyAction(): Unit? = Unit
    }
}

/** The player's danmaku control over this danmaku state. */
fun DanmakuPlaybackState.toPlayerDanmakuControlState(
    enabled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    onManualMatch: () -> Unit,
    onRetry: () -> Unit,
    onOpenSettings: () -> Unit,
): PlayerDanmakuControlState = PlayerDanmakuControlState(enabled, this, onEnabledChange, onManualMatch, onRetry, onOpenSettings)
