/*
 * Supplies the 保存 text label for a row-scoped slot, or skips when recomposition allows.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith

internal object PlayerPlaybackSettingsLambda19 : (RowScope, Composer, Int) -> Unit {
    /**
     * Only the 0x11 bits of p3 matter. For example, p3 = 0x30 gives 16, so the label is skipped
     * when the composer permits.
     */
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            // Returning prevents the Text call after skipToGroupEnd.
            return
        }
        composeWith(p2, 0) { Text("保存") }
    }
}
