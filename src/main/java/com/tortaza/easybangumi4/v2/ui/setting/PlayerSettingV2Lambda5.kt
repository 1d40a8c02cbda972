package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

/**
 * Stateless lambda with the fixed label "正则匹配" (regex match), so one object instance serves every
 * call.
 */
internal object PlayerSettingV2Lambda5 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 3) != 2 || !composer.skipping) {
            composeWith(composer, 0) { Text("正则匹配") }
        } else {
            // Reached only when the low two bits of changed equal 2 and the composer is skipping.
            composer.skipToGroupEnd()
        }
    }
}
