package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer

internal object PlayerPlaybackSettingsLambda2 : (RowScope, Composer, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if (((p3 and 0x11) == 16 && p2.skipping)) {
            p2.skipToGroupEnd()
            return
        }
        // The label starts with a Unicode minus sign, not an ASCII hyphen.
        a4_2.b(
            "−0.5s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, p2, 6, 0, 131070
        )
    }
}
