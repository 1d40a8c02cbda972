/*
 * Holds one fixed composable that draws a single line of text.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val sleepTimerLambda1: @Composable () -> Unit = {
    Text(text = "播完当前集后停止，不自动播放下一集")
}
