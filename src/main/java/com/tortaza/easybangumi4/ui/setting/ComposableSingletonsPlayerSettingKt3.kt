/*
 * Shows the same fast_time_top resource as PlayerSettingKt2, but resolves it through the stringRes
 * helper instead of stringResource.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.utils.stringRes

internal object ComposableSingletonsPlayerSettingKt3 {
  val content: @Composable () -> Unit = {
            Text(text = stringRes(
                R.string.fast_time_top
            ))
    }
}
