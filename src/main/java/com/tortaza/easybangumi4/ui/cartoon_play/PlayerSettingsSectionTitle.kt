package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.a4_2
import androidx.compose.material3.i4_2
import androidx.compose.material3.k4_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.font.l_2

/**
 * Label for one settings tab. selected only switches the font weight argument, not the text.
 */
internal class PlayerSettingsSectionTitle(
    private val section: PlayerSettingsSection,
    private val selected: Boolean,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).C())
        {
            // The when has no else branch, so adding a PlayerSettingsSection value fails to
            // compile until it gets a title here.
            val title = when (section) {
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Danmaku -> "弹幕"
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Video -> "画面"
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Controls -> "控制"
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.SleepTimer -> "定时"
                // Anime4K maps to an empty string, so its label shows no text.
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.Anime4K -> ""
                com.tortaza.easybangumi4.ui.cartoon_play.PlayerSettingsSection.AdBlock -> "去广告"
            }
            a4_2.b(title, null, 0L, 0L, null, if (selected) l_2.g else l_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((composer as m_2).k(k4_2.a) as i4_2).i, composer, 0, 0, 65502)
        } else {
            (composer as m_2).P()
        }
    }
}
