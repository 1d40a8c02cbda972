/*
 * Renders a text button that, when tapped, closes the ad rules editor by setting the shared
 * showRulesEditor flag to false.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ExoAdRulesEditorCloseContent(
    private val showRulesEditor: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.TextButton(
            onClick = { showRulesEditor.value = false },
        ) { androidx.compose.material3.Text("知道了") }
    }
}
