/*
 * Feeds the player's settings panel to the other AdaptivePlayerSettingsPanel overload, adding the
 * two values that overload needs and this caller does not pass. It works out the fullscreen flag
 * from the current orientation and turns a missing danmaku summary into an empty string. Every
 * other state value and callback passes through unchanged. Nothing is held here: each composition
 * reads the configuration again and forwards it. Every argument is passed by name, so the
 * overloads stay matched even where their parameter orders differ.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.player.mpv.MpvAnime4KStatus
import com.tortaza.easybangumi4.setting.SettingPreferences

/**
 * The settings panel as the player's layer (v2/ui/playback PlaybackDetailContentSlot) calls it: a side
 * panel while the window is landscape (the player in fullscreen), else a bottom sheet. The danmaku
 * summary is the matched source and its count, none before a match.
 */
@Composable
fun AdaptivePlayerSettingsPanel(
    show: Boolean,
    selectedSection: PlayerSettingsSection,
    onSectionSelected: (PlayerSettingsSection) -> Unit,
    onDismiss: () -> Unit,
    danmakuConfig: DanmakuDisplayConfig,
    danmakuSummary: String?,
    onDanmakuConfigChange: (DanmakuDisplayConfig) -> Unit,
    onResetDanmaku: () -> Unit,
    onOpenDanmakuBlockRules: () -> Unit,
    videoScaleType: Int,
    videoScaleOptions: List<Pair<Int, Int>>,
    onVideoScaleSelected: (Int) -> Unit,
    isMpvEngine: Boolean,
    mpvAnime4kEnabled: Boolean,
    mpvAnime4kPreset: SettingPreferences.MpvAnime4KPreset,
    mpvAnime4kStatus: MpvAnime4KStatus,
    onMpvAnime4kEnabledChange: (Boolean) -> Unit,
    onMpvAnime4kPresetChange: (SettingPreferences.MpvAnime4KPreset) -> Unit,
    isExoPlayerEngine: Boolean,
    exoAdAudioProbeEnabled: Boolean,
    exoAdAudioProbeRulesUrl: String,
    onExoAdAudioProbeRulesUrlChange: (String) -> Unit,
    onExoAdAudioProbeEnabledChange: (Boolean) -> Unit,
    sleepTimerState: PlayerSleepTimerState,
    onSleepTimerOptionSelected: (PlayerSleepTimerOption) -> Unit,
) {
    // Only ORIENTATION_LANDSCAPE counts as fullscreen, so portrait, square or undefined all give
    // false. A null summary becomes "", so the callee always gets a non-null string. The Exo
    // probe's two callbacks are listed in the opposite order from this signature, and naming them
    // keeps each on its own parameter.
    AdaptivePlayerSettingsPanel(
        show = show,
        isFullScreen = LocalContext.current.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
        selectedSection = selectedSection,
        onSectionSelected = onSectionSelected,
        onDismiss = onDismiss,
        danmakuConfig = danmakuConfig,
        danmakuSummary = danmakuSummary.orEmpty(),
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
