/*
 * Renders the save button of the ad rules editor, which passes the current draft text to
 * onRulesUrlChange and then closes the editor.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ExoAdRulesEditorDialog(
    private val onRulesUrlChange: (String) -> Unit,
    private val draft: MutableState<String>,
    private val showRulesEditor: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.TextButton(
            onClick = {
                onRulesUrlChange(draft.value)
                showRulesEditor.value = false
            },
        ) { androidx.compose.material3.Text("保存") }
    }
}
