/*
 * Builds a two-argument function object identical in body to $5, $7 and $10, which hands the
 * click_to_retry string from composerString to a4_2.b unless the skip check succeeds.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.a4_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import app.util.composerString
import com.tortaza.easy_i18n.R

internal object `ComposableSingletons$LazyPagingKt$6` : (i_2?, Int) -> Unit {
  public override operator fun invoke(composer: i_2?, changed: Int): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x3) == 2 && (composer as m_2).C()) {
      // Reached only when changed and 3 equals 2 and C() on the composer cast to m_2 returns true;
      // that cast throws if composer is null.
      composer.P()
    } else {
      a4_2.b(
          composerString(composer, R.string.click_to_retry),
          null,
          0L,
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          null,
          composer,
          0,
          0,
          131070,
      )
    }
  }
}
