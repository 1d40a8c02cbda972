/*
 * Provides one shared composable that renders the fast_time_top string resource as a Text, using
 * the Compose stringResource lookup.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsPlayerSettingKt2 {
  val content: @Composable () -> Unit = {
            Text(text = stringResource(
                R.string.fast_time_top
            ))
    }
}
