/*
 * Provides one shared composable that shows a fixed literal heading instead of a translatable
 * string resource.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPlayerSettingKt7 {
  val content: @Composable () -> Unit = {
            Text(
                text = "播放引擎",
            )
    }
}
