/*
 * Shows one radio button for a cutout-avoidance mode; clicking it writes the held mode into the
 * playerCutoutAvoidanceMode preference of the settings obtained from the Lazy. The instance is
 * called as composable content with a composer and a change mask. It either skips, when Compose
 * reports unchanged input, or builds the click handler. The handler is cached in the composer's
 * slot table, so later compositions reuse the same lambda while the settings holder and mode are
 * unchanged.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.common.composeWith

internal class PlayerControlCutoutModeOption(
    private val selected: Boolean,
    private val preferencesDelegate: Lazy<SettingPreferences>,
    private val mode: SettingPreferences.PlayerCutoutAvoidanceMode,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        // The low two bits of changed equal 0x2 when the caller reports no input change. Only
        // then, and only if the composer also allows skipping, is the body bypassed through
        // skipToGroupEnd.
        if ((changed and 0x3) != 0x2 || !(composer as m_2).skipping)
        {
            val composerImpl = composer as m_2
            composerImpl.startReplaceGroup(1095624946)
            val delegate = preferencesDelegate
            val target = mode
            // Uses `or` rather than `||`, so both comparisons always run and store their values,
            // keeping slot positions the same from one composition to the next. The handler is
            // rebuilt when either the Lazy instance or the mode differs.
            val invalid = composerImpl.changedInstance(delegate) or
                    composerImpl.changed(target)
            val cached = composerImpl.rememberedValue()
            val remembered: () -> Unit
            // Composer.Empty marks a slot that holds nothing yet, as on the first composition.
            if (invalid || cached === Composer.Empty) {
                // The settings are read from the Lazy only when the button is clicked, not while
                // composing.
                val created: () -> Unit = {
                    preferencesDelegate.value.playerCutoutAvoidanceMode.set(mode)
                }
                composerImpl.updateRememberedValue(created)
                remembered = created
            } else {
                @Suppress("UNCHECKED_CAST")
                remembered = cached as () -> Unit
            }
            composerImpl.endReplaceGroup()
            val onClick = remembered
            composeWith(composer, 0) { RadioButton(selected, onClick) }
        } else {
            (composer as m_2).skipToGroupEnd()
        }
    }
}
