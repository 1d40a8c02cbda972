package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer

/**
 * Stateless lambda with the fixed label "文本匹配" (text match), so one object instance serves every
 * call.
 */
internal object PlayerSettingV2Lambda4 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 3) != 2 || !composer.skipping) {
            a4_2.b(
                "文本匹配",
                null,
                0L,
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
                131070,
            )
        } else {
            // Reached only when the low two bits of changed equal 2 and the composer is skipping.
            composer.skipToGroupEnd()
        }
    }
}
