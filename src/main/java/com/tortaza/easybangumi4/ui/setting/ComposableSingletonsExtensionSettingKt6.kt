/*
 * Provides one shared composable that shows the filled Settings icon.
 * ComposableSingletonsExtensionSettingKt wraps it as lambda_6.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Settings

internal object ComposableSingletonsExtensionSettingKt6 {
  val content: @Composable () -> Unit = {
            Icon(
                Icons.Filled.Settings, contentDescription =
                    stringResource(
                        R.string.web_view_compatible
                    )
            )
    }
}
