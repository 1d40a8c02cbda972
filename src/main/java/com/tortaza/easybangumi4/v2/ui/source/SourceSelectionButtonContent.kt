package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.z0_2

/**
 * Button content for the selection dialog. Clicking it only closes the dialog and stores no value.
 */
internal class SourceSelectionButtonContent(
    private val showDialogDelegate: z0_2,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x3) != 0x2 || !(composer as ComposerImpl).C())) {
            val composerImpl = composer as ComposerImpl
            composerImpl.U(2026890474)
            // showDialogDelegate is the only captured value, so it alone decides whether a new
            // handler is built.
            val invalid: Boolean = composerImpl.f(this.showDialogDelegate)
            val delegate: z0_2 = this.showDialogDelegate
            // Reuse the remembered click handler unless the dialog state changed
            var remembered: Any? = composerImpl.L()
            if (invalid || remembered === androidx.compose.runtime.h.a) {
                remembered = { dismissDialog(delegate) }
                composerImpl.e0(remembered)
            }
            val onClick: () -> Unit = remembered as () -> Unit
            composerImpl.p(false)
            androidx.compose.material3.d_2.j(
                onClick,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$SourceConfigV2Kt`.INSTANCE.`getLambda_4$app_compatRelease`(),
                composerImpl,
                805306368,
                510
            )
        } else {
            composer.P()
        }
    }

    companion object {
        /**
         * Sets the show-dialog flag to false. The current selection and preferenceHelper stay
         * unchanged.
         */
        private fun dismissDialog(showDialogDelegate: z0_2) {
            setSourceSelectionShowDialog(showDialogDelegate, false)
        }
    }
}
