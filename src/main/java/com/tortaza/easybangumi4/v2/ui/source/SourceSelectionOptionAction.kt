/*
 * Commits one option of a selection preference when invoked. In order, it stores the option under
 * the preference key through PreferenceHelper, sets the shown value state to that option, and
 * hides the dialog.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.runtime.z0_2
import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper

internal class SourceSelectionOptionAction(
    private val preferenceHelper: PreferenceHelper,
    private val preference: SourcePreference.Selection,
    private val option: String,
    private val valueState: z0_2,
    private val showDialogState: z0_2,
): () -> Unit {
    override fun invoke() {
        this.preferenceHelper.put(this.preference.key, this.option)
        setSourceSelectionValue(this.valueState, this.option)
        setSourceSelectionShowDialog(this.showDialogState, false)
    }
}
