package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material3.a4_2
import androidx.compose.runtime.Composer

internal object ComposableSingletonsPlayerSettingV2Kt16 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    // Passes 6 before the mask, as every literal-text call here does; the localizedString calls
    // pass 0.
    a4_2.b(
      "开启后，同一行前一条滚动弹幕完全进入屏幕，才允许下一条进入。此检查在屏蔽词、来源、复读合并、数量等筛选之后执行；最多等待 1 秒，超时会直接丢弃部分弹幕。只影响滚动弹幕。",
      null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070,
    )
  }
}
