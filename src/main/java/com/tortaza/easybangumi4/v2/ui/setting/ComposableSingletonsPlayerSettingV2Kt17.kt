package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Theme

internal object ComposableSingletonsPlayerSettingV2Kt17 : (RowScope, Composer, Int) -> Unit {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // Uses mask 17, as every RowScope singleton here does; Composer-only ones use 3. Changed 16
    // may skip, 17 never does.
    if ((changed and 17) == 16) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    a4_2.b(
      "恢复默认", null, V2Theme.getColors(composer, 6).accent, 0L, null, null,
      null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066,
    )
  }
}
