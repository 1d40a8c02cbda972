/*
 * Shows a fixed Chinese explanation in the secondary text color. It says which
 * landscape-fullscreen side the control buttons dock on: the auto mode follows the tap side, and
 * the fixed mode uses one set side.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsPlayerSettingV2Kt13 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Text("控制横屏全屏时截图、倍速、弹幕、选集和锁定按钮出现在哪一侧。自动模式跟随本次唤出控制器时的点击侧；固定模式始终停靠在指定一侧。", color = V2Tokens.textSecondary) }
  }
}
