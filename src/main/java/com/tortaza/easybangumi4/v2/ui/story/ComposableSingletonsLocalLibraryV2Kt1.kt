/*
 * Draws a small filled star icon in the theme accent color, with an escaped string literal as its
 * content description.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material.icons.filled.Star

internal object ComposableSingletonsLocalLibraryV2Kt1 {
    @Composable
    fun invoke() {
        // Padding comes before size, so the 13 dp icon sits inside the padding. That makes it
        // 4+13+5 = 22 dp wide and 4+13+3 = 20 dp tall when the parent allows it.
        Icon(
          imageVector = Icons.Filled.Star,
          contentDescription = "\u5df2\u8ffd\u756a",
          tint = V2Theme.colors.accent,
          modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 5.dp, bottom = 3.dp).size(13.dp)
        )
    }
}
