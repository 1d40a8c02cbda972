package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer

internal object ComposableSingletonsPlayerSettingV2Kt15 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    // This title passes a 0L colour and mask 131070, unlike the titles that pass a token colour.
    a4_2.b(
      "弹幕防覆盖", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
      null, null, composer, 6, 0, 131070,
    )
  }
}
