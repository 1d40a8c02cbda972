/*
 * Matches the $2 object except that the first argument comes from i1_2.c instead of i1_2.e;
 * itemScope is never read, and the skip check tests changed and 0x11 against 16.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.i1_2
import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2

internal object `ComposableSingletons$LazyPagingKt$4` : (b_2, i_2?, Int) -> Unit {
  public override operator fun invoke(
    itemScope: b_2,
    composer: i_2?,
    changed: Int,
  ): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x11) == 16 && (composer as m_2).C()) {
      composer.P()
    } else {
      // Casting a null composer to m_2 throws, but that cast runs only when the mask test holds;
      // otherwise composer is passed on as it came in.
      `LoadingPage-cf5BqRc`(
          i1_2.c(androidx.compose.ui.n_2.b, 1.0f),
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
