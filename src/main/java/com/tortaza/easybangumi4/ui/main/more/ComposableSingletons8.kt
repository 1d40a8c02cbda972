/*
 * Shows a fixed literal label in a Text, not looked up from string resources.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ComposableSingletons8: @Composable () -> Unit = {
    Text(
        text = "测试按钮",
    )
}
