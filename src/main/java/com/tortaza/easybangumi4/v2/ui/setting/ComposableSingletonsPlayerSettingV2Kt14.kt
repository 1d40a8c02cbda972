package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer

internal object ComposableSingletonsPlayerSettingV2Kt14 : (RowScope, Composer, Int) -> Unit {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 17) == 16) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    // Colour is 0L here, so the mask is 131070 rather than 131066: bit 2 stays set with it.
    a4_2.b(
      "知道了", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
      6, 0, 131070,
    )
  }
}
