package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.i1_2
import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2

/**
 * itemScope is never read. This lambda only shows LoadingPage, passing i1_2.e with 1.0f.
 */
internal object `ComposableSingletons$LazyPagingKt$11` : (b_2, i_2?, Int) -> Unit {
  public override operator fun invoke(
    itemScope: b_2,
    composer: i_2?,
    changed: Int,
  ): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x11) == 16 && (composer as m_2).C()) {
      // C() is consulted only when changed masked with 0x11 equals 16. Any other value always
      // emits the page.
      composer.P()
    } else {
      `LoadingPage-cf5BqRc`(
          i1_2.e(androidx.compose.ui.n_2.b, 1.0f),
          null,
          0L,
          null,
          composer,
          6,
          14,
      )
    }
  }
}
