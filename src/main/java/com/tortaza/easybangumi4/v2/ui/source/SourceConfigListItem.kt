package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper
import com.tortaza.easybangumi4.v2.ui.component.V2Section

/**
 * Lazy list item for one source. It draws a V2Section titled sourceLabel, and its body is
 * SourceConfigListPreferencesContent built from the same preferences and helper.
 */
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
        if (((changed and 0x11) == 16 && (composer as ComposerImpl).C())) {
            composer.P()
            return
        }
        V2Section(
            this.sourceLabel,
            androidx.compose.runtime.internal.b_2.c(
                1522242596,
                composer,
                SourceConfigListPreferencesContent(this.preferences, this.preferenceHelper)
            ),
            composer,
            48
        )
    }
}
