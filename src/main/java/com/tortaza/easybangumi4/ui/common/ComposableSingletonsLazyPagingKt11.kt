package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope as b_2
import androidx.compose.runtime.Composer as i_2
import androidx.compose.ui.Modifier

/**
 * itemScope is never read. This lambda only shows LoadingPage, passing fillMaxWidth with 1.0f.
 */
internal object `ComposableSingletons$LazyPagingKt$11` : (b_2, i_2?, Int) -> Unit {
  public override operator fun invoke(
    itemScope: b_2,
    composer: i_2?,
    changed: Int,
  ): Unit {
    // Skip when the composer reports that nothing changed
    if ((changed and 0x11) == 16 && composer!!.skipping) {
      // skipping is consulted only when changed masked with 0x11 equals 16. Any other value always
      // emits the page.
      composer.skipToGroupEnd()
    } else {
      composeWith(composer!!, 0) { LoadingPage(Modifier.fillMaxWidth(1.0f)) }
    }
  }
}
