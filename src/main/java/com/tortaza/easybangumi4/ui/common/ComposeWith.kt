/*
 * Calls composable content directly with a Composer and changed flags that the caller already
 * holds.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable content with the composer that hand-lowered code (restart lambdas, lambda classes
 * that take a Composer) passes explicitly. A composable lambda is a (Composer, Int) function once
 * compiled.
 */
fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    // This unchecked cast requires content to accept exactly these two arguments.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
