/*
 * Holds nine shared composable lambdas, and lambdaN calls the matching
 * ComposableSingletonsFlatLibraryV2KtN object. Callers can then pass one stable instance as an
 * icon, title, text or button content slot.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFlatLibraryV2Kt {
    /**
     * lambda1 and lambda2 supply icons with no receiver: an outlined folder and a labelled delete
     * icon.
     */
    internal val lambda1: @Composable () -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt1.invoke()
    }

    internal val lambda2: @Composable () -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt2.invoke()
    }

    /**
     * lambda3, lambda4, lambda6 and lambda7 take a RowScope receiver and pass this on, so they fit
     * RowScope content slots.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt3.invoke(this)
    }

    internal val lambda4: @Composable RowScope.() -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt4.invoke(this)
    }

    /**
     * lambda5, lambda8 and lambda9 produce plain Text with no receiver, which suits title or body
     * slots.
     */
    internal val lambda5: @Composable () -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt5.invoke()
    }

    internal val lambda6: @Composable RowScope.() -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt6.invoke(this)
    }

    internal val lambda7: @Composable RowScope.() -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt7.invoke(this)
    }

    internal val lambda8: @Composable () -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt8.invoke()
    }

    internal val lambda9: @Composable () -> Unit = {
        ComposableSingletonsFlatLibraryV2Kt9.invoke()
    }
}
