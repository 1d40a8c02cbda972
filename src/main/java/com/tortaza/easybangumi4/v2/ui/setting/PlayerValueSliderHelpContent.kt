/*
 * Draws a text button that hides a settings help panel. Run as a composable body, it remembers a
 * click callback across recompositions and passes it to TextButton with a shared content lambda;
 * the callback sets the caller's showHelp state to false.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.tortaza.easybangumi4.ui.common.composeWith

internal class PlayerValueSliderHelpContent(
    private val showHelp: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    companion object {
        fun hideHelp(showHelp: MutableState<Boolean>) {
            showHelp.value = false
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags allow it and the composer is skipping, the group is skipped and
        // the earlier button output stays.
        if ((changed and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(1589181090)
        val helpState = showHelp
        var onHideClick = composer.rememberedValue()
        // The click lambda is built only on first composition; later passes reuse the stored
        // instance.
        if (onHideClick === Composer.Empty) {
            onHideClick = { hideHelp(helpState) }
            composer.updateRememberedValue(onHideClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = onHideClick as () -> Unit
        composer.endReplaceGroup()
        composeWith(composer, 0) {
            @Suppress("UNCHECKED_CAST")
            TextButton(onClick = onClick, content = composableAs(PlayerSettingV2Singletons.lambda_10))
        }
    }
}
