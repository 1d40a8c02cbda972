/*
 * Renders the playback detail pane as a column whose single weighted box shows one of three
 * things: a loading page, an error page with retry, or the full CartoonPlayV2Detail. In the loaded
 * branch it wires lambdas that forward user actions to DetailedViewModel, CartoonPlayViewModel,
 * CartoonPlayingViewModel and BoundMediaViewModel. Download and external-play requests are not
 * handled here; they are written into the two MutableState holders passed in, so the caller reacts
 * to them. Apart from the remembered current binding, everything is read from parameters on each
 * recomposition.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding as y
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController as x

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper
import com.tortaza.easybangumi4.cartoon.entity.playLineWrapper
import com.tortaza.easybangumi4.cartoon.story.bound.BoundMedia
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackState
import com.tortaza.easybangumi4.plugin.api.entity.Episode
import com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel
import com.tortaza.easybangumi4.ui.common.ErrorPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.easybangumi4.navigationDlna
import com.tortaza.easybangumi4.navigationSearch

import loli.ball.easyplayer2.ControlViewModel

@Composable
internal fun PlaybackDetailV2ContentSlot(
    isPad: Boolean,
    detailState: DetailedViewModel.DetailState,
    detailedVM: DetailedViewModel,
    playVM: CartoonPlayViewModel,
    playState: CartoonPlayViewModel.CartoonPlayState?,
    danmakuState: DanmakuPlaybackState,
    nav: x,
    boundLocalMedia: BoundMedia?,
    playingVM: CartoonPlayingViewModel,
    controlVM: ControlViewModel,
    onManualMatch: () -> Unit,
    onDanmakuRetry: () -> Unit,
    openPlayerSettings: (PlayerSettingsSection) -> Unit,
    isPlayingLocal: Boolean,
    boundCurrentBindings: List<CartoonEpisodeBinding>,
    boundMediaVM: BoundMediaViewModel,
    downloadRequestState: MutableState<Triple<CartoonInfo, PlayLineWrapper, List<Episode>>?>,
    showExternalPlayChooserState: MutableState<Boolean>,
) {
    // Only pad layouts get the extra y modifier; otherwise the column just fills the available
    // space.
    Column(
        modifier = if (isPad) Modifier.fillMaxSize().y() else Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this box all of the column's remaining height, and it is the column's
        // only child.
        Box(modifier = Modifier.weight(1f)) {
            // Loading is checked first, so the loading page wins even while isError is also set.
            if (detailState.isLoading) {
                LoadingPage(Modifier.fillMaxSize())
            } else if (detailState.isError || detailState.cartoonInfo == null) {
                // A null cartoonInfo is treated as an error even when isError is false, and the
                // fixed fallback text is used whenever errorMsg is blank.
                val errorMsg = detailState.errorMsg.ifBlank { "加载播放详情失败" }
                // Retry re-runs detailedDetail on the detail view model; betweenAction is a no-op.
                ErrorPage(
                    modifier = Modifier.fillMaxSize(),
                    msg = errorMsg,
                    clickEnable = true,
                    betweenAction = {},
                    retry = detailedVM::detailedDetail,
                )
            } else {
                // Collecting sortStateFlow here makes a sort change recompose the detail list.
                val sortState by detailedVM.sortStateFlow.collectAsState()
                val playLineWrapper = detailState.cartoonInfo.playLineWrapper
                val cartoonInfo = detailState.cartoonInfo
                // The preselected line index is recomputed from the play view model on every
                // recomposition, not cached.
                val playLinePreSelect = playVM.resolveSelectedLineIndex(playLineWrapper)
                // All arguments are positional, so their order must match CartoonPlayV2Detail's
                // parameter list; swapping two lambdas of the same shape would still compile but
                // bind the wrong actions.
                CartoonPlayV2Detail(
                    cartoonInfo,
                    playLineWrapper,
                    playLinePreSelect,
                    playState,
                    sortState,
                    danmakuState,
                    { index -> playVM.selectLine(playLineWrapper, index) },
                    { line, episode ->
                        playVM.changePlay(detailState.cartoonInfo, line, episode)
                    },
                    { isStar -> detailedVM.setCartoonStar(isStar, detailState.cartoonInfo) },
                    {
                        // Searches for the cartoon's name within its own source.
                        nav.navigationSearch(
                            detailState.cartoonInfo.name,
                            detailState.cartoonInfo.source,
                        )
                    },
                    { line, list ->
                        downloadRequestState.value = Triple(detailState.cartoonInfo, line, list)
                    },
                    {
                        // With local media bound, a chooser is shown instead of handing the
                        // current episode straight to an external player.
                        if (boundLocalMedia != null) {
                            showExternalPlayChooserState.value = true
                        } else {
                            playingVM.playCurrentExternal()
                        }
                    },
                    playingVM.hasCustomPlaybackHeaders(),
                    { playingVM.playbackDiagnostic() },
                    {
                        // Local-source cartoons only get a snackbar and cannot be cast; for other
                        // sources, nothing happens while playState is null.
                        if (detailState.cartoonInfo.source == "easybangumi_local") {
                            "本地番源不支持投屏".moeSnackBar()
                        } else if (playState != null) {
                            // The DLNA entry is rebuilt from the live play state: line and episode
                            // indexes are looked up by id, so each is -1 if no match is found. The
                            // position comes from controlVM, so casting starts from the current
                            // playback point.
                            nav.navigationDlna(
                                detailState.cartoonInfo.id,
                                detailState.cartoonInfo.source,
                                CartoonPlayViewModel.EnterData(
                                    playState.playLine.playLine.id,
                                    playState.playLine.playLine.label,
                                    playLineWrapper.indexOfFirst { it.playLine.id == playState.playLine.playLine.id },
                                    playState.episode.id,
                                    playState.episode.label,
                                    playState.episode.order,
                                    playState.playLine.playLine.episode.indexOfFirst { it.id == playState.episode.id },
                                    controlVM.currentPosition(),
                                ),
                            )
                        }
                    },
                    { key, isReverse -> detailedVM.setCartoonSort(key, isReverse, detailState.cartoonInfo) },
                    onManualMatch,
                    onDanmakuRetry,
                    { openPlayerSettings(PlayerSettingsSection.Danmaku) },
                    isPlayingLocal,
                    boundLocalMedia,
                    detailState.cartoonInfo.sourceName.ifBlank { detailState.cartoonInfo.source },
                    remember(playState, boundCurrentBindings) {
                        // Keyed on playState and boundCurrentBindings, this lookup reruns only
                        // when either key changes. It yields null until something is playing.
                        if (playState != null) {
                            boundMediaVM.currentBindingOf(playState, boundCurrentBindings)
                        } else {
                            null
                        }
                    },
                    boundCurrentBindings.map { it.episodeOrder }.toSet(),
                    { playingVM.switchPlaybackVariant(true, true) },
                    { playingVM.switchPlaybackVariant(false) },
                    { playingVM.reResolveCloud() },
                    { playingVM.invalidateLocalVariant() },
                    boundMediaVM,
                )
            }
        }
    }
}
