/*
 * Holds eleven shared function values. Each is built once, when the object first initializes, by
 * passing a body object, an integer key and false to a_2. Each is exposed through a getter of the
 * same name, so callers reuse one instance instead of creating a new lambda on every use. The
 * fields are mutable @JvmField vars, so each getter returns whatever the field holds at the time
 * of the call.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.internal.a_2

object `ComposableSingletons$DanmakuComponentsKt` {

    // a_2 takes the lambda body, its group key and the tracked flag
    @JvmField
    var lambda_1: Function2<*, *, *> = a_2(DanmakuLambda1, 1257420515, false)

    /**
     * lambda_10 wraps DanmakuLambda2, not DanmakuLambda10. The fields sit in text order of their
     * names, while the body objects are numbered in declaration order.
     */
    @JvmField
    var lambda_10: Function2<*, *, *> = a_2(DanmakuLambda2, 860811683, false)

    @JvmField
    var lambda_11: Function2<*, *, *> = a_2(DanmakuLambda3, 801980025, false)

    @JvmField
    var lambda_2: Function2<*, *, *> = a_2(DanmakuLambda4, -279473997, false)

    @JvmField
    var lambda_3: Function2<*, *, *> = a_2(DanmakuLambda5, 1527996845, false)

    @JvmField
    var lambda_4: Function2<*, *, *> = a_2(DanmakuLambda6, -628130578, false)

    @JvmField
    var lambda_5: Function2<*, *, *> = a_2(DanmakuLambda7, 1510709295, false)

    @JvmField
    var lambda_6: Function2<*, *, *> = a_2(DanmakuLambda8, -645418128, false)

    @JvmField
    var lambda_7: Function2<*, *, *> = a_2(DanmakuLambda9, -701939452, false)

    /**
     * lambda_8 is the only three-argument function here; every other field takes two.
     */
    @JvmField
    var lambda_8: Function3<*, *, *, *> = a_2(DanmakuLambda10, 1334177596, false)

    @JvmField
    var lambda_9: Function2<*, *, *> = a_2(DanmakuLambda11, 973943034, false)

    /**
     * The getters read the live field, so a reassignment is visible to later callers.
     */
    fun `getLambda_1$app_compatRelease`(): Function2<*, *, *> = lambda_1

    fun `getLambda_10$app_compatRelease`(): Function2<*, *, *> = lambda_10

    fun `getLambda_11$app_compatRelease`(): Function2<*, *, *> = lambda_11

    fun `getLambda_2$app_compatRelease`(): Function2<*, *, *> = lambda_2

    fun `getLambda_3$app_compatRelease`(): Function2<*, *, *> = lambda_3

    fun `getLambda_4$app_compatRelease`(): Function2<*, *, *> = lambda_4

    fun `getLambda_5$app_compatRelease`(): Function2<*, *, *> = lambda_5

    fun `getLambda_6$app_compatRelease`(): Function2<*, *, *> = lambda_6

    fun `getLambda_7$app_compatRelease`(): Function2<*, *, *> = lambda_7

    fun `getLambda_8$app_compatRelease`(): Function3<*, *, *, *> = lambda_8

    fun `getLambda_9$app_compatRelease`(): Function2<*, *, *> = lambda_9
}
