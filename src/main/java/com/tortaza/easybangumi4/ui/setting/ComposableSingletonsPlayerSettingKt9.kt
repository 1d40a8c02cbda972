/*
 * Provides one shared composable that renders the max_cache_size string resource as a Text,
 * resolved through stringResource during composition.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsPlayerSettingKt9 {
  val content: @Composable () -> Unit = {
            Text(text = stringResource(
                R.string.max_cache_size
            ))
    }
}
