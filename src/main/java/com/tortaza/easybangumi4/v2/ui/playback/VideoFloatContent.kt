/*
 * Provides the floating video controls layer as a composable that takes a ControlViewModel. When
 * allowed to run, it calls VideoFloat with the captured view models, the playing state and three
 * MutableState flags for the speed, episode and scale-type panels. The flags are passed as
 * MutableState objects, so any writes made through them change the caller's state.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.tortaza.easybangumi4.ui.cartoon_play.VideoFloat
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import loli.ball.easyplayer2.ControlViewModel

internal class VideoFloatContent(
    private val playState: CartoonPlayViewModel.CartoonPlayState?,
    private val playingVM: CartoonPlayingViewModel,
    private val playVM: CartoonPlayViewModel,
    private val playingState: CartoonPlayingViewModel.PlayingState,
    private val controlVM: ControlViewModel,
    private val showSpeed: MutableState<Boolean>,
    private val showEpisodeWindow: MutableState<Boolean>,
    private val showScaleType: MutableState<Boolean>,
) : Function3<ControlViewModel, Composer, Int, Unit> {
    override fun invoke(p1: ControlViewModel, p2: Composer, p3: Int) {
        // The body is skipped only when bits 0 and 4 of p3 read 0b10000 and the composer reports
        // that it may skip.
        if ((p3 and 0b10001) == 0b10000) {
            if (p2.skipping) {
                p2.skipToGroupEnd()
                return
            }
        }
        val state = playState
        // When there is no play state yet, nothing is emitted.
        if (state != null) {
            VideoFloat(
                playingVM,
                playVM,
                playingState,
                state,
                controlVM,
                showSpeed,
                showEpisodeWindow,
                showScaleType,
                true,
                p2,
                115048448,
                0
            )
        }
    }
}
