/*
 * Draws a help-outline icon in the secondary text color. The icon is auto-mirrored for
 * right-to-left layouts, and its accessibility description is a fixed Chinese literal for the
 * fullscreen side-button help.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material3.Icon
import com.tortaza.easybangumi4.ui.common.composeWith
import androidx.compose.material.icons.automirrored.filled.HelpOutline

internal object ComposableSingletonsPlayerSettingV2Kt1 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // When changed is 2 and the composer is skipping, the icon drawn earlier is reused instead of
    // emitted again.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Icon(Icons.AutoMirrored.Filled.HelpOutline, "全屏侧边按钮 说明", tint = V2Tokens.textSecondary) }
  }
}
