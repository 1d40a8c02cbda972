/*
 * Draws the button that resets an edit preference's draft text to the preference's default. On
 * each non-skipped call it looks up a remembered click handler. It builds a new handler only when
 * the draft state or the preference changed, or when nothing was remembered yet. The handler goes
 * to a TextButton whose label comes from a shared singleton lambda.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.ui.common.composeWith
import androidx.compose.runtime.MutableState
import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference

internal class SourceEditDefaultContent(
    private val draftDelegate: MutableState<String>,
    private val preference: SourcePreference.Edit,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x3) != 0x2 || !composer.skipping)) {
            val composerImpl = composer
            composerImpl.startReplaceGroup(2016247592)
            // The two checks are joined with or, not ||, so both changed() calls always run and
            // each records its input.
            val invalid: Boolean = composerImpl.changed(this.draftDelegate) or composerImpl.changed(this.preference)
            val edit: SourcePreference.Edit = this.preference
            val delegate: MutableState<String> = this.draftDelegate
            // Reuse the remembered click handler unless its inputs changed
            var remembered: Any? = composerImpl.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = { setDraftDefault(edit, delegate) }
                composerImpl.updateRememberedValue(remembered)
            }
            val onClick: () -> Unit = remembered as () -> Unit
            composerImpl.endReplaceGroup()
            composeWith(composerImpl, 0) { TextButton(onClick, content = ComposableSingletonsSourceConfigV2Kt.lambda_3) }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Writes preference.def into the draft state only; nothing is put into the
         * PreferenceHelper here.
         */
        private fun setDraftDefault(preference: SourcePreference.Edit, draftDelegate: MutableState<String>) {
            setSourceEditDraft(draftDelegate, preference.def)
        }
    }
}
