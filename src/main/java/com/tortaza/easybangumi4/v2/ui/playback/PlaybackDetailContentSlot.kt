/*
 * Builds the player screen as one full-size Box that stacks four layers in order: the danmaku
 * overlay, the video controls, the adaptive settings panel and, only when its flag is set, the
 * danmaku block rules sheet. The constructor holds view models, caller-owned MutableState
 * visibility flags and callbacks. `invoke` reads the current values on each recomposition and
 * wraps the companion helpers in remembered lambdas. Those helpers only flip the shared flags or
 * forward to callbacks, so any panel state changed here is seen by every other reader of the same
 * flags.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController as x
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackStatus
import com.tortaza.easybangumi4.navigationSetting
import com.tortaza.easybangumi4.player.mpv.MpvAnime4KStatus
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.cartoon_play.DfmDanmakuOverlay
import com.tortaza.easybangumi4.ui.cartoon_play.DfmDanmakuRenderer
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSleepTimerState
import com.tortaza.easybangumi4.ui.cartoon_play.VideoControl
import com.tortaza.easybangumi4.ui.cartoon_play.AdaptivePlayerSettingsPanel
import com.tortaza.easybangumi4.ui.cartoon_play.toPlayerDanmakuControlState
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel
import com.tortaza.easybangumi4.ui.setting.SettingPage
import com.tortaza.easybangumi4.v2.ui.setting.DanmakuBlockRulesBottomSheet
import loli.ball.easyplayer2.ControlViewModel

// Player content: danmaku overlay, video controls, settings panel and block rules sheet.
internal class PlaybackDetailContentSlot(
    private val danmakuState: DanmakuPlaybackState,
    private val showPlayerSettings: MutableState<Boolean>,
    private val onManualMatch: () -> Unit,
    private val controlVM: ControlViewModel,
    private val activity: Activity,
    private val navController: x,
    private val danmakuDisplayConfig: DanmakuDisplayConfig,
    private val onDanmakuDisplayConfigChange: (DanmakuDisplayConfig) -> Unit,
    private val onDanmakuRetry: () -> Unit,
    private val showEpisodeWindow: MutableState<Boolean>,
    private val showSpeed: MutableState<Boolean>,
    private val showScaleType: MutableState<Boolean>,
    private val danmakuRenderer: DfmDanmakuRenderer,
    private val playingVM: CartoonPlayingViewModel,
    private val playVM: CartoonPlayViewModel,
    private val playingState: CartoonPlayingViewModel.PlayingState,
    private val playState: CartoonPlayViewModel.CartoonPlayState?,
    private val detailState: DetailedViewModel.DetailState,
    private val openPlayerSettings: (PlayerSettingsSection?) -> Unit,
    private val playerSettingsSection: MutableState<PlayerSettingsSection>,
    private val onResetDanmakuDisplayConfig: () -> Unit,
    private val showDanmakuBlockRules: MutableState<Boolean>,
    private val onUpdateDanmakuDisplayConfig: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
    private val videoScaleType: State<Int>,
    private val mpvAnime4kEnabled: State<Boolean>,
    private val mpvAnime4kPreset: State<SettingPreferences.MpvAnime4KPreset>,
    private val mpvAnime4kStatus: State<MpvAnime4KStatus>,
    private val exoAdAudioProbeEnabled: State<Boolean>,
    private val exoAdAudioProbeRulesUrl: State<String>,
    private val sleepTimerState: State<PlayerSleepTimerState>,
) {
    @Composable
    operator fun invoke(it: ControlViewModel) {
        val danmakuStatus = danmakuState.status
        // This is null unless the status is Matched. In that case the overlay gets an empty
        // comment list and a zero offset, and the settings panel gets a null source label.
        val danmakuMatched = danmakuStatus as? DanmakuPlaybackStatus.Matched
        // The lambda is rebuilt only when `showPlayerSettings` or `onManualMatch` changes
        // identity. Each later recomposition reuses the same instance, so the control state below
        // receives a stable callback.
        val closeAllOverlays = remember(showPlayerSettings, onManualMatch) {
            { dismissAllPanels(showEpisodeWindow, showSpeed, showScaleType, onManualMatch, showPlayerSettings) }
        }
        val openDanmakuSettings = remember(showPlayerSettings, controlVM, activity, navController) {
            { openDanmakuSourceSettings(controlVM, activity, navController, showPlayerSettings) }
        }
        val enabled = danmakuDisplayConfig.enabled
        // `danmakuDisplayConfig` is a key so the captured config is always the current one. The
        // helper copies that config, and a stale capture would write older values back for every
        // other field.
        val onEnabledChange = remember(onDanmakuDisplayConfigChange, danmakuDisplayConfig) {
            { enabledValue: Boolean -> updateDanmakuEnabled(onDanmakuDisplayConfigChange, danmakuDisplayConfig, enabledValue) }
        }
        // Bundles the enable toggle, the overlay closer, the retry handler and the source settings
        // opener with the danmaku state into the single object that VideoControl consumes.
        val playerDanmakuControl = danmakuState.toPlayerDanmakuControlState(
            enabled,
            onEnabledChange,
            closeAllOverlays,
            onDanmakuRetry,
            openDanmakuSettings,
        )
        Box(Modifier.fillMaxSize()) {
            // The overlay is composed first, so the later children in the Box draw over it. For
            // example, a Matched status whose binding has `timeOffsetMillis` 1500 passes 1500
            // here. A missing binding, or any status other than Matched, passes 0L.
            DfmDanmakuOverlay(
                danmakuRenderer,
                playingVM.playerController,
                danmakuMatched?.comments.orEmpty(),
                danmakuMatched?.binding?.timeOffsetMillis ?: 0L,
                danmakuDisplayConfig,
            )
            val danmakuEnabled = danmakuDisplayConfig.enabled
            // The settings button always opens the panel through `invokeWithNull`, so VideoControl
            // never chooses a section itself.
            val openSettings = remember(openPlayerSettings) {
                { invokeWithNull(openPlayerSettings) }
            }
            VideoControl(
                controlVM,
                playingVM,
                playVM,
                playingState,
                playState,
                detailState,
                showSpeed,
                showEpisodeWindow,
                showScaleType,
                playerDanmakuControl,
                openSettings,
                danmakuRenderer,
                danmakuEnabled,
                false,
                true,
                false,
                true,
                true,
                true,
                true,
            )
            // Remembered per MutableState instance, so the panel's section tabs write straight
            // into the caller's `playerSettingsSection`.
            val sectionSelect = remember(playerSettingsSection) {
                { section: PlayerSettingsSection -> selectSettingsSection(playerSettingsSection, section) }
            }
            val closePlayerSettings = remember(showPlayerSettings) {
                { dismissPanel(showPlayerSettings) }
            }
            // Example: a Matched status with 320 comments and a source whose displayName is null
            // gives "当前弹幕源 · 320 条". The label is null whenever nothing is matched.
            val sourceLabel = danmakuMatched?.let { matched ->
                "${danmakuState.source?.displayName ?: "当前弹幕源"} · ${matched.comments.size} 条"
            }
            val openDanmakuBlockRules = remember(showDanmakuBlockRules) {
                { showWindow(showDanmakuBlockRules) }
            }
            // Reading `.value` here subscribes this composable to the State, so a change in scale
            // type recomposes the panel with the new index.
            val currentScaleTypeIndex = videoScaleType.value
            // The bound method reference is remembered per `playingVM` instance, so the panel gets
            // the same callback object across recompositions. The Anime4K and audio probe setters
            // below follow the same pattern.
            val onScaleTypeSelected = remember(playingVM) {
                playingVM::setVideoScaleTypeUserOverride
            }
            val currentAnime4kEnabled = mpvAnime4kEnabled.value
            val currentAnime4kPreset = mpvAnime4kPreset.value
            val currentAnime4kStatus = mpvAnime4kStatus.value
            val setAnime4kEnabled = remember(playingVM) {
                playingVM::setMpvAnime4kEnabled
            }
            val setAnime4kPreset = remember(playingVM) {
                playingVM::setMpvAnime4kPreset
            }
            val currentAdAudioProbeEnabled = exoAdAudioProbeEnabled.value
            val currentAdAudioProbeRulesUrl = exoAdAudioProbeRulesUrl.value
            val setAdAudioProbeRulesUrl = remember(playingVM) {
                playingVM::setExoAdAudioProbeRulesUrl
            }
            val setAdAudioProbeEnabled = remember(playingVM) {
                playingVM::setExoAdAudioProbeEnabled
            }
            val sleepTimerUiState = sleepTimerState.value
            // The `select` reference is remembered against this sleepTimer instance. If
            // `playingVM` later exposes a different timer, the callback is rebuilt to target it.
            val sleepTimer = playingVM.sleepTimer
            val setSleepTimerMinutes = remember(sleepTimer) {
                sleepTimer::select
            }
            // The panel is composed on every pass. Its visibility comes from
            // `showPlayerSettings.value` rather than from an enclosing if, so reading the flag
            // here recomposes the panel whenever the flag toggles.
            AdaptivePlayerSettingsPanel(
                showPlayerSettings.value,
                playerSettingsSection.value,
                sectionSelect,
                closePlayerSettings,
                danmakuDisplayConfig,
                sourceLabel,
                onDanmakuDisplayConfigChange,
                onResetDanmakuDisplayConfig,
                openDanmakuBlockRules,
                currentScaleTypeIndex,
                playingVM.videoScaleTypeSelection,
                onScaleTypeSelected,
                false,
                currentAnime4kEnabled,
                currentAnime4kPreset,
                currentAnime4kStatus,
                setAnime4kEnabled,
                setAnime4kPreset,
                true,
                currentAdAudioProbeEnabled,
                currentAdAudioProbeRulesUrl,
                setAdAudioProbeRulesUrl,
                setAdAudioProbeEnabled,
                sleepTimerUiState,
                setSleepTimerMinutes,
            )
            // The sheet exists in composition only while the flag is true. Its close lambda resets
            // the flag, which removes the sheet on the next recomposition.
            if (showDanmakuBlockRules.value) {
                val closeDanmakuBlockRules = remember(showDanmakuBlockRules) {
                    { hideWindow(showDanmakuBlockRules) }
                }
                DanmakuBlockRulesBottomSheet(
                    danmakuDisplayConfig,
                    onUpdateDanmakuDisplayConfig,
                    closeDanmakuBlockRules,
                )
            }
        }
    }

    companion object {
        /**
         * All four visibility flags are cleared before `onManualMatch` runs. Whatever that
         * callback opens therefore appears with no player panel still showing over it.
         */
        fun dismissAllPanels(showEpisodeWindow: MutableState<Boolean>, showSpeed: MutableState<Boolean>, showScaleType: MutableState<Boolean>, onManualMatch: () -> Unit, showPlayerSettings: MutableState<Boolean>) {
            showEpisodeWindow.value = false
            showSpeed.value = false
            showScaleType.value = false
            showPlayerSettings.value = false
            onManualMatch()
        }

        /**
         * `copy` keeps every other display setting and changes only `enabled`. The caller receives
         * a whole new config rather than a single field.
         */
        fun updateDanmakuEnabled(onChange: (DanmakuDisplayConfig) -> Unit, displayConfig: DanmakuDisplayConfig, it: Boolean) {
            onChange(displayConfig.copy(enabled = it))
        }

        /**
         * The order matters. The settings panel is closed first, full screen is left only if it is
         * active, and only then does the app navigate to the danmaku source setting page.
         */
        fun openDanmakuSourceSettings(controlVM: ControlViewModel, activity: Activity, navController: x, showPlayerSettings: MutableState<Boolean>) {
            showPlayerSettings.value = false
            if (controlVM.isFullScreen()) controlVM.onFullScreen(false, false, activity)
            navController.navigationSetting(SettingPage.DanmakuSource)
        }

        fun selectSettingsSection(playerSettingsSection: MutableState<PlayerSettingsSection>, section: PlayerSettingsSection) {
            playerSettingsSection.value = section
        }

        /**
         * Passes null instead of a concrete section, which leaves the section choice to whatever
         * `openPlayerSettings` does with null.
         */
        fun invokeWithNull(onSelect: (PlayerSettingsSection?) -> Unit) {
            onSelect(null)
        }

        /**
         * Used for the settings panel close action. It writes the same flag that
         * `dismissAllPanels` and `openDanmakuSourceSettings` also clear.
         */
        fun dismissPanel(panelState: MutableState<Boolean>) {
            panelState.value = false
        }

        /**
         * Setting the block rules flag to true makes the if in `invoke` compose the bottom sheet
         * on the next recomposition.
         */
        fun showWindow(windowState: MutableState<Boolean>) {
            windowState.value = true
        }

        fun hideWindow(windowState: MutableState<Boolean>) {
            windowState.value = false
        }
    }
}
