/*
 * Hosts the same player settings content as FullscreenSidePanelContent, but inside its own
 * fixed-height column. It takes the screen's Configuration in addition to the twenty-four settings
 * values and callbacks. It derives the column height from the screen height and forwards
 * everything else unchanged to PlayerSettingsContent. All inputs are read-only, so new values,
 * including a new Configuration, need a new instance.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.player.mpv.MpvAnime4KStatus
import com.tortaza.easybangumi4.setting.SettingPreferences

/**
 * configuration is read only for screenHeightDp; the remaining properties match
 * FullscreenSidePanelContent one for one.
 */
internal class ModalBottomSheetContent(
    private val configuration: Configuration,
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
     * Callable only with a ColumnScope receiver in scope; the fixed-height Column below is placed
     * as a child of that outer column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // with makes this instance the innermost implicit receiver, so configuration and the
        // forwarded names read this instance's properties.
        with(this@ModalBottomSheetContent) {
          // The sheet takes the full width and 86% of the screen height.
          val modifier =
              Modifier
                  .fillMaxWidth()
                  .height((configuration.screenHeightDp * 0.86f).dp)
          // The inner Column carries the fixed size, so the settings content is laid out with that
          // height as its limit instead of the outer column's.
          Column(modifier = modifier) {
              // The twenty-four settings values pass through by name, unchanged; only
              // configuration stays behind, used for the height above.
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
}
