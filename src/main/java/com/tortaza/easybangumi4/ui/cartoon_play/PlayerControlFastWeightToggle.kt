/*
 * Shows the switch that turns the fast-weight feature on or off, storing on/off in the sign of the
 * fastWeight preference rather than in a separate flag. The switch displays doubleTapEnabled. Its
 * change handler reads the current weight from fastWeightDelegate, keeps the magnitude and writes
 * it back as a positive or negative value. The handler is cached in the composer and rebuilt only
 * when the settings holder or the State object changes; it uses the same skip check as the option
 * classes.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Switch
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import com.tortaza.easybangumi4.base.preferences.Preference
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.common.composeWith

internal class PlayerControlFastWeightToggle(
    private val doubleTapEnabled: Boolean,
    private val preferencesDelegate: Lazy<SettingPreferences>,
    private val fastWeightDelegate: State<Int>,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).skipping)
        {
            val composerImpl = composer as m_2
            composerImpl.startReplaceGroup(-277436562)
            val delegate = preferencesDelegate
            val weightState = fastWeightDelegate
            val invalid = composerImpl.changedInstance(delegate) or
                    // This compares the State object itself, not its current Int, so a new weight
                    // alone does not rebuild the handler. The handler reads
                    // fastWeightDelegate.value only when it runs, so it always sees the latest
                    // weight.
                    composerImpl.changed(weightState)
            val cached = composerImpl.rememberedValue()
            val remembered: (Boolean) -> Unit
            if (invalid || cached === Composer.Empty) {
                // Example: a stored -4 switched on becomes 4, and 4 switched off becomes -4. A
                // stored 0 switched on becomes 2 and a stored 9 becomes 6 because of the clamp, so
                // toggling can also change the magnitude.
                val created: (Boolean) -> Unit = { enabled: kotlin.Boolean ->
                    val fastWeight: Preference<Int> = preferencesDelegate.value.fastWeight
                    // Magnitude is clamped to 2..6; the sign encodes whether the feature is on
                    val weight = Math.abs(fastWeightDelegate.value).coerceIn(2, 6)
                    fastWeight.set(if (!enabled) -weight else weight)
                }
                composerImpl.updateRememberedValue(created)
                remembered = created
            } else {
                @Suppress("UNCHECKED_CAST")
                remembered = cached as (Boolean) -> Unit
            }
            composerImpl.endReplaceGroup()
            composeWith(composer, 0) { Switch(doubleTapEnabled, remembered) }
        } else {
            (composer as m_2).skipToGroupEnd()
        }
    }
}
