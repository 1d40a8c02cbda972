package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.z0_2
import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference

/**
 * Button content that puts the preference's default value back into the edit draft.
 */
internal class SourceEditDefaultContent(
    private val draftDelegate: z0_2,
    private val preference: SourcePreference.Edit,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x3) != 0x2 || !(composer as ComposerImpl).C())) {
            val composerImpl = composer as ComposerImpl
            composerImpl.U(2016247592)
            // The handler captures both the draft and the preference. Checking both keeps the
            // remembered lambda from writing the default of a preference that has since changed.
            val invalid: Boolean = composerImpl.f(this.draftDelegate) or composerImpl.f(this.preference)
            val edit: SourcePreference.Edit = this.preference
            val delegate: z0_2 = this.draftDelegate
            // Reuse the remembered click handler unless its inputs changed
            var remembered: Any? = composerImpl.L()
            if (invalid || remembered === androidx.compose.runtime.h.a) {
                remembered = { setDraftDefault(edit, delegate) }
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
                `ComposableSingletons$SourceConfigV2Kt`.INSTANCE.`getLambda_3$app_compatRelease`(),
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
         * Only the draft is reset to preference.def. Nothing is written to preferenceHelper here,
         * so the default is saved only if the draft is saved later.
         */
        private fun setDraftDefault(preference: SourcePreference.Edit, draftDelegate: z0_2) {
            setSourceEditDraft(draftDelegate, preference.def)
        }
    }
}
