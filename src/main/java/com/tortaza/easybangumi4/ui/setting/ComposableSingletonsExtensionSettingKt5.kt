/*
 * Provides one shared composable that renders the web_view_compatible_msg string resource as a
 * Text. ComposableSingletonsExtensionSettingKt wraps it as lambda_5.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsExtensionSettingKt5 {
  val content: @Composable () -> Unit = {
            Text(text = stringResource(
                R.string.web_view_compatible_msg
            ))
    }
}
