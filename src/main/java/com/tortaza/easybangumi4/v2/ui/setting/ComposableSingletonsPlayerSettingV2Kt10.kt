/*
 * Shows a hard-coded Chinese "cancel" label in the accent color inside a row. Unlike the download
 * settings cancel text, it is not read from string resources, so it stays the same in every
 * locale.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsPlayerSettingV2Kt10 : (RowScope, Composer, Int) -> Unit {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 17) == 16) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Text("取消", color = V2Theme.colors.accent) }
  }
}
