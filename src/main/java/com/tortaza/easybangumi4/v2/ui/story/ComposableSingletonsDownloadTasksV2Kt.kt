/*
 * Holds one shared composable lambda that forwards to ComposableSingletonsDownloadTasksV2Kt1 to
 * draw its check icon.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDownloadTasksV2Kt {
    internal val lambda1: @Composable () -> Unit = {
        ComposableSingletonsDownloadTasksV2Kt1.invoke()
    }
}
