/*
 * Shows one radio button among the video scale choices; clicking it passes its held value to
 * onScaleSelected. Unlike the preference-backed options, it writes nothing itself and leaves the
 * effect to the caller. The click lambda is cached in the composer and rebuilt when the callback
 * or the value differs from the last composition.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import com.tortaza.easybangumi4.ui.common.composeWith

internal class VideoScaleOption(
    private val selected: Boolean,
    private val onScaleSelected: (Int) -> Unit,
    private val value: Int,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).skipping)
        {
            val composerImpl = composer as m_2
            composerImpl.startReplaceGroup(-2095227913)
            val callback = onScaleSelected
            val scale = value
            // The callback is compared by equality, so a parent that passes a new lambda instance
            // on each recomposition also gets a new handler each time.
            val invalid = composerImpl.changed(callback) or
                    composerImpl.changed(scale)
            val cached = composerImpl.rememberedValue()
            val remembered: () -> Unit
            if (invalid || cached === Composer.Empty) {
                // Captures the locals rather than the fields; for example, a value of 3 calls
                // onScaleSelected(3).
                val created: () -> Unit = {
                    callback(scale)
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
