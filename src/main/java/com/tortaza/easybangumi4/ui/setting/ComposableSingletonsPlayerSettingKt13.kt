/*
 * Provides one shared composable with fixed literal text. Unlike the resource-backed labels, it
 * does not change with the device language.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPlayerSettingKt13 {
  val content: @Composable () -> Unit = {
            Text(
                text = "按数据来源筛选显示的弹幕",
            )
    }
}
