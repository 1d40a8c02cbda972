package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import com.tortaza.easy_i18n.R

/**
 * Takes (composer, changed) and emits an Icon with the ae.a_2.i() value and the click_to_up_top
 * string.
 */
internal object `ComposableSingletons$FastScrollToTopFabKt$1` : (Composer?, Int) -> Unit {
  public override operator fun invoke(composer: Composer?, changed: Int): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x3) == 2 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The tint is the content colour that the composition provides here.
      val description = ae.c_2.h(composer!!, R.string.click_to_up_top)
      composeWith(composer, 0) { Icon(ae.a_2.i(), description, tint = LocalContentColor.current) }
    }
  }
}
