package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.a0_2
import androidx.compose.material3.c0_2
import androidx.compose.material3.r3_2
import androidx.compose.runtime.h
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.semantics.u

/**
 * Draws one tab per entry of sections, in list order; an empty list draws no tabs. Every entry
 * equal to selected is marked selected.
 */
internal class PlayerSettingsSectionTabs(
    private val sections: List<PlayerSettingsSection>,
    private val selected: PlayerSettingsSection,
    private val onSelected: (PlayerSettingsSection) -> Unit,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).C())
        {
            val iterator = sections.iterator()
            while (iterator.hasNext()) {
                val section = iterator.next()
                val isSelected = section == selected
                // The when has no else branch, so a new section needs its tab tag added here
                // before this compiles.
                val tabTag = when (section) {
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Danmaku -> PlayerPlaybackSettingsTestTags.DANMAKU_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Video -> PlayerPlaybackSettingsTestTags.VIDEO_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Controls -> PlayerPlaybackSettingsTestTags.CONTROLS_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.SleepTimer -> PlayerPlaybackSettingsTestTags.SLEEP_TIMER_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Anime4K -> PlayerPlaybackSettingsTestTags.ANIME4K_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.AdBlock -> PlayerPlaybackSettingsTestTags.ADBLOCK_SECTION_TAB
                }
                val tagged = g1_2.p(n_2.b, tabTag)
                val semanticsComposer = composer as m_2
                semanticsComposer.U(1577271130)
                // Only isSelected is compared, since it is the only value the semantics lambda
                // captures.
                val invalid = semanticsComposer.g(isSelected)
                var cachedSemantics = semanticsComposer.L()
                if (invalid || cachedSemantics === h.a) {
                    val created: (u) -> Unit = { receiver ->
                        // Announces the tab's selection state to accessibility services
                        s_2.h(if (isSelected) "已选择" else "未选择", receiver)
                    }
                    cachedSemantics = created
                    semanticsComposer.e0(cachedSemantics)
                }
                semanticsComposer.p(false)
                @Suppress("UNCHECKED_CAST")
                val semanticTagged = androidx.compose.ui.semantics.m_2.a(tagged, false, cachedSemantics as (u) -> Unit)
                val colorSchemeLocal = c0_2.a
                val containerColor = (semanticsComposer.k(colorSchemeLocal) as a0_2).a
                val contentColor = (semanticsComposer.k(colorSchemeLocal) as a0_2).s
                val clickComposer = composer as m_2
                clickComposer.U(1577236302)
                // Both onSelected and section are compared, so a reused lambda never calls an old
                // callback or reports a different section.
                val invalidClick = clickComposer.f(onSelected) or
                        clickComposer.f(section)
                val cachedClick = clickComposer.L()
                val onClick: () -> Unit
                if (invalidClick || cachedClick === h.a) {
                    val created: () -> Unit = {
                        onSelected(section)
                    }
                    clickComposer.e0(created)
                    onClick = created
                } else {
                    @Suppress("UNCHECKED_CAST")
                    onClick = cachedClick as () -> Unit
                }
                clickComposer.p(false)
                // The title is built with the same isSelected as the tab, keeping the label weight
                // in step with the tab state.
                r3_2.b(isSelected, onClick, semanticTagged, false, b_2.c(1285784559, composer, PlayerSettingsSectionTitle(section, isSelected)), null, containerColor, contentColor, null, composer, 24576, 296)
            }
        } else {
            (composer as m_2).P()
        }
    }
}
