/*
 * Holds seventeen shared function values, each made by one call to a_2 with an object named
 * `ComposableSingletons$EasyDialogKt$N`, an integer and false. Kotlin runs these initializers
 * once, in declaration order, on the first access to the object, so every later read returns the
 * same instance. Nine fields are typed Function2 and eight are typed Function3.
 */
package com.tortaza.easybangumi4.ui.common

public object `ComposableSingletons$EasyDialogKt` {
  /**
   * Field numbers do not match the object suffixes: lambda_1 takes $1, lambda_2 to lambda_9 take
   * $10 to $17, and lambda_10 to lambda_17 take $2 to $9, which is the order those suffixes sort
   * in as text.
   */
  internal val lambda_1: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$1`,
      -501323620,
      false,
  )

  /**
   * The star-projected Function3 type leaves the parameter types open, so a caller must cast it to
   * a concrete three-parameter function type before invoking it.
   */
  internal val lambda_2: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$10`,
      2124883415,
      false,
  )

  internal val lambda_3: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$11`,
      1338885525,
      false,
  )

  internal val lambda_4: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$12`,
      -146825272,
      false,
  )

  internal val lambda_5: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$13`,
      -1934695094,
      false,
  )

  internal val lambda_6: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$14`,
      -569474480,
      false,
  )

  internal val lambda_7: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$15`,
      -357381220,
      false,
  )

  internal val lambda_8: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$16`,
      -296825781,
      false,
  )

  internal val lambda_9: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$17`,
      945655202,
      false,
  )

  /**
   * lambda_10 is backed by $2, not $10, which sits behind lambda_2, so find a field by the object
   * it passes rather than by its own number.
   */
  internal val lambda_10: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$2`,
      1362335243,
      false,
  )

  internal val lambda_11: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$3`,
      1257676725,
      false,
  )

  internal val lambda_12: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$4`,
      1391796516,
      false,
  )

  internal val lambda_13: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$5`,
      -745159571,
      false,
  )

  internal val lambda_14: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$6`,
      -412269253,
      false,
  )

  internal val lambda_15: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$7`,
      -707093002,
      false,
  )

  internal val lambda_16: Function2<*, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$8`,
      -1707152155,
      false,
  )

  internal val lambda_17: Function3<*, *, *, *> = androidx.compose.runtime.internal.a_2(
      `ComposableSingletons$EasyDialogKt$9`,
      -580059744,
      false,
  )
}
