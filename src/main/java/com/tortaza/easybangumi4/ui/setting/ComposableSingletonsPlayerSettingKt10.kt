/*
 * Provides one shared composable that renders the player_seek_full_width_time_ms string resource
 * as a Text, looked up through stringResource during composition.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsPlayerSettingKt10 {
  val content: @Composable () -> Unit = {
            Text(text = stringResource(
                R.string.player_seek_full_width_time_ms
            ))
    }
}
