/*
 * Builds the custom playback speed dialog from composable function objects, using a remembered
 * dismiss callback and three slot holders passed to a material3 AlertDialog. Each slot holder is
 * built on the spot from the captured view models and the shared customSpeedText state, then
 * called with the current composer. The input field and the confirm button share the same text
 * state, so confirm acts on whatever was typed.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.currentComposer
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import loli.ball.easyplayer2.ControlViewModel

internal class CustomSpeedDialogContent(
    private val playingVM: CartoonPlayingViewModel,
    private val customSpeedText: MutableState<String>,
    private val controlVM: ControlViewModel,
) : (Composer, Int) -> Unit {
    companion object {
        /**
         * Closes the dialog by clearing the isCustomSpeedDialog flag.
         */
        @JvmStatic private fun dismissCustomSpeedDialog(model: CartoonPlayingViewModel) {
            model.isCustomSpeedDialog.value = false
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        // The body is skipped only when the low two bits of p2 equal 0b10 and the composer reports
        // that it may skip; otherwise it recomposes.
        if ((p2 and 0b0011) == 0b0010) {
            if (p1.skipping) {
                p1.skipToGroupEnd()
                return
            }
        }
        // The dismiss callback is remembered inside a keyed group. A new
        // CartoonPlayingFunction0Switch with selector 1 is made on first composition or when
        // playingVM changes; otherwise the stored lambda is reused.
        p1.startReplaceableGroup(616150028)
        val it = playingVM
        val invalid = p1.changed(it)
        val value = p1.rememberedValue()
        val onDismissRequest = (if (invalid || value == Composer.Empty) {
            val target: () -> Unit = CartoonPlayingFunction0Switch(playingVM, 1)::invoke
            p1.updateRememberedValue(target)
            target
        } else {
            value
        }) as () -> Unit
        p1.endReplaceableGroup()
        composeWith(p1, 0) {
            // Positional arguments follow material3's order: onDismissRequest, confirmButton,
            // modifier, dismissButton (filled by CustomSpeedDialogTitle), icon set to null, title,
            // then text holding the input field.
            AlertDialog(
                onDismissRequest,
                { CustomSpeedConfirmButton(customSpeedText, playingVM, controlVM)(currentComposer, 0) },
                Modifier,
                { CustomSpeedDialogTitle(playingVM)(currentComposer, 0) },
                null,
                `ComposableSingletons$PlaybackDetailV2Kt`.lambda_9,
                { CustomSpeedInputContent(customSpeedText)(currentComposer, 0) },
            )
        }
    }
}

/** The custom speed dialog's confirm: the typed speed applies (PlaybackActionPairLambda). */
internal class CustomSpeedConfirmButton(
    private val customSpeedText: MutableState<String>,
    private val playingVM: CartoonPlayingViewModel,
    private val controlVM: ControlViewModel,
) : (Composer, Int) -> Unit {
    /**
     * A new action object with selector 1 is made on every call rather than remembered, and p2 is
     * passed through unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val onConfirm = PlaybackActionPairLambda(playingVM, 1, controlVM, customSpeedText)
        composeWith(p1, p2) { TextButton(onConfirm::invoke, content = `ComposableSingletons$PlaybackDetailV2Kt`.lambda_7) }
    }
}

/** The custom speed dialog's cancel. */
internal class CustomSpeedDialogTitle(
    private val playingVM: CartoonPlayingViewModel,
) : (Composer, Int) -> Unit {
    /**
     * Fills the dialog's dismiss-button slot, using a fresh selector-2 action on each call.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val onCancel = CartoonPlayingFunction0Switch(playingVM, 2)
        composeWith(p1, p2) { TextButton(onCancel::invoke, content = `ComposableSingletons$PlaybackDetailV2Kt`.lambda_8) }
    }
}
