/*
 * Works with ControlHelpButton: both write one shared MutableState<Boolean>, which that button
 * sets to true and this button's click resets to false.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 控制帮助弹窗的确认按钮，点击后关闭弹窗。 */
@Composable
internal fun ControlHelpDismissButton(showControlHelp: MutableState<Boolean>) {
    TextButton(onClick = { showControlHelp.hideControlHelp() }) { Text("知道了") }
}

private fun MutableState<Boolean>.hideControlHelp() {
    value = false
}
