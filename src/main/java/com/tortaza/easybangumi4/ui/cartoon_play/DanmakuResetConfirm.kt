/*
 * Renders the confirm button of a danmaku reset prompt, whose open state lives in a MutableState
 * that the caller owns and shares with this button.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class DanmakuResetConfirm(
    private val onReset: () -> Unit,
    private val confirmReset: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            modifier = Modifier
                .testTag("player_danmaku_reset_confirm"),
            onClick = { resetConfirmed(onReset, confirmReset) },
        ) { Text("重置") }
    }

    companion object {
        // Closes the confirmation before running the reset.
        private fun resetConfirmed(onReset: () -> Unit, confirmReset: MutableState<Boolean>) {
          // Because the flag is written first, it is already false even if onReset then throws.
          confirmReset.value = false
          onReset.invoke()
        }
    }
}
