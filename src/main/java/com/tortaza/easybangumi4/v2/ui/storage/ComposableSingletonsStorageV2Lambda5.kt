/*
 * Draws a 36 dp square surface with rounded corners in the theme's accent container color. It
 * fills the surface with the storage icon held in ComposableSingletonsStorageV2.lambda4.
 */
package com.tortaza.easybangumi4.v2.ui.storage

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.v2.theme.V2Theme

// Rounded accent-container surface holding the icon of lambda4
internal object ComposableSingletonsStorageV2Lambda5 {
  @Composable
  operator fun invoke() {
    // The integer argument is a percent, so each corner radius is 9% of the shape size. For
    // example, 0.09 × 36 dp gives about 3.2 dp.
    Surface(modifier = Modifier.size(36.dp), shape = RoundedCornerShape(9),
        color = V2Theme.colors.accentContainer, content =
        ComposableSingletonsStorageV2.lambda4)
  }
}
