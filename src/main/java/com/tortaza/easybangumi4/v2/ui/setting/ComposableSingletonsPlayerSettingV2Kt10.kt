package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal object ComposableSingletonsPlayerSettingV2Kt10 : (RowScope, Composer, Int) -> Unit {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 17) == 16) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        // This return is needed; falling through would emit the text even though the group was
        // skipped.
        return
      }
    }
    a4_2.b(
      "取消", null, V2Theme.getColors(composer, 6).accent, 0L, null, null, null, 0L,
      null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066,
    )
  }
}
