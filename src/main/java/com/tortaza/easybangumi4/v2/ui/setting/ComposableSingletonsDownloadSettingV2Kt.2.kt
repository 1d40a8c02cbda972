package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.a_2

/**
 * Each field is built once on first access to this object, so all callers share one instance.
 */
internal object ComposableSingletonsDownloadSettingV2Kt {
  internal val lambda_1: (Composer, Int) -> Unit =
    a_2(ComposableSingletonsDownloadSettingV2Kt1, -568556289, false)

  internal val lambda_2: (RowScope, Composer, Int) -> Unit =
    a_2(ComposableSingletonsDownloadSettingV2Kt2, 1543719838, false)

  internal val lambda_3: (RowScope, Composer, Int) -> Unit =
    a_2(ComposableSingletonsDownloadSettingV2Kt3, 220540892, false)

  /**
   * Its type must match Kt4's invoke, which takes RowScope first.
   */
  internal val lambda_4: (RowScope, Composer, Int) -> Unit =
    a_2(ComposableSingletonsDownloadSettingV2Kt4, 1797585458, false)

  internal val lambda_5: (Composer, Int) -> Unit =
    a_2(ComposableSingletonsDownloadSettingV2Kt5, -1020278919, false)
}
