/*
 * Holds two shared composable lambdas: lambda1 draws the accent star from Kt1, and lambda2 draws
 * the surface-tinted check mark from Kt2.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLocalLibraryV2Kt {
    internal val lambda1: @Composable () -> Unit = {
        ComposableSingletonsLocalLibraryV2Kt1.invoke()
    }

    internal val lambda2: @Composable () -> Unit = {
        ComposableSingletonsLocalLibraryV2Kt2.invoke()
    }
}
