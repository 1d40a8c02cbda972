/*
 * Renders a text button that, when tapped, closes the reset confirmation by setting the shared
 * confirmReset flag to false.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DanmakuConfirmResetContent(
    private val confirmReset: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.TextButton(
            onClick = { confirmReset.value = false },
        ) { androidx.compose.material3.Text("关闭") }
    }
}
