/*
 * Shows the row of section tabs for the playback settings panel: one Tab per entry in sections, in
 * list order. A tab is marked selected when its section equals selected, and clicks are reported
 * through onSelected. Each tab gets a test tag chosen by section, an accessibility state
 * description that follows its selection, and a title drawn by PlayerSettingsSectionTitle. The
 * semantics block and click handler are cached per tab in the composer and rebuilt only when the
 * selection flag, the callback or the section changes. composable and rowComposable adapt content
 * classes of this shape to the lambda types Material components take.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as u
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.common.heldComposable

internal class PlayerSettingsSectionTabs(
    private val sections: List<PlayerSettingsSection>,
    private val selected: PlayerSettingsSection,
    private val onSelected: (PlayerSettingsSection) -> Unit,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).skipping)
        {
            // Each pass opens replace groups with the same fixed keys, so cached values are
            // matched to tabs by position in the list. Reordering sections makes a tab compare
            // against its neighbour's cached values and rebuild them.
            val iterator = sections.iterator()
            while (iterator.hasNext()) {
                val section = iterator.next()
                // Equality alone decides the highlight. If selected is not in sections, no tab is
                // highlighted, and duplicate entries are all highlighted.
                val isSelected = section == selected
                // The when has no else branch, so a new section cannot compile until it gets a tag
                // here. Its title needs a branch too.
                val tabTag = when (section) {
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Danmaku -> PlayerPlaybackSettingsTestTags.DANMAKU_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Video -> PlayerPlaybackSettingsTestTags.VIDEO_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Controls -> PlayerPlaybackSettingsTestTags.CONTROLS_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.SleepTimer -> PlayerPlaybackSettingsTestTags.SLEEP_TIMER_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Anime4K -> PlayerPlaybackSettingsTestTags.ANIME4K_SECTION_TAB
                    com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.AdBlock -> PlayerPlaybackSettingsTestTags.ADBLOCK_SECTION_TAB
                }
                val tagged = Modifier.testTag(tabTag)
                val semanticsComposer = composer as m_2
                semanticsComposer.startReplaceGroup(1577271130)
                // Only isSelected keys this cache, because the description text depends on nothing
                // else.
                val invalid = semanticsComposer.changed(isSelected)
                var cachedSemantics = semanticsComposer.rememberedValue()
                if (invalid || cachedSemantics === Composer.Empty) {
                    val created: (u) -> Unit = { receiver ->
                        // Announces the tab's selection state to accessibility services
                        receiver.stateDescription = if (isSelected) "已选择" else "未选择"
                    }
                    cachedSemantics = created
                    semanticsComposer.updateRememberedValue(cachedSemantics)
                }
                semanticsComposer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val semanticTagged = tagged.semantics(false, cachedSemantics as (u) -> Unit)
                val clickComposer = composer as m_2
                clickComposer.startReplaceGroup(1577236302)
                // Keyed on both the callback and the section. A new onSelected from the parent, or
                // a different section at this position, produces a fresh handler that reports the
                // right section.
                val invalidClick = clickComposer.changed(onSelected) or
                        clickComposer.changed(section)
                val cachedClick = clickComposer.rememberedValue()
                val onClick: () -> Unit
                if (invalidClick || cachedClick === Composer.Empty) {
                    val created: () -> Unit = {
                        onSelected(section)
                    }
                    clickComposer.updateRememberedValue(created)
                    onClick = created
                } else {
                    @Suppress("UNCHECKED_CAST")
                    onClick = cachedClick as () -> Unit
                }
                clickComposer.endReplaceGroup()
                // The Tab receives the tagged modifier. Its title is PlayerSettingsSectionTitle
                // wrapped through composable, built with the same isSelected value so the bold
                // text matches the highlight.
                composeWith(composer, 0) {
                    Tab(
                        isSelected, onClick, semanticTagged,
                        text = composable(PlayerSettingsSectionTitle(section, isSelected)),
                        selectedContentColor = MaterialTheme.colorScheme.primary,
                        unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        } else {
            (composer as m_2).skipToGroupEnd()
        }
    }
}

/** A hand-lowered content class taken where a composable lambda is expected, in the restart group its compiled holder gives it. */
internal fun composable(content: (Composer, Int) -> Unit): @Composable () -> Unit = heldComposable(content)

/** The same for a hand-lowered RowScope content class (a button's label). */
internal fun rowComposable(content: (androidx.compose.foundation.layout.RowScope, Composer, Int) -> Unit): @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
    heldComposable(content)
