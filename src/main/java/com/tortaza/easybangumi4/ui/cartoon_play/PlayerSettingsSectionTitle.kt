/*
 * Draws a settings tab's title: a fixed label per section in the small title style, bold when the
 * tab is selected and normal otherwise. It serves as the text slot of each tab in
 * PlayerSettingsSectionTabs. It keeps no cached state, so its only shortcut is skipping when the
 * caller reports unchanged input.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import androidx.compose.ui.text.font.FontWeight as l_2
import com.tortaza.easybangumi4.ui.common.composeWith

internal class PlayerSettingsSectionTitle(
    private val section: PlayerSettingsSection,
    private val selected: Boolean,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).skipping)
        {
            // Like the tag choice in the tab row, this when is exhaustive. Anime4K keeps its Latin
            // name, while the other labels are fixed Chinese text.
            val title = when (section) {
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Danmaku -> "弹幕"
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Video -> "画面"
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Controls -> "控制"
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.SleepTimer -> "定时"
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Anime4K -> "Anime4K"
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.AdBlock -> "去广告"
            }
            // Font weight is the only selection cue here; the colour change comes from the Tab's
            // selected and unselected content colours.
            composeWith(composer, 0) {
                Text(title, fontWeight = if (selected) l_2.Bold else l_2.Normal, style = MaterialTheme.typography.titleSmall)
            }
        } else {
            (composer as m_2).skipToGroupEnd()
        }
    }
}
