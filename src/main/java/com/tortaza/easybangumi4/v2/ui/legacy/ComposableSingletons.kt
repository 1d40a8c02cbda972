package com.tortaza.easybangumi4.v2.ui.legacy

import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.easybangumi4.v2.ui.home.HomeV2
import com.tortaza.easybangumi4.v2.ui.star.StarV2

// Shared composable content for the legacy screen adapters; the source bundle is not used.
public object ComposableSingletons {
  /**
   * Stored once in this object, so every caller reuses the same lambda instance across
   * recompositions.
   */
  internal val homeContent: @Composable (SourceBundle) -> Unit = {
    HomeV2()
  }

  internal val starContent: @Composable (SourceBundle) -> Unit = {
    StarV2()
  }
}
