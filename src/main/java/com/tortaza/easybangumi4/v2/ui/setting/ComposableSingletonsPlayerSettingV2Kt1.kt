package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composer
import app.util2.SettingIcons
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsPlayerSettingV2Kt1 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    // Last argument 4 pairs with the explicit colour passed third; the help icon call that passes
    // 0L there uses 12 instead.
    y0_2.b(
      SettingIcons.helpIcon(), "全屏侧边按钮 说明", V2Tokens.getTextSecondary(composer, 6),
      null, composer, 48, 4,
    )
  }
}
