/*
 * Wraps setMpvAnime4kEnabled on the captured view model as a (Boolean) -> Unit that forwards each
 * toggle value unchanged.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel

internal class MpvAnime4kEnabledReference(
    private val receiver: CartoonPlayingViewModel,
) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        receiver.setMpvAnime4kEnabled(p0)
    }
}
