/*
 * Draws the text field that edits an edit preference's draft. It reads the current draft from the
 * shared MutableState and shows it in a full-width outlined field with 12dp rounded corners. Each
 * typed value is written back into that same state. The change handler is remembered and rebuilt
 * only when a different state object arrives, so later passes with the same state reuse it.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal class SourceEditValueContent(
    private val draftDelegate: MutableState<String>,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x3) != 0x2 || !composer.skipping)) {
            val draft: String = getSourceEditDraft(this.draftDelegate)
            val composerImpl = composer
            composerImpl.startReplaceGroup(2016233308)
            // Only the MutableState object is compared here. A new draft string inside the same
            // state does not rebuild the handler.
            val invalid: Boolean = composerImpl.changed(this.draftDelegate)
            val delegate: MutableState<String> = this.draftDelegate
            // Reuse the remembered change handler unless the draft state changed
            var remembered: Any? = composerImpl.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = { it: String -> updateDraft(it, delegate) }
                composerImpl.updateRememberedValue(remembered)
            }
            val onValueChange: (String) -> Unit = remembered as (String) -> Unit
            composerImpl.endReplaceGroup()
            // Only two colors come from the V2 theme: the accent and the divider token.
            composeWith(composerImpl, 0) {
                OutlinedTextField(
                    draft,
                    onValueChange,
                    Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = V2Theme.colors.accent,
                        unfocusedBorderColor = V2Tokens.divider,
                    ),
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        private fun updateDraft(it: String, draftDelegate: MutableState<String>) {
            // Typed text goes only into the draft state; no PreferenceHelper write happens on each
            // keystroke.
            setSourceEditDraft(draftDelegate, it)
        }
    }
}
