/*
 * Draws the trailing part of the history search field. When text is non-empty it shows an
 * IconButton that clears the text through onTextChange. When text is empty it draws nothing.
 */
package com.tortaza.easybangumi4.v2.ui.history

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith

internal class HistorySearchHeaderContent(
    private val text: String,
    private val onTextChange: (String) -> Unit,
) : Function2<Composer, Int, Unit> {
override operator fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer may skip: leave the group as it is
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The clear button is only shown while there is text
            if (text.length > 0) {
                composer.startReplaceGroup(-1947354627)
                // The clear action captures only onTextChange, so it is rebuilt only when that
                // instance changes. New text alone reuses the stored lambda.
                val textChangeChanged = composer.changedInstance(onTextChange)
                var clearValue = composer.rememberedValue()
                if (textChangeChanged || clearValue === Composer.Empty) {
                    clearValue = { onTextChange("") }
                    composer.updateRememberedValue(clearValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onClear = clearValue as () -> Unit
                composer.endReplaceGroup()
                composeWith(composer, 0) {
                    // The button's icon content is the shared lambda_5 taken from
                    // ComposableSingletons$HistoryV2Kt.
                    IconButton(onClear, content = `ComposableSingletons$HistoryV2Kt`.lambda_5)
                }
            }
        }
    }
}
