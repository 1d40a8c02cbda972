/*
 * Shows the fixed Chinese title for the danmaku anti-overlap setting with Text's default styling.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsPlayerSettingV2Kt15 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // The body skips only when changed masked with 3 is exactly 2 and the composer is skipping.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Text("弹幕防覆盖") }
  }
}
