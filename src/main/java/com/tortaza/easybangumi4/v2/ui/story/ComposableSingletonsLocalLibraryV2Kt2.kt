/*
 * Draws a filled check icon tinted with the surface token and padded 4 dp on every side, 1 dp less
 * than the DownloadTasks check icon.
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

internal object ComposableSingletonsLocalLibraryV2Kt2 {
    @Composable
    fun invoke() {
        // Its content description is the same escaped literal that the DownloadTasks check icon
        // uses, not a string resource.
        Icon(
          imageVector = Icons.Filled.Check,
          contentDescription = "\u5df2\u9009\u62e9",
          tint = V2Tokens.surface,
          modifier = Modifier.padding(4.dp)
        )
    }
}
