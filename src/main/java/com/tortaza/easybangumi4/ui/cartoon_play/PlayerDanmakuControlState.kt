package com.tortaza.easybangumi4.ui.cartoon_play

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState

/**
 * The danmaku control among the player's controls: the comments of [state], whether they show, and
 * what its entries do (turn them on or off, match by hand, load again, open the danmaku settings).
 */
class PlayerDanmakuControlState(
    val state: DanmakuPlaybackState,
    val enabled: Boolean,
    val onEnabledChange: (Boolean) -> Unit,
    val onManualMatch: () -> Unit,
    val onRetry: () -> Unit,
    val onOpenSettings: () -> Unit,
) {
    companion object {
        /** The action of an entry that has none. */
        @JvmStatic
        fun getEmptyAction(): Unit? = Unit
    }
}

fun DanmakuPlaybackState.toPlayerDanmakuControlState(
    enabled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    onManualMatch: () -> Unit,
    onRetry: () -> Unit,
    onOpenSettings: () -> Unit,
) = PlayerDanmakuControlState(this, enabled, onEnabledChange, onManualMatch, onRetry, onOpenSettings)
