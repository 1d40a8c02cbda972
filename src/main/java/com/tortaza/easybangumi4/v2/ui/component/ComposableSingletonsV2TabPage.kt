/*
 * Holds one composable lambda whose body is empty, so it emits no UI.
 */
package com.tortaza.easybangumi4.v2.ui.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsV2TabPage {
    internal val lambda_1: @Composable () -> Unit = { }
}
