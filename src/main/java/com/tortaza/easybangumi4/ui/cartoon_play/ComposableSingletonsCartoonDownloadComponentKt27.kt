/*
 * Supplies a shared composable drawing the auto-mirrored back arrow, which flips in right-to-left
 * layouts, with the literal "back" as its content description.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object ComposableSingletonsCartoonDownloadComponentKt27 {

    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "back")
    }
}
