/*
 * Runs the same three steps as SourceSelectionOptionAction for a chosen option. It saves the
 * option under the preference key, updates the value state, then sets the show-dialog state to
 * false.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.runtime.z0_2
import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper

internal class SourceSelectionOptionItemAction(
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
