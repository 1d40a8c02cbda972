package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import app.util.composerString
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward

/**
 * Takes (composer, changed) and emits an Icon with the Icons.Filled.ArrowUpward value and the click_to_up_top
 * string.
 */
internal object `ComposableSingletons$FastScrollToTopFabKt$1` : (Composer?, Int) -> Unit {
  public override operator fun invoke(composer: Composer?, changed: Int): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x3) == 2 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The tint is the content colour that the composition provides here.
      val description = composerString(composer!!, R.string.click_to_up_top)
      composeWith(composer, 0) { Icon(Icons.Filled.ArrowUpward, description, tint = LocalContentColor.current) }
    }
  }
}
