/*
 * Draws the text "完成" (done) in the theme's accent colour inside a RowScope slot, or skips its
 * group when Compose allows it.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object PlayerSettingV2Lambda9 : (RowScope, Composer, Int) -> Unit {
    override fun invoke(textButton: RowScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 17) != 16 || !composer.skipping) {
            // This uses the same skip rule as Lambda4 to Lambda8, but with mask 17 and target 16.
            // With a skipping composer, changed = 16 skips the group, while changed = 17 or 0
            // draws the text.
            composeWith(composer, 0) { Text("完成", color = V2Theme.colors.accent) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
