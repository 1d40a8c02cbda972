package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.n2_2
import androidx.compose.runtime.h
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2

/**
 * Option for one scale value. Clicking passes value to onScaleSelected, and selected is drawn as
 * given.
 */
internal class VideoScaleOption(
    private val selected: Boolean,
    private val onScaleSelected: (Int) -> Unit,
    private val value: Int,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).C())
        {
            val composerImpl = composer as m_2
            composerImpl.U(-2095227913)
            val callback = onScaleSelected
            val scale = value
            // Callback and scale are both compared, so changing either rebuilds the lambda that
            // forwards the scale.
            val invalid = composerImpl.f(callback) or
                    composerImpl.d(scale)
            val cached = composerImpl.L()
            val remembered: () -> Unit
            if (invalid || cached === h.a) {
                val created: () -> Unit = {
                    callback(scale)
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
