package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composer
import app.util2.SettingIcons

internal object ComposableSingletonsPlayerSettingV2Kt18 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    // Trailing 12 is 4 plus bit 3, which is set here because the colour is 0L.
    y0_2.b(SettingIcons.helpIcon(), "弹幕防覆盖说明", 0L, null, composer, 48, 12)
  }
}
