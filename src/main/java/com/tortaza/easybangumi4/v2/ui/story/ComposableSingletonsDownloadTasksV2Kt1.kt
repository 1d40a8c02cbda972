/*
 * Draws a filled check icon tinted with the surface token and padded 5 dp on every side, reached
 * through lambda1 of ComposableSingletonsDownloadTasksV2Kt.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.filled.Check

internal object ComposableSingletonsDownloadTasksV2Kt1 {
    @Composable
    fun invoke() {
        // The content description is an escaped string literal, not a string resource, so it does
        // not go through R.string like the other labels.
        Icon(
          imageVector = Icons.Filled.Check,
          contentDescription = "\u5df2\u9009\u62e9",
          tint = V2Tokens.surface,
          modifier = Modifier.padding(5.dp)
        )
    }
}
