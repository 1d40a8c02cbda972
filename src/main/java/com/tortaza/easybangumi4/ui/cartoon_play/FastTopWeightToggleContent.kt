/*
 * Renders a switch that turns the fast top position on or off. Toggling rewrites the
 * fastWeightTopMolecule preference, keeping its magnitude in the range 1 to 5 and changing only
 * its sign.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tortaza.easybangumi4.setting.SettingPreferences
import kotlin.math.abs

internal class FastTopWeightToggleContent(
    private val topEnabled: Boolean,
    private val fastTopWeight: State<Int>,
    private val preferences: Lazy<SettingPreferences>,
) {
    private companion object {
        fun onFastTopWeightToggle(
            fastTopWeight: State<Int>,
            preferences: Lazy<SettingPreferences>,
            isTopEnabled: Boolean,
        ) {
            // Example: a stored weight of -7 gives absW 7, which is clamped to mag 5, so switching
            // on stores 5 and switching off stores -5; a stored 0 becomes a magnitude of 1.
            val absW = abs(fastTopWeight.value)
            val mag = absW.coerceIn(1, 5)
            // The sign of the stored weight tells whether the top position is enabled
            preferences.value.fastWeightTopMolecule.set(if (isTopEnabled) mag else -mag)
        }
    }

    @Composable
    operator fun invoke() {
        androidx.compose.material3.Switch(
            checked = topEnabled,
            onCheckedChange = { onFastTopWeightToggle(fastTopWeight, preferences, it) },
        )
    }
}
