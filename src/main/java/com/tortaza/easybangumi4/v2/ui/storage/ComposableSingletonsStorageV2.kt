/*
 * Holds seven composable lambdas as stored values, each calling the invoke operator of the
 * matching object in this package. Lambda5 reuses lambda4 from here as its surface content.
 */
package com.tortaza.easybangumi4.v2.ui.storage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsStorageV2 {
  internal val lambda1: @Composable () -> Unit = { ComposableSingletonsStorageV2Lambda1() }

  /**
   * The RowScope receiver is forwarded as a plain argument; none of the three row-scoped callees
   * reads it.
   */
  internal val lambda2: @Composable RowScope.() -> Unit = { ComposableSingletonsStorageV2Lambda2(this) }

  internal val lambda3: @Composable () -> Unit = { ComposableSingletonsStorageV2Lambda3() }

  internal val lambda4: @Composable () -> Unit = { ComposableSingletonsStorageV2Lambda4() }

  internal val lambda5: @Composable () -> Unit = { ComposableSingletonsStorageV2Lambda5() }

  internal val lambda6: @Composable RowScope.() -> Unit = { ComposableSingletonsStorageV2Lambda6(this) }

  internal val lambda7: @Composable RowScope.() -> Unit = { ComposableSingletonsStorageV2Lambda7(this) }
}
