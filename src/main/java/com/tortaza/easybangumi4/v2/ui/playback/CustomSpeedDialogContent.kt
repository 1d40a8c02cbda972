package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.material3.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.b_2
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel
import loli.ball.easyplayer2.ControlViewModel

/**
 * Dialog body for custom speed entry; the confirm button, title and input all share the same
 * customSpeedText state.
 */
internal class CustomSpeedDialogContent(
    private val playingVM: CartoonPlayingViewModel,
    private val customSpeedText: MutableState<String>,
    private val controlVM: ControlViewModel,
) : (Composer, Int) -> Unit {
    companion object {
        @JvmStatic private fun dismissCustomSpeedDialog(model: CartoonPlayingViewModel) {
            model.isCustomSpeedDialog.value = false
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        // Return early only when the flags report no change and the composer allows skipping this
        // group.
        if ((p2 and 0b0011) == 0b0010) {
            if (p1.skipping) {
                p1.skipToGroupEnd()
                return
            }
        }
        p1.startReplaceableGroup(616150028)
        val it = playingVM
        val invalid = p1.changed(it)
        val value = p1.rememberedValue()
        // Reuse the remembered dismiss lambda unless playingVM changed or nothing is stored yet,
        // so the dialog does not get a new callback on every recomposition.
        val onDismissRequest = (if (invalid || value == Composer.Empty) {
            val target: () -> Unit = { dismissCustomSpeedDialog(playingVM) }
            p1.updateRememberedValue(target)
            target
        } else {
            value
        }) as () -> Unit
        p1.endReplaceableGroup()
        d_2.a(
            onDismissRequest,
            b_2.c(752001284, p1, CustomSpeedConfirmButton(customSpeedText, playingVM, controlVM)),
            null,
            b_2.c(-1138692030, p1, CustomSpeedDialogTitle(playingVM)),
            null,
            `ComposableSingletons$PlaybackDetailV2Kt`.lambda_9,
            b_2.c(-1827248353, p1, CustomSpeedInputContent(customSpeedText)),
            null, 0L, 0L, 0L, 0L, 0.0f,
            null,
            p1, 1772592, 0, 16276)
    }
}
