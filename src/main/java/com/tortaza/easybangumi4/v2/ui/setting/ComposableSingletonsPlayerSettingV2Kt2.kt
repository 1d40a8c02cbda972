package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal object ComposableSingletonsPlayerSettingV2Kt2 : (RowScope, Composer, Int) -> Unit {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // Both conditions are needed to skip: a skipping composer alone is not enough if changed is,
    // say, 0.
    if ((changed and 17) == 16) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    a4_2.b(
      "知道了", null, V2Theme.getColors(composer, 6).accent, 0L, null, null, null,
      0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066,
    )
  }
}
