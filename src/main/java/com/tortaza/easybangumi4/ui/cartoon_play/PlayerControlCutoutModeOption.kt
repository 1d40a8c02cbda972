package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.n2_2
import androidx.compose.runtime.h
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import com.tortaza.easybangumi4.setting.SettingPreferences

/**
 * Option that stores mode into playerCutoutAvoidanceMode on click. selected is drawn as given, and
 * the preference is never read here.
 */
internal class PlayerControlCutoutModeOption(
    private val selected: Boolean,
    private val preferencesDelegate: Lazy<SettingPreferences>,
    private val mode: SettingPreferences.PlayerCutoutAvoidanceMode,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).C())
        {
            val composerImpl = composer as m_2
            composerImpl.U(1095624946)
            val delegate = preferencesDelegate
            val target = mode
            // Both the delegate and the mode are compared, so a new mode rebuilds the lambda
            // instead of reusing one that stores the old value.
            val invalid = composerImpl.h(delegate) or
                    composerImpl.f(target)
            val cached = composerImpl.L()
            val remembered: () -> Unit
            if (invalid || cached === h.a) {
                // preferencesDelegate.value is read only when the lambda runs, so the Lazy is not
                // initialized until the first click.
                val created: () -> Unit = {
                    preferencesDelegate.value.playerCutoutAvoidanceMode.set(mode)
                }
                composerImpl.e0(created)
                remembered = created
            } else {
                @Suppress("UNCHECKED_CAST")
                remembered = cached as () -> Unit
            }
            composerImpl.p(false)
            val onClick = remembered
            n2_2.a(selected, onClick, null, false, null, null, composer, 0, 60)
        } else {
            (composer as m_2).P()
        }
    }
}
