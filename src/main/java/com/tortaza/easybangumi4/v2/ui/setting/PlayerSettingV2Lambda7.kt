package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import com.tortaza.easybangumi4.ui.common.composeWith

/**
 * Add icon labelled "添加屏蔽规则" (add block rule), in the content colour; Lambda8 tints its icon
 * with the error token.
 */
internal object PlayerSettingV2Lambda7 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 3) != 2 || !composer.skipping) {
            composeWith(composer, 0) { Icon(Icons.Filled.Add, "添加屏蔽规则") }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
