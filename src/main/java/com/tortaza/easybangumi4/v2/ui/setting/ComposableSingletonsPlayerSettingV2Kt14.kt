/*
 * Shows the fixed Chinese "got it" label inside a row. No color is passed, so Text's default
 * styling applies rather than the accent color used by the similar bodies.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsPlayerSettingV2Kt14 : (RowScope, Composer, Int) -> Unit {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 17) == 16) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Text("知道了") }
  }
}
