/*
 * Holds one composable lambda for the continue-watching bar: a Close icon with the secondary text
 * tint. Because it lives in an object, it is built once and every caller shares it.
 */
package com.tortaza.easybangumi4.v2.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tortaza.easybangumi4.v2.theme.V2Tokens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

// Shared composable lambdas of the continue-watching bar.
object ContinueWatchingBarSingletons {
    /**
     * With the icon's 24 dp default size, 20 dp of padding on each side makes a 64 dp square.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "\u5173\u95ed\u7ee7\u7eed\u89c2\u770b",
            tint = V2Tokens.textSecondary,
            modifier = Modifier.padding(20.dp)
        )
    }
}
