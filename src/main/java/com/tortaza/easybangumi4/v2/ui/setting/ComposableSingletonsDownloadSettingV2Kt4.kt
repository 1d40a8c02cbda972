/*
 * Renders the localized cancel label in the theme accent color as a reusable row-scoped composable
 * body.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsDownloadSettingV2Kt4 : (RowScope, Composer, Int) -> Unit {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // Masking with 17 keeps only bits 0 and 4, so skipping is possible only when bit 4 is set and
    // bit 0 is clear: 16 may skip, while 17 or 0 always redraws.
    if ((changed and 17) == 16) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Text(stringResource(R.string.cancel), color = V2Theme.colors.accent) }
  }
}
