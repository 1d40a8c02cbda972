/*
 * Shows the fixed Chinese title for the fullscreen side buttons setting in the primary text color.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsPlayerSettingV2Kt12 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // Any changed value with bit 0 set, such as 3, forces the title to be emitted again.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Text("全屏侧边按钮", color = V2Tokens.textPrimary) }
  }
}
