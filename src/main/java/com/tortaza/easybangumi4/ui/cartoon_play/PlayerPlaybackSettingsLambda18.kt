package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith

internal object PlayerPlaybackSettingsLambda18 : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // This is the same label text as PlayerPlaybackSettingsLambda21, but changing one
            // leaves the other as it is.
            composeWith(p1, 0) { Text("广告规则地址") }
        }
    }
}
