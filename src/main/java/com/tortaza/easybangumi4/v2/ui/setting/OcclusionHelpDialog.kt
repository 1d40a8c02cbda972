/*
 * Resets the showOcclusionHelp state to false, the same flag that PreventScrollOcclusionSection
 * sets to true to open the occlusion help.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 防遮挡说明弹窗的确认按钮，点击后关闭弹窗。 */
@Composable
internal fun OcclusionHelpDismissButton(showOcclusionHelp: MutableState<Boolean>) {
    TextButton(onClick = { showOcclusionHelp.dismissOcclusionHelp() }) { Text("知道了") }
}

private fun MutableState<Boolean>.dismissOcclusionHelp() {
    value = false
}
