/*
 * Provides one shared composable that shows a fixed literal label instead of a string resource, so
 * it reads the same in every locale.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPlayerSettingKt12 {
  val content: @Composable () -> Unit = {
            Text(
                text = "弹弹play 弹幕",
            )
    }
}
