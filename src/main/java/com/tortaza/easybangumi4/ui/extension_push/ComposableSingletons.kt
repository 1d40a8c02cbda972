/*
 * Holds ten Compose lambdas as properties of a singleton object, so each one is built once, when
 * the object initializes, through b_2.c with its own integer key and false. Every lambda follows
 * one path: a guard on the changed bits and composer.s() that ends in composer.B(); otherwise a
 * body bracketed by k_2.Q and k_2.P, which run only when k_2.H() is true. Six bodies pass a string
 * resource to TextKt.b, two pass one to IconKt.b, one hands lambda_4 to ListItemKt.a, and one
 * calls T_2.a. Five lambdas take (composer, changed), and five take a scope value before those.
 */
package com.tortaza.easybangumi4.ui.extension_push

import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.B_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.internal.b_2
import p.a_2
import q.c_2 as q_c_2
import q.r_2

/**
 * Compose Lambda
 */
object `ComposableSingletons$ExtensionPushKt` {

    /**
     * lambda-1
     */
    internal val lambda_1: Function2<i_2, Int, Unit> = b_2.c(1251280275, false, { composer: i_2, changed: Int ->
        if ((changed and 0x0b) == 2 && composer.s()) {
            // Reached only when changed masked with 0x0b equals 2 and composer.s() returns true.
            // For example, changed 2 gives 2 and lands here, while changed 3 gives 3 and runs the
            // body below. Every two-argument lambda in this object uses this same guard.
            composer.B()
        } else {
            // k_2.Q is called only when k_2.H() is true, and the closing k_2.P below is gated by
            // the same check, so the two calls stay paired. The key passed here matches the one
            // given to b_2.c.
            if (k_2.H()) {
                k_2.Q(1251280275, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-1.<anonymous> (ExtensionPush.kt:116)")
            }
            // The text comes from resource id 2131886325, looked up through the current composer.
            // The remaining arguments are the fixed values that the other text lambdas repeat.
            TextKt.b(
                StringResources_androidKt.stringResource(2131886325, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070
            )
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-10
     */
    internal val lambda_10: Function3<Q_2, i_2, Int, Unit> = b_2.c(1645750816, false, { textButtonScope: Q_2, composer: i_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            // Three-argument lambdas mask changed with 0x51 and compare the result to 16 instead.
            // Changed 16 lands here when composer.s() is true, while changed 17 gives 17 and runs
            // the body. The textButtonScope parameter is never read.
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(1645750816, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-10.<anonymous> (ExtensionPush.kt:256)")
            }
            TextKt.b(
                StringResources_androidKt.stringResource(2131886194, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070
            )
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-2
     */
    internal val lambda_2: Function2<i_2, Int, Unit> = b_2.c(-808086956, false, { composer: i_2, changed: Int ->
        if ((changed and 0x0b) == 2 && composer.s()) {
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(-808086956, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-2.<anonymous> (ExtensionPush.kt:122)")
            }
            // The first argument is q_c_2.a applied to a_2.a_3.a, and the second is the string for
            // resource id 2131886130.
            IconKt.b(q_c_2.a(a_2.a_3.a), StringResources_androidKt.stringResource(2131886130, composer, 6), null, 0L, composer, 0, 12)
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-3
     */
    internal val lambda_3: Function3<Q_2, i_2, Int, Unit> = b_2.c(-1773607107, false, { filledTonalButtonScope: Q_2, composer: i_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(-1773607107, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-3.<anonymous> (ExtensionPush.kt:151)")
            }
            // Uses resource id 2131886328; the filledTonalButtonScope parameter is not read.
            TextKt.b(
                StringResources_androidKt.stringResource(2131886328, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070
            )
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-4
     */
    internal val lambda_4: Function2<i_2, Int, Unit> = b_2.c(-2086976000, false, { composer: i_2, changed: Int ->
        if ((changed and 0x0b) == 2 && composer.s()) {
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(-2086976000, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-4.<anonymous> (ExtensionPush.kt:157)")
            }
            // This is the only text call here whose third argument is not 0L: it takes
            // B_2.a.a(composer, B_2.b).K(). Its last argument is 131066, which is 131070 minus 4.
            TextKt.b(
                StringResources_androidKt.stringResource(2131886329, composer, 6), null, B_2.a.a(composer, B_2.b).K(), 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-5
     */
    internal val lambda_5: Function3<c_2, i_2, Int, Unit> = b_2.c(-719503582, false, { itemScope: c_2, composer: i_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(-719503582, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-5.<anonymous> (ExtensionPush.kt:156)")
            }
            // Passes lambda_4 as the first argument, so lambda_4 must stay declared above this
            // property. Object properties initialize in declaration order, and a later declaration
            // would still be null when read here.
            ListItemKt.a(lambda_4, null, null, null, null, null, null, 0.0f, 0.0f, composer, 6, 510)
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-6
     */
    internal val lambda_6: Function3<c_2, i_2, Int, Unit> = b_2.c(572296101, false, { itemScope: c_2, composer: i_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(572296101, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-6.<anonymous> (ExtensionPush.kt:204)")
            }
            // There is no text in this body; it is a single T_2.a call, given SizeKt.i applied to
            // androidx.compose.ui.i_2.a and S.i_2.j(300).
            T_2.a(SizeKt.i(androidx.compose.ui.i_2.a, S.i_2.j(300)), composer, 6)
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-7
     */
    internal val lambda_7: Function2<i_2, Int, Unit> = b_2.c(-1395572997, false, { composer: i_2, changed: Int ->
        if ((changed and 0x0b) == 2 && composer.s()) {
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(-1395572997, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-7.<anonymous> (ExtensionPush.kt:214)")
            }
            // Uses resource id 2131886376, the same id that lambda_8 passes to its icon call.
            TextKt.b(
                StringResources_androidKt.stringResource(2131886376, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070
            )
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-8
     */
    internal val lambda_8: Function2<i_2, Int, Unit> = b_2.c(750993468, false, { composer: i_2, changed: Int ->
        if ((changed and 0x0b) == 2 && composer.s()) {
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(750993468, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-8.<anonymous> (ExtensionPush.kt:217)")
            }
            // Same structure as lambda_2, but the first argument is built with r_2.a rather than
            // q_c_2.a. The string id matches lambda_7.
            IconKt.b(r_2.a(a_2.a_3.a), StringResources_androidKt.stringResource(2131886376, composer, 6), null, 0L, composer, 0, 12)
            if (k_2.H()) {
                k_2.P()
            }
        }
    })

    /**
     * lambda-9
     */
    internal val lambda_9: Function3<Q_2, i_2, Int, Unit> = b_2.c(-233114007, false, { textButtonScope: Q_2, composer: i_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.B()
        } else {
            if (k_2.H()) {
                k_2.Q(-233114007, changed, -1, "com.tortaza.easybangumi4.ui.extension_push.ComposableSingletons\$ExtensionPushKt.lambda-9.<anonymous> (ExtensionPush.kt:239)")
            }
            // Uses resource id 2131886150. Like lambda_10, it ignores its textButtonScope
            // parameter and differs from that lambda only in key and id.
            TextKt.b(
                StringResources_androidKt.stringResource(2131886150, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070
            )
            if (k_2.H()) {
                k_2.P()
            }
        }
    })
}
