package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.animation.core.h1_2
import androidx.compose.runtime.e2_2
import androidx.compose.runtime.s0_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.f0_2
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider

// Rows of the player settings section: engine, external player, bottom padding and orientation.
internal class PlayerSettingV2SectionContent(
    private val effectivePlaybackEngine: SettingPreferences.PlaybackEngine,
    private val preferences: Lazy<SettingPreferences>,
    private val externalPlayer: e2_2<Boolean>,
    private val bottomPadding: e2_2<Boolean>,
    private val choiceDialog: z0_2<PlayerChoiceDialogV2?>,
    private val orientationMode: e2_2<Int>,
) : (androidx.compose.foundation.layout.t_2, androidx.compose.runtime.i_2, Int) -> Unit {

    override fun invoke(scope: androidx.compose.foundation.layout.t_2, composer: androidx.compose.runtime.i_2, changed: Int) {
        if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).C()) {
            val engineIcon = ae.l_2.i()
            // Fixed when this instance is built, so the description shows the engine passed in,
            // not a live read of the preference.
            val playbackEngine = effectivePlaybackEngine
            // Exhaustive over both engines because the when is used as a value; adding an engine
            // to the enum will not compile until it gets a description here.
            val engineDescription = when (playbackEngine) {
                SettingPreferences.PlaybackEngine.EXO_PLAYER -> "ExoPlayer · 截图、片段录制、缓存与广告探测"
                SettingPreferences.PlaybackEngine.MPV -> "mpv · Anime4K 与无缝旋转，不支持截图和录制"
            }
            (composer as androidx.compose.runtime.m_2).U(1184719385)
            var engineAction = (composer as androidx.compose.runtime.m_2).L()
            val empty: s0_2 = androidx.compose.runtime.h.a
            // Unlike the toggle rows, there is no change check here; the lambda is replaced only
            // when the stored value equals empty. It only writes a constant into choiceDialog.
            if (engineAction == empty) {
                engineAction = { choiceDialog.value = PlayerChoiceDialogV2.Engine }
                (composer as androidx.compose.runtime.m_2).e0(engineAction)
            }
            (composer as androidx.compose.runtime.m_2).p(false)
            V2ActionRow(
                engineIcon,
                "播放引擎",
                engineDescription,
                engineAction as () -> Unit,
                null,
                composer as androidx.compose.runtime.m_2,
                3120,
                16
            )
            V2SectionDivider(composer as androidx.compose.runtime.m_2, 0)
            // The icon is built only while this field is null and then stored back, so later
            // compositions reuse the same vector instead of rebuilding the path.
            var openInNewIcon = ae.n_2.a
            if (openInNewIcon == null) {
                val iconBuilder = e_2(
                    "AutoMirrored.Filled.OpenInNew",
                    24f, 24f, 24f, 24f, 0L, 0, true, 96
                )
                val emptyPath = f0_2.a
                val solidColor = androidx.compose.ui.graphics.z0_2(androidx.compose.ui.graphics.v.b)
                val pathBuilder = h1_2(1)
                pathBuilder.o(19f, 19f)
                pathBuilder.k(5f)
                pathBuilder.r(5f)
                pathBuilder.l(7f)
                pathBuilder.r(3f)
                pathBuilder.k(5f)
                pathBuilder.i(-1.11f, 0f, -2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.s(14f)
                pathBuilder.i(0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                pathBuilder.l(14f)
                pathBuilder.i(1.1f, 0f, 2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.s(-7f)
                pathBuilder.l(-2f)
                pathBuilder.s(7f)
                pathBuilder.g()
                pathBuilder.o(14f, 3f)
                pathBuilder.s(2f)
                pathBuilder.l(3.59f)
                pathBuilder.n(-9.83f, 9.83f)
                pathBuilder.n(1.41f, 1.41f)
                pathBuilder.m(19f, 6.41f)
                pathBuilder.r(10f)
                pathBuilder.l(2f)
                pathBuilder.r(3f)
                pathBuilder.l(-7f)
                pathBuilder.g()
                e_2.a(iconBuilder, pathBuilder.a, 0, solidColor)
                openInNewIcon = iconBuilder.b()
                ae.n_2.a = openInNewIcon
            }
            val externalPlayerTitle = ae.c_2.h(composer as androidx.compose.runtime.m_2, R.string.use_external_player)
            (composer as androidx.compose.runtime.m_2).U(1184729670)
            // Rebuilt when either preferences or the externalPlayer state changes, so the action
            // never writes through a replaced preferences holder.
            val externalActionChanged = (composer as androidx.compose.runtime.m_2).h(preferences) or (composer as androidx.compose.runtime.m_2).f(externalPlayer)
            var externalPlayerAction = (composer as androidx.compose.runtime.m_2).L()
            if (externalActionChanged || externalPlayerAction == empty) {
                // Reads externalPlayer.value when tapped, not when built, and writes its opposite.
                // If the row shows true, a tap stores false, so tapping the row flips whatever the
                // switch currently shows.
                externalPlayerAction = {
                    preferences.value.useExternalVideoPlayer.set(!externalPlayer.value)
                }
                (composer as androidx.compose.runtime.m_2).e0(externalPlayerAction)
            }
            (composer as androidx.compose.runtime.m_2).p(false)
            V2ActionRow(
                openInNewIcon,
                externalPlayerTitle,
                "播放时直接调用系统或第三方播放器",
                externalPlayerAction as () -> Unit,
                androidx.compose.runtime.internal.b_2.c(656406992, composer as androidx.compose.runtime.m_2) { switchComposer: androidx.compose.runtime.i_2, switchChanged: Int ->
                    if ((switchChanged and 3) == 2 && (switchComposer as androidx.compose.runtime.m_2).C()) {
                        (switchComposer as androidx.compose.runtime.m_2).P()
                    } else {
                        val checked = externalPlayer.value
                        // Reading preferences.value here initializes the lazy preferences during
                        // composition, not only when a row is tapped.
                        val useExternalVideoPlayer = preferences.value.useExternalVideoPlayer
                        (switchComposer as androidx.compose.runtime.m_2).U(646632785)
                        val preferenceChanged = (switchComposer as androidx.compose.runtime.m_2).h(useExternalVideoPlayer)
                        var onCheckedChange = (switchComposer as androidx.compose.runtime.m_2).L()
                        if (preferenceChanged || onCheckedChange == androidx.compose.runtime.h.a) {
                            // The bound set receives the switch's new checked value and stores it
                            // as is; it does not toggle. It is rebuilt only when the preference
                            // object itself changes.
                            onCheckedChange = useExternalVideoPlayer::set
                            (switchComposer as androidx.compose.runtime.m_2).e0(onCheckedChange)
                        }
                        (switchComposer as androidx.compose.runtime.m_2).p(false)
                        PlayerSwitchV2(
                            checked,
                            onCheckedChange as (Boolean) -> Unit,
                            switchComposer as androidx.compose.runtime.m_2,
                            0
                        )
                    }
                },
                composer as androidx.compose.runtime.m_2,
                24960,
                0
            )
            V2SectionDivider(composer as androidx.compose.runtime.m_2, 0)
            val bottomPaddingIcon = zd.k_2.b()
            val bottomNavPadding = ae.c_2.h(composer as androidx.compose.runtime.m_2, R.string.player_bottom_nav_padding)
            (composer as androidx.compose.runtime.m_2).U(1184744591)
            val bottomActionChanged = (composer as androidx.compose.runtime.m_2).h(preferences) or (composer as androidx.compose.runtime.m_2).f(bottomPadding)
            var bottomPaddingAction = (composer as androidx.compose.runtime.m_2).L()
            if (bottomActionChanged || bottomPaddingAction == empty) {
                // Same flip as the external player row: the opposite of the current bottomPadding
                // state is written, so a shown false becomes true.
                bottomPaddingAction = {
                    preferences.value.playerBottomNavigationBarPadding.set(!bottomPadding.value)
                }
                (composer as androidx.compose.runtime.m_2).e0(bottomPaddingAction)
            }
            (composer as androidx.compose.runtime.m_2).p(false)
            V2ActionRow(
                bottomPaddingIcon,
                bottomNavPadding,
                "避免播放器控制栏被系统导航区域遮挡",
                bottomPaddingAction as () -> Unit,
                androidx.compose.runtime.internal.b_2.c(2146975697, composer as androidx.compose.runtime.m_2) { switchComposer: androidx.compose.runtime.i_2, switchChanged: Int ->
                    if ((switchChanged and 3) == 2 && (switchComposer as androidx.compose.runtime.m_2).C()) {
                        (switchComposer as androidx.compose.runtime.m_2).P()
                    } else {
                        // The switch reads bottomPadding, while its change handler writes the
                        // preference. The shown state moves only once bottomPadding reflects the
                        // write.
                        val checked = bottomPadding.value
                        val playerBottomNavigationBarPadding = preferences.value.playerBottomNavigationBarPadding
                        (switchComposer as androidx.compose.runtime.m_2).U(646647963)
                        val preferenceChanged = (switchComposer as androidx.compose.runtime.m_2).h(playerBottomNavigationBarPadding)
                        var onCheckedChange = (switchComposer as androidx.compose.runtime.m_2).L()
                        if (preferenceChanged || onCheckedChange == androidx.compose.runtime.h.a) {
                            // Writes the switch's new value directly, as the external player
                            // switch does, rather than negating the current state.
                            onCheckedChange = playerBottomNavigationBarPadding::set
                            (switchComposer as androidx.compose.runtime.m_2).e0(onCheckedChange)
                        }
                        (switchComposer as androidx.compose.runtime.m_2).p(false)
                        PlayerSwitchV2(
                            checked,
                            onCheckedChange as (Boolean) -> Unit,
                            switchComposer as androidx.compose.runtime.m_2,
                            0
                        )
                    }
                },
                composer as androidx.compose.runtime.m_2,
                24960,
                0
            )
            V2SectionDivider(composer as androidx.compose.runtime.m_2, 0)
            val orientationIcon = be.a_2.g()
            val orientationTitle = ae.c_2.h(composer as androidx.compose.runtime.m_2, R.string.player_orientation_mode)
            // The label is derived from orientationMode.value on every composition, so it follows
            // the stored mode without any extra state.
            val orientationLabel = orientationLabelV2(
                orientationMode.value,
                composer as androidx.compose.runtime.m_2,
                0
            )
            (composer as androidx.compose.runtime.m_2).U(1184760766)
            var orientationAction = (composer as androidx.compose.runtime.m_2).L()
            // As with the engine row, there is no change check; the lambda is replaced only when
            // the stored value equals empty and always opens the orientation dialog.
            if (orientationAction == empty) {
                orientationAction = { choiceDialog.value = PlayerChoiceDialogV2.Orientation }
                (composer as androidx.compose.runtime.m_2).e0(orientationAction)
            }
            (composer as androidx.compose.runtime.m_2).p(false)
            V2ActionRow(
                orientationIcon,
                orientationTitle,
                orientationLabel,
                orientationAction as () -> Unit,
                null,
                composer as androidx.compose.runtime.m_2,
                3072,
                16
            )
        } else {
            (composer as androidx.compose.runtime.m_2).P()
        }
    }
}
