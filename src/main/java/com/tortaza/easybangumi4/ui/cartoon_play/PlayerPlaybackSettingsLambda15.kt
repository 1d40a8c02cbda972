package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer

internal object PlayerPlaybackSettingsLambda15 : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 3) != 2 || !p1.skipping) {
            a4_2.b(
                "顶部区域可使用不同的跳转时长", null, 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1, 6, 0, 131070
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
