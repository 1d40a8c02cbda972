package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Theme

/**
 * Takes a RowScope receiver that is never read, so this is a three-argument function. Passes "完成"
 * (done) with the theme's accent colour.
 */
internal object PlayerSettingV2Lambda9 : (RowScope, Composer, Int) -> Unit {
    override fun invoke(textButton: RowScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 17) != 16 || !composer.skipping) {
            a4_2.b(
                "完成",
                null,
                V2Theme.getColors(composer, 6).accent_0d7_KjU,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131066,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
