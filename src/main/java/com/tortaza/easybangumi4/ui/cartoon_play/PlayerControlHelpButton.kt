package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.d_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2

/**
 * Button that clears helpTopicDelegate on click. T is whatever topic type the caller keeps, and
 * null is the only value written here.
 */
internal class PlayerControlHelpButton<T>(
    private val helpTopicDelegate: MutableState<T?>,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).C())
        {
            val composerImpl = composer as m_2
            composerImpl.U(-277309389)
            val cached = composerImpl.L()
            val remembered: () -> Unit
            // Nothing is compared before reuse, so the lambda is created once and kept for every
            // later call.
            if (cached === h.a) {
                val created: () -> Unit = {
                    // Closes the help dialog
                    helpTopicDelegate.value = null
                }
                composerImpl.e0(created)
                remembered = created
            } else {
                @Suppress("UNCHECKED_CAST")
                remembered = cached as () -> Unit
            }
            composerImpl.p(false)
            d_2.j(remembered, null, false, null, null, null, null, null, null, `ComposableSingletons$PlayerPlaybackSettingsKt`.`lambda-23`, composer, 805306374, 510)
        } else {
            (composer as m_2).P()
        }
    }
}
