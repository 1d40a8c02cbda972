package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composer

internal object PlayerPlaybackSettingsLambda12 : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // empty content: only skips when the inputs are unchanged
        if ((p2 and 3) == 2) {
            if (p1.skipping) {
                p1.skipToGroupEnd()
            }
        }
    }
}
