/*
 * Shows the dismiss button of the help dialog, with its label drawn by
 * PlayerPlaybackSettingsLambda16 inside the button's row. Clicking it sets the shared help-topic
 * state to null. The type parameter only fixes the kind of value that state holds.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.Composer as m_2
import com.tortaza.easybangumi4.ui.common.composeWith

internal class PlayerControlHelpButton<T>(
    private val helpTopicDelegate: MutableState<T?>,
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int): Unit {
        if ((changed and 0x3) != 0x2 || !(composer as m_2).skipping)
        {
            val composerImpl = composer as m_2
            composerImpl.startReplaceGroup(-277309389)
            val cached = composerImpl.rememberedValue()
            val remembered: () -> Unit
            // No changed() checks are made here. The handler is created when the slot is empty and
            // is then reused on every later composition of this group without any key.
            if (cached === Composer.Empty) {
                val created: () -> Unit = {
                    // Closes the help dialog
                    helpTopicDelegate.value = null
                }
                composerImpl.updateRememberedValue(created)
                remembered = created
            } else {
                @Suppress("UNCHECKED_CAST")
                remembered = cached as () -> Unit
            }
            composerImpl.endReplaceGroup()
            // The label goes through rowComposable because TextButton takes its content as a
            // RowScope lambda.
            composeWith(composer, 0) { TextButton(remembered, content = rowComposable(PlayerPlaybackSettingsLambda16)) }
        } else {
            (composer as m_2).skipToGroupEnd()
        }
    }
}
