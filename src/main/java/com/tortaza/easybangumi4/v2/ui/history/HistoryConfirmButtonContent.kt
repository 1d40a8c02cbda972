package com.tortaza.easybangumi4.v2.ui.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * Row content for a button that shows confirmLabel as its only child.
 */
internal class HistoryConfirmButtonContent(
    private val confirmLabel: String,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: leave the group as it is
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The label takes the error colour from V2Tokens.
        composeWith(composer, 0) { Text(confirmLabel, color = V2Tokens.error) }
    }
}
