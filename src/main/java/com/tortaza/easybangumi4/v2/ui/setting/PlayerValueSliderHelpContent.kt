package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Help content for the value slider. Its click action sets showHelp to false.
 */
internal class PlayerValueSliderHelpContent(
    private val showHelp: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    companion object {
        fun hideHelp(showHelp: MutableState<Boolean>) {
            showHelp.value = false
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(1589181090)
        val helpState = showHelp
        // The handler is remembered without keys, so recompositions reuse the one bound to the
        // first showHelp holder.
        var onHideClick = composer.rememberedValue()
        if (onHideClick === Composer.Empty) {
            onHideClick = { hideHelp(helpState) }
            composer.updateRememberedValue(onHideClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = onHideClick as () -> Unit
        composer.endReplaceGroup()
        d_2.j(
            onClick, null, false, null, null, null, null, null, null,
            `ComposableSingletons$PlayerSettingV2Kt`.`lambda-10`, composer, 805306374, 510,
        )
    }
}
