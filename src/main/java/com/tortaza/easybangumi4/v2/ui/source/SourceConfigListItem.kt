/*
 * Renders one source's settings as a lazy-list item: a V2Section titled with the source label,
 * whose body is SourceConfigListPreferencesContent built from the same preferences and helper.
 * When the composer reports nothing changed, the whole group is skipped. Otherwise the body is
 * built first and then passed into the section.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.ui.common.heldComposable

internal class SourceConfigListItem(
    private val sourceLabel: String,
    private val preferences: List<SourcePreference>,
    private val preferenceHelper: PreferenceHelper,
): (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed and the composer can skip this group
        if (((changed and 0x11) == 16 && composer.skipping)) {
            composer.skipToGroupEnd()
            return
        }
        // A new body instance is built on every non-skipped call and wrapped by heldComposable
        // before composition, so V2Section receives it as its ColumnScope content.
        val content = heldComposable<@Composable ColumnScope.() -> Unit>(SourceConfigListPreferencesContent(this.preferences, this.preferenceHelper))
        composeWith(composer, 0) { V2Section(this.sourceLabel, content) }
    }
}
