/*
 * Builds the player settings section as two composable lambdas that run inside a Column scope. The
 * outer lambda draws the engine, external player, bottom padding and orientation rows, and the
 * nested CacheAndSpeed lambda draws the cache size and default speed rows. Values come in as
 * constructor arguments or State holders, and reading a State's value inside Rows makes that row
 * recompose when the value changes. Toggle rows write through SettingPreferences fields taken from
 * the Lazy holder. Choice rows only pass the shared choiceDialog state, with a number for each
 * row, to StateBoundAction and never touch preferences themselves.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Cached
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.filled.SpaceBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import androidx.compose.material.icons.filled.Speed

// Rows of the player settings section: engine, external player, bottom padding and orientation.
internal class PlayerSettingV2SectionContent(
    private val effectivePlaybackEngine: SettingPreferences.PlaybackEngine,
    private val preferences: Lazy<SettingPreferences>,
    private val externalPlayer: State<Boolean>,
    private val bottomPadding: State<Boolean>,
    private val choiceDialog: MutableState<PlayerChoiceDialogV2?>,
    private val orientationMode: State<Int>,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Skips the whole group only when the changed bits masked by 0x11 equal 16 and the composer
     * reports that it may skip; any other combination composes Rows.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            composeWith(composer, 0) { Rows() }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @Composable
    private fun Rows() {
        val engineIcon = Icons.Filled.Memory
        val playbackEngine = effectivePlaybackEngine
        // This when is an expression over both engines, so adding an engine value stops
        // compilation until it gets a description here.
        val engineDescription = when (playbackEngine) {
            SettingPreferences.PlaybackEngine.EXO_PLAYER -> "ExoPlayer · 截图、片段录制、缓存与广告探测"
            SettingPreferences.PlaybackEngine.MPV -> "mpv · Anime4K 与无缝旋转，不支持截图和录制"
        }
        // Unlike the toggle rows, there is no key here; the action only writes a constant into
        // choiceDialog.
        val engineAction = remember { StateBoundAction(choiceDialog, 9) }
        V2ActionRow(engineIcon, "播放引擎", engineDescription, { engineAction() }, null)
        V2SectionDivider()
        val externalPlayerTitle = stringResource(R.string.use_external_player)
        // Rebuilt when either preferences or the externalPlayer state changes, so the action
        // never writes through a replaced preferences holder.
        // Reads externalPlayer.value when tapped, not when built, and writes its opposite.
        // If the row shows true, a tap stores false, so tapping the row flips whatever the
        // switch currently shows.
        val externalPlayerAction = remember(preferences, externalPlayer) { PlayerSettingAction(preferences, externalPlayer, 1) }
        V2ActionRow(
            Icons.AutoMirrored.Filled.OpenInNew,
            externalPlayerTitle,
            "播放时直接调用系统或第三方播放器",
            { externalPlayerAction() },
        ) {
            val checked = externalPlayer.value
            // The switch writes the new checked value straight into this preference through its
            // set method reference, which is remembered per preference object, while tapping the
            // row goes through externalPlayerAction instead.
            val useExternalVideoPlayer = preferences.value.useExternalVideoPlayer
            val onCheckedChange = remember(useExternalVideoPlayer) { useExternalVideoPlayer::set }
            PlayerSwitchV2(checked, onCheckedChange)
        }
        V2SectionDivider()
        val bottomNavPadding = stringResource(R.string.player_bottom_nav_padding)
        val bottomPaddingAction = remember(preferences, bottomPadding) { PlayerSettingAction(preferences, bottomPadding, 2) }
        V2ActionRow(
            Icons.Filled.SpaceBar,
            bottomNavPadding,
            "避免播放器控制栏被系统导航区域遮挡",
            { bottomPaddingAction() },
        ) {
            val checked = bottomPadding.value
            // Follows the same pattern as the external player switch, keyed on the bottom
            // navigation bar padding preference.
            val playerBottomNavigationBarPadding = preferences.value.playerBottomNavigationBarPadding
            val onCheckedChange = remember(playerBottomNavigationBarPadding) { playerBottomNavigationBarPadding::set }
            PlayerSwitchV2(checked, onCheckedChange)
        }
        V2SectionDivider()
        val orientationTitle = stringResource(R.string.player_orientation_mode)
        // Reading orientationMode.value here subscribes the row, so changing the mode recomposes
        // it with a new label.
        val orientationLabel = orientationLabelV2(orientationMode.value)
        // As with the engine row, there is no key; the action always opens the orientation
        // dialog.
        val orientationAction = remember { StateBoundAction(choiceDialog, 10) }
        V2ActionRow(Icons.Filled.ScreenRotation, orientationTitle, orientationLabel, { orientationAction() }, null)
    }

    internal class CacheAndSpeed(
        private val effectivePlaybackEngine: SettingPreferences.PlaybackEngine,
        private val speedOptions: List<Pair<Float, String>>,
        private val preferences: Lazy<SettingPreferences>,
        private val cacheSize: State<Long>,
        private val choiceDialog: MutableState<PlayerChoiceDialogV2?>,
        private val defaultSpeed: Float,
    ) : (ColumnScope, Composer, Int) -> Unit {

        /**
         * Uses the same skip test as the outer section, written as an early return: it skips only
         * when the masked bits equal 0x10 and the composer is skipping.
         */
        override fun invoke(sectionScope: ColumnScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            composeWith(composer, 0) { Rows() }
        }

        @Composable
        private fun Rows() {
            // The cache size row is not shown for the MPV engine
            if (effectivePlaybackEngine != SettingPreferences.PlaybackEngine.MPV) {
                val title = stringResource(R.string.max_cache_size)
                // Shows the label of the entry whose size equals cacheSize.value, and falls back
                // to the first entry's label when nothing matches, so a stored size missing from
                // the list still shows text; the list must not be empty, or first() throws.
                val value =
                    preferences.value.cacheSizeSelection
                        .firstOrNull { it.first == cacheSize.value }
                        ?.second
                        ?: preferences.value.cacheSizeSelection.first().second

                // With no key, the action is created once and kept across recompositions while
                // this row stays shown.
                val onCacheClick = remember { StateBoundAction(choiceDialog, 11) }
                V2ActionRow(Icons.Filled.Cached, title, value, { onCacheClick() }, null)
                V2SectionDivider()
            }

            val speedIcon = Icons.Filled.Speed
            val speedTitle = stringResource(R.string.default_speed)
            // Float equality is exact here: a defaultSpeed of 1.0f finds the pair whose first
            // value is 1.0f, while a value with no exact match leaves the row value empty.
            val speedValue = speedOptions.firstOrNull { it.first == defaultSpeed }?.second ?: ""

            val onSpeedClick = remember { StateBoundAction(choiceDialog, 12) }
            V2ActionRow(speedIcon, speedTitle, speedValue, { onSpeedClick() }, null)
        }
    }
}
