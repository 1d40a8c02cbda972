package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import com.tortaza.easybangumi4.ui.common.composeWith

/**
 * Same shape as Lambda7, but the delete icon "删除规则" (delete rule) is tinted with V2Tokens.error.
 */
internal object PlayerSettingV2Lambda8 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 3) != 2 || !composer.skipping) {
            composeWith(composer, 0) { Icon(Icons.Filled.Delete, "删除规则", tint = V2Tokens.error) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
