package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope as b_2
import androidx.compose.runtime.Composer as i_2
import androidx.compose.ui.Modifier

/**
 * itemScope is never read. This lambda only shows LoadingPage.
 */
internal object `ComposableSingletons$LazyPagingKt$13` : (b_2, i_2?, Int) -> Unit {
  public override operator fun invoke(
    itemScope: b_2,
    composer: i_2?,
    changed: Int,
  ): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x11) == 16 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Passes fillMaxHeight here, where the $1, $2 and $11 loading lambdas pass fillMaxWidth, with
      // the same 1.0f.
      composeWith(composer!!, 0) { LoadingPage(Modifier.fillMaxHeight(1.0f)) }
    }
  }
}
