/*
 * Passes each string it receives straight to setExoAdAudioProbeRulesUrl on the captured view
 * model, with no checks or trimming.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel

internal class SetExoAdAudioProbeRulesUrlReference(
    private val receiver: CartoonPlayingViewModel,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.setExoAdAudioProbeRulesUrl(p0)
    }
}
