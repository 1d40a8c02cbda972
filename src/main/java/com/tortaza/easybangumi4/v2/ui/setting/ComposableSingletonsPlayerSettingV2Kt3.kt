package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.l_2
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsPlayerSettingV2Kt3 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    // 196608 is 3 shl 16; 15 sets bits 0–3, covering the four leading placeholder arguments.
    l_2.a.a(null, 0.0f, 0.0f, null, V2Tokens.getDivider(composer, 6), composer, 196608, 15)
  }
}
