package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composer

/**
 * Label "添加屏蔽规则" (add block rule). The third argument is 0L here, while Lambda8 passes the error
 * token in that slot.
 */
internal object PlayerSettingV2Lambda7 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 3) != 2 || !composer.skipping) {
            y0_2.b(
                zd.b_2.b(),
                "添加屏蔽规则",
                0L,
                null,
                composer,
                48,
                12,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
