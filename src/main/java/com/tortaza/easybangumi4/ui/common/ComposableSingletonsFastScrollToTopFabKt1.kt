package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.a0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.m_2
import com.tortaza.easy_i18n.R

/**
 * Takes (composer, changed) and emits y0_2.b with the ae.a_2.i() value and the click_to_up_top
 * string.
 */
internal object `ComposableSingletons$FastScrollToTopFabKt$1` : (i_2?, Int) -> Unit {
  public override operator fun invoke(composer: i_2?, changed: Int): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x3) == 2 && (composer as m_2).C()) {
      composer.P()
    } else {
      // The composer must be an m_2 on this path as well, since it is cast again to read
      // k(c0_2.a).
      androidx.compose.material3.y0_2.b(
          ae.a_2.i(),
          ae.c_2.h(composer, R.string.click_to_up_top),
          ((composer as m_2).k(androidx.compose.material3.c0_2.a) as a0_2).g,
          null,
          composer,
          0,
          4,
      )
    }
  }
}
