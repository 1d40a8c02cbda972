package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer

internal object PlayerPlaybackSettingsLambda18 : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // This is the same label text as PlayerPlaybackSettingsLambda21, but changing one
            // leaves the other as it is.
            a4_2.b(
                "广告规则地址", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, p1, 6, 0, 131070
            )
        }
    }
}
