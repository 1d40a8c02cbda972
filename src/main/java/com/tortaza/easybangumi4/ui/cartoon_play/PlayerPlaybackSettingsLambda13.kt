package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith

internal object PlayerPlaybackSettingsLambda13 : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 3) != 2 || !p1.skipping) {
            composeWith(p1, 0) { Text("点击画面两侧快速快退或快进") }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
