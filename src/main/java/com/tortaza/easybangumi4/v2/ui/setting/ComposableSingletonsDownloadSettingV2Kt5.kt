package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer
import app.util.localizedString
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsDownloadSettingV2Kt5 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // Skips only when changed and 3 equals 2: changed 2 may skip, while 0 or 3 always redraw the
    // label.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    a4_2.b(
      localizedString(composer, R.string.download_decode_type), null, V2Tokens.getTextPrimary(composer, 6), 0L, null,
      null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
    )
  }
}
