/*
 * Draws a text button that closes the selection dialog by setting its show flag to false. The
 * click handler is remembered. It is rebuilt only when a different MutableState is passed in or
 * nothing has been remembered yet. The button label comes from a shared singleton lambda.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith
import androidx.compose.runtime.MutableState

internal class SourceSelectionButtonContent(
    private val showDialogDelegate: MutableState<Boolean>,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x3) != 0x2 || !composer.skipping)) {
            val composerImpl = composer
            composerImpl.startReplaceGroup(2026890474)
            val invalid: Boolean = composerImpl.changed(this.showDialogDelegate)
            val delegate: MutableState<Boolean> = this.showDialogDelegate
            // Reuse the remembered click handler unless the dialog state changed
            var remembered: Any? = composerImpl.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = { dismissDialog(delegate) }
                composerImpl.updateRememberedValue(remembered)
            }
            val onClick: () -> Unit = remembered as () -> Unit
            composerImpl.endReplaceGroup()
            composeWith(composerImpl, 0) { TextButton(onClick, content = ComposableSingletonsSourceConfigV2Kt.lambda_4) }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Leaves the selected value and the stored preference untouched, so this button closes the
         * dialog without choosing an option.
         */
        private fun dismissDialog(showDialogDelegate: MutableState<Boolean>) {
            setSourceSelectionShowDialog(showDialogDelegate, false)
        }
    }
}
