package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith

internal object PlayerPlaybackSettingsLambda22 : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 3) != 2 || !p1.skipping) {
            // The text is passed as a literal. Skipping applies only when p2's low bits are 2, for
            // example p2 = 2 or 6.
            composeWith(p1, 0) { Text("https://...") }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
