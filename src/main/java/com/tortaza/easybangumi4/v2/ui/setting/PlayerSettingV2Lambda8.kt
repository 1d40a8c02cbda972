package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * Same call shape as Lambda7, but "删除规则" (delete rule) gets V2Tokens.getError as its third
 * argument, and the last integer is 4 rather than 12.
 */
internal object PlayerSettingV2Lambda8 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 3) != 2 || !composer.skipping) {
            y0_2.b(
                be.b_2.d(),
                "删除规则",
                V2Tokens.getError(composer, 6),
                null,
                composer,
                48,
                4,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
