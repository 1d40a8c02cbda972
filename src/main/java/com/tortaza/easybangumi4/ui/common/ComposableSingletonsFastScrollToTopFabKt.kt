/*
 * Keeps one shared composable lambda that wraps the `$1` object, which draws the upward-arrow
 * Icon.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$FastScrollToTopFabKt` {
  internal val lambda_1: Function2<*, *, *> = composableLambdaInstance(
      -1229852938,
      false,
      `ComposableSingletons$FastScrollToTopFabKt$1`,
  )
}
