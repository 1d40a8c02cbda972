/*
 * Provides one shared composable that renders the web_view_compatible string resource as a Text.
 * ComposableSingletonsExtensionSettingKt wraps it as lambda_4.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsExtensionSettingKt4 {
  val content: @Composable () -> Unit = {
            Text(text = stringResource(
                R.string.web_view_compatible
            ))
    }
}
