/*
 * Adapts a Boolean callback to CartoonPlayingViewModel.setExoAdAudioProbeEnabled, so a toggle can
 * pass it the new on or off value.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel

internal class ExoAdAudioProbeEnabledReference(
    private val receiver: CartoonPlayingViewModel,
) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        receiver.setExoAdAudioProbeEnabled(p0)
    }
}
