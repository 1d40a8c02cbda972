package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsPlayerSettingV2Kt12 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    // 131066 is 131070 with bit 2 (value 4) cleared, matching the explicit colour passed as the
    // third argument.
    a4_2.b(
      "全屏侧边按钮", null, V2Tokens.getTextPrimary(composer, 6), 0L, null, null,
      null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066,
    )
  }
}
