/*
 * Holds five composable lambdas for the extension screen. Each is built once by b_2.c with its own
 * integer key and kept in an internal val of this object, so every caller gets the same instance.
 * Each lambda takes a composer and a changed bitmask, and then either renders or calls
 * composer.B(). lambda_1 passes a localized string and a typography value to TextKt.b. The other
 * four pass a value derived from a_2.a_3.a and a localized string to IconKt.b.
 */
package com.tortaza.easybangumi4.ui.source_manage.extension

import androidx.compose.ui.res.StringResources_androidKt

import androidx.compose.material3.B_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k_2

import p.a_2

import q.c_2
import q.h0_2
import q.t_2

// Shared composable lambdas of the extension screen, created once and reused.
object `ComposableSingletons$ExtensionKt` {

    /**
     * The key 97048257 given to b_2.c is passed again to k_2.Q below, so keep the two in step when
     * editing.
     */
    internal val lambda_1: Function2<i_2, Int, Unit> = b_2.c(
      97048257,
      false
    ) { composer: i_2, changed: Int ->
      // Recompose unless nothing changed and the composer allows skipping.
      if ((changed and 11 != 2 || !composer.s())) {
        // k_2.Q here and k_2.P at the end are each guarded by k_2.H(), so they bracket the
        // rendering together. A return placed between them would skip the P call.
        if (k_2.H()) {
          k_2.Q(
            97048257,
            changed,
            -1,
            "com.tortaza.easybangumi4.ui.source_manage.extension.ComposableSingletons\$ExtensionKt.lambda-1.<anonymous> (Extension.kt:133)"
          )
        }
        // Only the localized string and this typography carry real values in the call below. The
        // remaining arguments are nulls, zeros and false.
        val typography = B_2.a.c(composer, B_2.b).m()
        TextKt.b(
          StringResources_androidKt.stringResource(
            2131886631,
            composer,
            6
          ),
          null,
          0L,
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          typography,
          composer,
          0,
          0,
          65534
        )
        if (k_2.H()) {
          k_2.P()
        }
      } else {
        // The bitmask test is (changed and 11) != 2. With changed = 2, 2 and 11 gives 2, so this
        // branch runs when composer.s() is true. With changed = 3, 3 and 11 gives 3, so the body
        // always renders.
        composer.B()
      }
    }

    /**
     * lambda_2 to lambda_5 share one shape. IconKt.b receives a factory result built from
     * a_2.a_3.a, a localized string, and the same trailing 0L, 0 and 12. Only the factory, the
     * resource id and the key differ.
     */
    internal val lambda_2: Function2<i_2, Int, Unit> = b_2.c(
      241259480,
      false
    ) { composer: i_2, changed: Int ->
      if ((changed and 11 != 2 || !composer.s())) {
        if (k_2.H()) {
          k_2.Q(
            241259480,
            changed,
            -1,
            "com.tortaza.easybangumi4.ui.source_manage.extension.ComposableSingletons\$ExtensionKt.lambda-2.<anonymous> (Extension.kt:101)"
          )
        }
        IconKt.b(
          c_2.a(a_2.a_3.a),
          StringResources_androidKt.stringResource(
            2131886187,
            composer,
            6
          ),
          null,
          0L,
          composer,
          0,
          12
        )
        if (k_2.H()) {
          k_2.P()
        }
      } else {
        composer.B()
      }
    }

    internal val lambda_3: Function2<i_2, Int, Unit> = b_2.c(
      438829508,
      false
    ) { composer: i_2, changed: Int ->
      if ((changed and 11 != 2 || !composer.s())) {
        if (k_2.H()) {
          k_2.Q(
            438829508,
            changed,
            -1,
            "com.tortaza.easybangumi4.ui.source_manage.extension.ComposableSingletons\$ExtensionKt.lambda-3.<anonymous> (Extension.kt:148)"
          )
        }
        // Written as q.a_2 because the bare a_2 in this file is the imported p.a_2, which supplies
        // the a_3.a argument.
        IconKt.b(
          q.a_2.a(a_2.a_3.a),
          StringResources_androidKt.stringResource(
            2131886325,
            composer,
            6
          ),
          null,
          0L,
          composer,
          0,
          12
        )
        if (k_2.H()) {
          k_2.P()
        }
      } else {
        composer.B()
      }
    }

    internal val lambda_4: Function2<i_2, Int, Unit> = b_2.c(
      -799254149,
      false
    ) { composer: i_2, changed: Int ->
      if ((changed and 11 != 2 || !composer.s())) {
        if (k_2.H()) {
          k_2.Q(
            -799254149,
            changed,
            -1,
            "com.tortaza.easybangumi4.ui.source_manage.extension.ComposableSingletons\$ExtensionKt.lambda-4.<anonymous> (Extension.kt:157)"
          )
        }
        IconKt.b(
          h0_2.a(a_2.a_3.a),
          StringResources_androidKt.stringResource(
            2131886685,
            composer,
            6
          ),
          null,
          0L,
          composer,
          0,
          12
        )
        if (k_2.H()) {
          k_2.P()
        }
      } else {
        composer.B()
      }
    }

    internal val lambda_5: Function2<i_2, Int, Unit> = b_2.c(
      -613286451,
      false
    ) { composer: i_2, changed: Int ->
      if ((changed and 11 != 2 || !composer.s())) {
        if (k_2.H()) {
          k_2.Q(
            -613286451,
            changed,
            -1,
            "com.tortaza.easybangumi4.ui.source_manage.extension.ComposableSingletons\$ExtensionKt.lambda-5.<anonymous> (Extension.kt:165)"
          )
        }
        IconKt.b(
          t_2.a(a_2.a_3.a),
          StringResources_androidKt.stringResource(
            2131886171,
            composer,
            6
          ),
          null,
          0L,
          composer,
          0,
          12
        )
        if (k_2.H()) {
          k_2.P()
        }
      } else {
        // This is the same skip path as in the other lambdas. Nothing is drawn, and k_2.P is not
        // called, which matches the k_2.Q call that did not run.
        composer.B()
      }
    }
}
