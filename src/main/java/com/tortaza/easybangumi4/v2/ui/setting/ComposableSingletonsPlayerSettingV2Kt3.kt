/*
 * Supplies a Material 3 bottom sheet drag handle colored with the divider token. The opt-in is
 * required because BottomSheetDefaults is marked experimental in Material 3.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsPlayerSettingV2Kt3 : (Composer, Int) -> Unit {

  @OptIn(ExperimentalMaterial3Api::class)
  override fun invoke(composer: Composer, changed: Int) {
    // When changed is 2 and the composer is skipping, the existing handle is left in place.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { BottomSheetDefaults.DragHandle(color = V2Tokens.divider) }
  }
}
