package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.i1_2
import androidx.compose.material3.c2_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.z0_2
import androidx.compose.ui.n_2
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * Text field bound to the edit draft. It shows the current draft and sends each change back into
 * it.
 */
internal class SourceEditValueContent(
    private val draftDelegate: z0_2,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x3) != 0x2 || !(composer as ComposerImpl).C())) {
            // The draft is read in this body, so the field also shows changes made elsewhere, such
            // as the reset to the default.
            val draft: String = getSourceEditDraft(this.draftDelegate)
            val composerImpl = composer as ComposerImpl
            composerImpl.U(2016233308)
            // Only draftDelegate is checked, because it is the only value the handler captures.
            val invalid: Boolean = composerImpl.f(this.draftDelegate)
            val delegate: z0_2 = this.draftDelegate
            // Reuse the remembered change handler unless the draft state changed
            var remembered: Any? = composerImpl.L()
            if (invalid || remembered === androidx.compose.runtime.h.a) {
                remembered = { it: String -> updateDraft(it, delegate) }
                composerImpl.e0(remembered)
            }
            val onValueChange: (String) -> Unit = remembered as (String) -> Unit
            composerImpl.p(false)
            // Only two colors come from the V2 theme: the accent and the divider token. Every
            // other color argument is passed as 0L.
            e2_2.a(
                draft,
                onValueChange,
                i1_2.e(n_2.b, 1.0f),
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                t.e_2.a(12),
                c2_2.d(
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    V2Theme.INSTANCE.getColors(composerImpl, 6).getAccent_0d7_KjU(),
                    V2Tokens.INSTANCE.getDivider(composerImpl, 6),
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    composerImpl,
                    2147477503,
                    4095
                ),
                composerImpl,
                384,
                0,
                0,
                2097144
            )
        } else {
            composer.P()
        }
    }

    companion object {
        /**
         * Each edit goes only into the draft. preferenceHelper is not touched while typing.
         */
        private fun updateDraft(it: String, draftDelegate: z0_2) {
            setSourceEditDraft(draftDelegate, it)
        }
    }
}
