/*
 * Provides a shared composable lambda that emits no UI at all when invoked.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.runtime.Composable

internal object ComposableSingletonsCartoonDownloadComponentKt15 {

    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
    }
}
