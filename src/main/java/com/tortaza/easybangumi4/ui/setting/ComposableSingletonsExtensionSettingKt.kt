/*
 * Holds six composable lambdas as fields. Each one is built once, on first access to the object,
 * and is then reused. Each wraps the content of the matching numbered singleton object, so every
 * caller gets the same instance back.
 */
package com.tortaza.easybangumi4.ui.setting

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsExtensionSettingKt {
  /**
   * Each field passes a different integer key, with false as composableLambdaInstance's tracked
   * flag. lambda_4 to lambda_6 wrap the web view label, the web view message and the settings
   * icon.
   */
  internal val lambda_1: Function2<Composer, Int, Any?> =
      composableLambdaInstance(394042437, false, ComposableSingletonsExtensionSettingKt1.content)

  internal val lambda_2: Function2<Composer, Int, Any?> =
      composableLambdaInstance(
          -1688508922,
          false,
          ComposableSingletonsExtensionSettingKt2.content,
      )

  internal val lambda_3: Function2<Composer, Int, Any?> =
      composableLambdaInstance(
          523907015,
          false,
          ComposableSingletonsExtensionSettingKt3.content,
      )

  internal val lambda_4: Function2<Composer, Int, Any?> =
      composableLambdaInstance(
          214747124,
          false,
          ComposableSingletonsExtensionSettingKt4.content,
      )

  internal val lambda_5: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-212522605, false, ComposableSingletonsExtensionSettingKt5.content)

  internal val lambda_6: Function2<Composer, Int, Any?> =
      composableLambdaInstance(
          -639792334,
          false,
          ComposableSingletonsExtensionSettingKt6.content,
      )
}
