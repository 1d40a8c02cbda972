package com.tortaza.easybangumi4.ui.common

public object `ComposableSingletons$FastScrollToTopFabKt` {
  /**
   * The only entry. It wraps $1, the click_to_up_top lambda.
   */
  internal val lambda_1: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$FastScrollToTopFabKt$1`,
      -1229852938,
      false,
  )
}
