/*
 * Shows a fixed Chinese description of danmaku anti-overlap. A scrolling comment waits until the
 * previous one on its row is fully on screen, and it waits at most one second before some are
 * dropped.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import com.tortaza.easybangumi4.ui.common.composeWith

internal object ComposableSingletonsPlayerSettingV2Kt16 : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    composeWith(composer, 0) { Text("开启后，同一行前一条滚动弹幕完全进入屏幕，才允许下一条进入。此检查在屏蔽词、来源、复读合并、数量等筛选之后执行；最多等待 1 秒，超时会直接丢弃部分弹幕。只影响滚动弹幕。") }
  }
}
