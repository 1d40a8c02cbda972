/*
 * Renders the localized download decode type title in the primary text color as a fixed composable
 * body.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsDownloadSettingV2Kt5 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // Masking with 3 keeps bits 0 and 1, and only the value 2 allows a skip, so 3 always forces
    // the text to be emitted again.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Text(stringResource(R.string.download_decode_type), color = V2Tokens.textPrimary) }
  }
}
