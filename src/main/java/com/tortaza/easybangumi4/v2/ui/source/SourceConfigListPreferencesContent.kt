/*
 * Draws the body of a source's settings section by walking the preference list in order. Each
 * entry is rendered with the V2 row that matches its kind (switch, edit or selection), and all
 * rows share one PreferenceHelper. Every entry gets its own replace group. A second group per
 * entry holds the divider that separates it from the next one.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.ColumnScope as t_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider

internal class SourceConfigListPreferencesContent(
    private val preferences: List<SourcePreference>,
    private val preferenceHelper: PreferenceHelper,
): (t_2, Composer, Int) -> Unit {
    override fun invoke(
        v2Section: t_2,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed and the composer can skip this group
        if (((changed and 0x11) == 16 && composer.skipping)) {
            composer.skipToGroupEnd()
            return
        }
        val list: List<SourcePreference> = this.preferences
        val helper: PreferenceHelper = this.preferenceHelper
        val iterator: Iterator<SourcePreference> = list.iterator()
        var index: Int = 0
        // index counts entries so the divider check can tell which one is last. With an empty list
        // the loop never runs and the section body stays empty.
        while (iterator.hasNext()) {
            val preference: SourcePreference = iterator.next()
            val nextIndex: Int = index + 1
            val composerImpl = composer
            if (preference is SourcePreference.Switch) {
                composerImpl.startReplaceGroup(1665302190)
                composeWith(composerImpl, 0) { SourceSwitchPreferenceV2(preference, helper) }
                composerImpl.endReplaceGroup()
            } else if (preference is SourcePreference.Edit) {
                composerImpl.startReplaceGroup(1665309292)
                composeWith(composerImpl, 0) { SourceEditPreferenceV2(preference, helper) }
                composerImpl.endReplaceGroup()
            } else if (preference is SourcePreference.Selection) {
                composerImpl.startReplaceGroup(1665316497)
                composeWith(composerImpl, 0) { SourceSelectionPreferenceV2(preference, helper) }
                composerImpl.endReplaceGroup()
            } else {
                // A preference of any other subtype opens and closes an empty group, then throws
                // NoWhenBranchMatchedException, which ends composition of this section.
                composerImpl.startReplaceGroup(1665300368)
                composerImpl.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
            // Divider between entries, none after the last one
            composerImpl.startReplaceGroup(-39524356)
            // Example: with three preferences, dividers follow indexes 0 and 1 but not 2. The
            // divider group is still opened and closed for the last entry, where it stays empty.
            if (index != list.size - 1) {
                composeWith(composerImpl, 0) { V2SectionDivider() }
            }
            composerImpl.endReplaceGroup()
            index = nextIndex
        }
    }
}
