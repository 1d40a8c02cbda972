/*
 * Works out how much padding the fullscreen player keeps on each side, from the cutout setting.
 * resolve reads the setting as state, so a settings change recomposes callers with new padding. It
 * returns a Resolved that a caller reads by Side through paddingFor.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.inject.core.Inject

/** How far the player's fullscreen parts keep off the display cutout, as the cutout setting says. */
object PlayerCutoutInsets {

    enum class Side { LEFT, TOP, RIGHT, BOTTOM }

    /** The padding of each side. */
    data class Resolved(val left: Dp = 0.dp, val top: Dp = 0.dp, val right: Dp = 0.dp, val bottom: Dp = 0.dp) {
        /**
         * Maps each Side to its own field, with no mirroring.
         */
        fun paddingFor(side: Side): Dp = when (side) {
            Side.LEFT -> left
            Side.TOP -> top
            Side.RIGHT -> right
            Side.BOTTOM -> bottom
        }
    }

    /** AUTO: the display's cutout; MANUAL: the set padding on both long sides; NONE: nothing. */
    @Composable
    fun resolve(): Resolved {
        // The settings object is fetched once and kept for as long as the caller stays composed.
        val settings = remember { Inject.get<SettingPreferences>() }
        // The flow is remembered so collection isn't restarted on recomposition, and the stored
        // value fills the first frame.
        val mode by remember { settings.playerCutoutAvoidanceMode.flow() }.collectAsState(settings.playerCutoutAvoidanceMode.get())
        val density = LocalDensity.current
        val direction = LocalLayoutDirection.current
        val cutout = WindowInsets.displayCutout
        return when (mode) {
            SettingPreferences.PlayerCutoutAvoidanceMode.NONE -> Resolved()
            // Only left and right get the manual value, while top and bottom stay 0. For example,
            // a setting of 24 gives 24dp on both long sides.
            SettingPreferences.PlayerCutoutAvoidanceMode.MANUAL -> settings.playerCutoutManualPaddingDp.get().dp.let { Resolved(left = it, right = it) }
            // Insets come in pixels, and toDp divides by density: for example, 80 px at density 2
            // gives 40dp. Left and right take the layout direction into account.
            SettingPreferences.PlayerCutoutAvoidanceMode.AUTO -> with(density) {
                Resolved(
                    cutout.getLeft(density, direction).toDp(),
                    cutout.getTop(density).toDp(),
                    cutout.getRight(density, direction).toDp(),
                    cutout.getBottom(density).toDp(),
                )
            }
        }
    }
}
