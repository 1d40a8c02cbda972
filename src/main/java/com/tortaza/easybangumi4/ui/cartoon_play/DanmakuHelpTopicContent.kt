/*
 * Renders a text button that, when tapped, dismisses the current help topic by setting the shared
 * helpTopic state back to null.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DanmakuHelpTopicContent(
    private val helpTopic: MutableState<DanmakuSettingHelp?>,
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.TextButton(
            onClick = { helpTopic.value = null },
        ) { androidx.compose.material3.Text("我知道了") }
    }
}
