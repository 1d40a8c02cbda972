/*
 * Holds twelve shared composable lambdas that supply icons, labels and RowScope button contents.
 * Each one delegates to a single numbered ComposableSingletonsStoryV2Kt object. The lambda numbers
 * do not match the target numbers, so check the call before editing either side.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsStoryV2Kt {
    internal val lambda1: @Composable () -> Unit = {
        ComposableSingletonsStoryV2Kt1.invoke()
    }

    /**
     * lambda2 to lambda5 call Kt5 to Kt8, lambda6 to lambda9 call Kt9 to Kt12, and lambda10,
     * lambda11 and lambda12 call Kt2, Kt3 and Kt4.
     */
    internal val lambda2: @Composable () -> Unit = {
        ComposableSingletonsStoryV2Kt5.invoke()
    }

    internal val lambda3: @Composable () -> Unit = {
        ComposableSingletonsStoryV2Kt6.invoke()
    }

    internal val lambda4: @Composable () -> Unit = {
        ComposableSingletonsStoryV2Kt7.invoke()
    }

    internal val lambda5: @Composable () -> Unit = {
        ComposableSingletonsStoryV2Kt8.invoke()
    }

    /**
     * lambda6 to lambda11 take a RowScope receiver and pass it on as this, while lambda1 to
     * lambda5 and lambda12 take none.
     */
    internal val lambda6: @Composable RowScope.() -> Unit = {
        ComposableSingletonsStoryV2Kt9.invoke(this)
    }

    internal val lambda7: @Composable RowScope.() -> Unit = {
        ComposableSingletonsStoryV2Kt10.invoke(this)
    }

    internal val lambda8: @Composable RowScope.() -> Unit = {
        ComposableSingletonsStoryV2Kt11.invoke(this)
    }

    internal val lambda9: @Composable RowScope.() -> Unit = {
        ComposableSingletonsStoryV2Kt12.invoke(this)
    }

    internal val lambda10: @Composable RowScope.() -> Unit = {
        ComposableSingletonsStoryV2Kt2.invoke(this)
    }

    internal val lambda11: @Composable RowScope.() -> Unit = {
        ComposableSingletonsStoryV2Kt3.invoke(this)
    }

    internal val lambda12: @Composable () -> Unit = {
        ComposableSingletonsStoryV2Kt4.invoke()
    }
}
