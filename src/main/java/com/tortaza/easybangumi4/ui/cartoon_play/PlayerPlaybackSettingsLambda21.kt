package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith

internal object PlayerPlaybackSettingsLambda21 : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 3) != 2 || !p1.skipping) {
            // This is the same text as PlayerPlaybackSettingsLambda18 but a separate literal, so
            // edit both to keep them matching.
            composeWith(p1, 0) { Text("广告规则地址") }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
