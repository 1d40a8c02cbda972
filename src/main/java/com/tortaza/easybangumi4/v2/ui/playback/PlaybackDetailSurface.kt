/*
 * Builds the playback detail screen as a full-size dark surface that hosts the detail content
 * inside DetailedContainer, with CartoonRecordedHost layered above it in the same Box. The caller
 * passes in view models and State holders. The content lambda reads each State's value and hands
 * plain values down, so a change to any of those states recomposes the content. Danmaku preference
 * callbacks are bound to the lazily supplied DanmakuDisplayPreferences, and the runtime danmaku
 * actions are bound to danmakuVM.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.tortaza.easybangumi4.cartoon.story.bound.BoundMedia
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.CartoonRecordedHost
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel
import com.tortaza.easybangumi4.ui.common.DetailedContainer
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import loli.ball.easyplayer2.ControlViewModel as o_2

/**
 * The parameters are State wrappers rather than plain values, so each .value read happens inside
 * the DetailedContainer content lambda and not at this function's top level.
 */
@Composable
internal fun PlaybackDetailSurface(
    controlVM: o_2,
    playingVM: CartoonPlayingViewModel,
    sourceKey: String,
    isPad: Boolean,
    detailedVM: DetailedViewModel,
    playVM: CartoonPlayViewModel,
    boundMediaVM: BoundMediaViewModel,
    danmakuVM: DanmakuPlaybackViewModel,
    detailState: State<DetailedViewModel.DetailState>,
    playState: State<CartoonPlayViewModel.CartoonPlayState?>,
    playingState: State<CartoonPlayingViewModel.PlayingState>,
    isPlayingLocal: State<Boolean>,
    boundLocalMedia: State<BoundMedia?>,
    boundCurrentBindings: State<List<BoundMedia>>,
    danmakuState: State<DanmakuPlaybackState>,
    danmakuDisplayConfig: State<DanmakuDisplayConfig>,
    danmakuDisplayPreferences: Lazy<DanmakuDisplayPreferences>,
) {
    // Box draws its children in order, so CartoonRecordedHost sits on top of the surface.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Setting White as the content color makes text and icons below default to white against
        // PlayerDark.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = V2Tokens.PlayerDark,
            contentColor = Color.White,
        ) {
            // The three lambda arguments are ignored. A bound reference such as
            // danmakuDisplayPreferences.value::setConfig evaluates its receiver immediately, so
            // the Lazy is initialized the first time this lambda runs.
            DetailedContainer(sourceKey = sourceKey) { _, _, _ ->
                PlaybackDetailV2Content(
                    isPad = isPad,
                    controlVM = controlVM,
                    detailedVM = detailedVM,
                    playVM = playVM,
                    playingVM = playingVM,
                    boundMediaVM = boundMediaVM,
                    detailState = detailState.value,
                    playState = playState.value,
                    playingState = playingState.value,
                    isPlayingLocal = isPlayingLocal.value,
                    boundLocalMedia = boundLocalMedia.value,
                    boundCurrentBindings = boundCurrentBindings.value,
                    danmakuState = danmakuState.value,
                    danmakuDisplayConfig = danmakuDisplayConfig.value,
                    onUpdateDanmakuPreferences = danmakuDisplayPreferences.value::setConfig,
                    onSetDanmakuDisplayEnabled = danmakuDisplayPreferences.value::updateConfig,
                    onResetDanmakuPreferences = danmakuDisplayPreferences.value::resetToDefaults,
                    onDanmakuDelayOneSecond = danmakuVM::delayOneSecond,
                    onDanmakuAdvanceOneSecond = danmakuVM::advanceOneSecond,
                    onDanmakuOffsetSecondsChanged = danmakuVM::setRuntimeOffsetSeconds,
                    onDanmakuResetOffset = danmakuVM::resetOffset,
                    onDanmakuLoadFromFile = danmakuVM::loadFromFile,
                    onSelectDanmakuCatalog = danmakuVM::selectCatalog,
                    onClearDanmakuCatalog = danmakuVM::clearCatalog,
                    onRefreshDanmakuSearchSources = danmakuVM::refreshDanmakuSearchSources,
                )
            }
        }
        // showRecording is read during composition, so assigning it recomposes this host. onClear
        // writes null back, and the host then receives a null model.
        CartoonRecordedHost(
            controlVM = controlVM,
            playerRecordedModel = playingVM.showRecording.value,
            onClear = { playingVM.showRecording.value = null },
        )
    }
}
