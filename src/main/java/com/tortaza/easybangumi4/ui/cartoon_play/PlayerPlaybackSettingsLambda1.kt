/*
 * Draws a close icon with a content description as slot content, or skips it when recomposition
 * allows.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

internal object PlayerPlaybackSettingsLambda1 : (Composer, Int) -> Unit {
    /**
     * For example, p2 = 6 gives 6 and 3 = 2, so the icon is redrawn only if skipping is false.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((p2 and 3) != 2 || !p1.skipping) {
            composeWith(p1, 0) { Icon(Icons.Filled.Close, "关闭播放设置") }
            // Returning keeps skipToGroupEnd from running after the icon is drawn.
            return
        }
        p1.skipToGroupEnd()
    }
}
