package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsPlayerSettingV2Kt13 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // Changed 2 gives 2 and may skip when the composer is skipping; 0, 1 or 3 always show the help
    // text.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    a4_2.b(
      "控制横屏全屏时截图、倍速、弹幕、选集和锁定按钮出现在哪一侧。自动模式跟随本次唤出控制器时的点击侧；固定模式始终停靠在指定一侧。",
      null, V2Tokens.getTextSecondary(composer, 6), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
      0, null, null, composer, 6, 0, 131066,
    )
  }
}
