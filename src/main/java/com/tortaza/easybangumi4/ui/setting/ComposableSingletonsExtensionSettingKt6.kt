package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import resources.settingIcon
import resources.stringResource

internal object ComposableSingletonsExtensionSettingKt6 {
  /**
   * The content description reuses the title string, so screen readers announce the setting name.
   */
  val content: @Composable () -> Unit = {
            Icon(
                settingIcon, contentDescription =
                    stringResource(
                        R.string.web_view_compatible
                    )
            )
    }
}
