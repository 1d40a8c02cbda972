/*
 * Gathers every input the player settings content needs into one object and hands them to
 * PlayerSettingsContent inside the caller's column. The inputs cover danmaku display config and
 * summary, video scale choice and options, mpv and ExoPlayer engine options, and the sleep timer.
 * Values flow in only through the constructor. Changes flow out only through the callback
 * parameters; this class keeps no state of its own.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.player.mpv.MpvAnime4KStatus
import com.tortaza.easybangumi4.setting.SettingPreferences

/**
 * Every constructor value is a read-only property, so showing a changed value means building a new
 * instance; user edits leave only through the on-prefixed callbacks.
 */
internal class FullscreenSidePanelContent(
    private val selectedSection: PlayerSettingsSection,
    private val onSectionSelected: (PlayerSettingsSection) -> Unit,
    private val onDismiss: () -> Unit,
    private val danmakuConfig: DanmakuDisplayConfig,
    private val danmakuSummary: String,
    private val onDanmakuConfigChange: (DanmakuDisplayConfig) -> Unit,
    private val onResetDanmaku: () -> Unit,
    private val onOpenDanmakuBlockRules: () -> Unit,
    private val videoScaleType: Int,
    private val videoScaleOptions: List<Pair<Int, Int>>,
    private val onVideoScaleSelected: (Int) -> Unit,
    private val isMpvEngine: Boolean,
    private val mpvAnime4kEnabled: Boolean,
    private val mpvAnime4kPreset: SettingPreferences.MpvAnime4KPreset,
    private val mpvAnime4kStatus: MpvAnime4KStatus,
    private val onMpvAnime4kEnabledChange: (Boolean) -> Unit,
    private val onMpvAnime4kPresetChange: (SettingPreferences.MpvAnime4KPreset) -> Unit,
    private val isExoPlayerEngine: Boolean,
    private val exoAdAudioProbeEnabled: Boolean,
    private val exoAdAudioProbeRulesUrl: String,
    private val onExoAdAudioProbeEnabledChange: (Boolean) -> Unit,
    private val onExoAdAudioProbeRulesUrlChange: (String) -> Unit,
    private val sleepTimerState: PlayerSleepTimerState,
    private val onSleepTimerOptionSelected: (PlayerSleepTimerOption) -> Unit,
) {
    /**
     * As a member extension on ColumnScope, it can run only where a column receiver is in scope,
     * and whatever it emits becomes children of that column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // with makes this panel instance the innermost implicit receiver for the block, so the
        // names below read this instance's properties.
        with(this@FullscreenSidePanelContent) {
            // All twenty-four properties pass through by name, unchanged. Unlike
            // ModalBottomSheetContent, there is no wrapping Column or height here, so size and
            // placement come from the caller's column.
            PlayerSettingsContent(
                selectedSection = selectedSection,
                onSectionSelected = onSectionSelected,
                onDismiss = onDismiss,
                danmakuConfig = danmakuConfig,
                danmakuSummary = danmakuSummary,
                onDanmakuConfigChange = onDanmakuConfigChange,
                onResetDanmaku = onResetDanmaku,
                onOpenDanmakuBlockRules = onOpenDanmakuBlockRules,
                videoScaleType = videoScaleType,
                videoScaleOptions = videoScaleOptions,
                onVideoScaleSelected = onVideoScaleSelected,
                isMpvEngine = isMpvEngine,
                mpvAnime4kEnabled = mpvAnime4kEnabled,
                mpvAnime4kPreset = mpvAnime4kPreset,
                mpvAnime4kStatus = mpvAnime4kStatus,
                onMpvAnime4kEnabledChange = onMpvAnime4kEnabledChange,
                onMpvAnime4kPresetChange = onMpvAnime4kPresetChange,
                isExoPlayerEngine = isExoPlayerEngine,
                exoAdAudioProbeEnabled = exoAdAudioProbeEnabled,
                exoAdAudioProbeRulesUrl = exoAdAudioProbeRulesUrl,
                onExoAdAudioProbeEnabledChange = onExoAdAudioProbeEnabledChange,
                onExoAdAudioProbeRulesUrlChange = onExoAdAudioProbeRulesUrlChange,
                sleepTimerState = sleepTimerState,
                onSleepTimerOptionSelected = onSleepTimerOptionSelected,
            )
        }
    }
}
