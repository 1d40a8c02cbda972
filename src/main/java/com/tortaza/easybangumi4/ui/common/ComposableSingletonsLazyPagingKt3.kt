package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as i_2
import app.util.composerString
import com.tortaza.easy_i18n.R

/**
 * Takes (composer, changed) and emits a Text with the click_to_retry string and no other argument.
 */
internal object `ComposableSingletons$LazyPagingKt$3` : (i_2?, Int) -> Unit {
  public override operator fun invoke(composer: i_2?, changed: Int): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x3) == 2 && composer!!.skipping) {
      // skipping is consulted only when the low two bits of changed equal 2. Any other value emits the
      // text.
      composer.skipToGroupEnd()
    } else {
      val text = composerString(composer!!, R.string.click_to_retry)
      composeWith(composer, 0) { Text(text) }
    }
  }
}
