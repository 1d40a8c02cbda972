package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer
import app.util.localizedString
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal object ComposableSingletonsDownloadSettingV2Kt4 : (RowScope, Composer, Int) -> Unit {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // Skips only when bit 4 is set and bit 0 clear: changed 16 gives 16 and may skip, 17 gives 17
    // and always draws.
    if ((changed and 17) == 16) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    a4_2.b(
      localizedString(composer, R.string.cancel), null, V2Theme.getColors(composer, 6).accent, 0L, null,
      null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
    )
  }
}
