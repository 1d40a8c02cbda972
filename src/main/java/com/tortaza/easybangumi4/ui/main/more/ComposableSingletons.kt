/*
 * Gathers seventeen composable lambdas, each showing a text label or an icon, under one internal
 * object so other code in this package can reach each by a fixed property name. Each property only
 * points at a top-level value declared in its own file, and nothing here composes anything itself.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$MoreKt` {

    internal val lambda_1: @Composable () -> Unit = ComposableSingletons1

    /**
     * The numbering does not line up: lambda_2 through lambda_9 hold ComposableSingletons10
     * through 17, and lambda_10 through lambda_17 hold ComposableSingletons2 through 9.
     */
    internal val lambda_2: @Composable () -> Unit = ComposableSingletons10

    internal val lambda_3: @Composable () -> Unit = ComposableSingletons11

    internal val lambda_4: @Composable () -> Unit = ComposableSingletons12

    internal val lambda_5: @Composable () -> Unit = ComposableSingletons13

    internal val lambda_6: @Composable () -> Unit = ComposableSingletons14

    internal val lambda_7: @Composable () -> Unit = ComposableSingletons15

    internal val lambda_8: @Composable () -> Unit = ComposableSingletons16

    internal val lambda_9: @Composable () -> Unit = ComposableSingletons17

    internal val lambda_10: @Composable () -> Unit = ComposableSingletons2

    internal val lambda_11: @Composable () -> Unit = ComposableSingletons3

    internal val lambda_12: @Composable () -> Unit = ComposableSingletons4

    internal val lambda_13: @Composable () -> Unit = ComposableSingletons5

    internal val lambda_14: @Composable () -> Unit = ComposableSingletons6

    internal val lambda_15: @Composable () -> Unit = ComposableSingletons7

    internal val lambda_16: @Composable () -> Unit = ComposableSingletons8

    internal val lambda_17: @Composable () -> Unit = ComposableSingletons9
}
