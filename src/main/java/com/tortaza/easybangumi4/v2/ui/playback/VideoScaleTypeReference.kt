/*
 * Forwards each scale type Int unchanged to setVideoScaleType on the captured view model, as a
 * (Int) -> Unit callback.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel

internal class VideoScaleTypeReference(
    private val receiver: CartoonPlayingViewModel,
) : (Int) -> Unit {
    override fun invoke(p0: Int) {
        receiver.setVideoScaleType(p0)
    }
}
