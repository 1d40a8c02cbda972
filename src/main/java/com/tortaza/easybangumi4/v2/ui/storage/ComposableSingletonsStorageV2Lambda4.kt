/*
 * Draws the filled Storage icon in the accent tint with no content description. It is the content
 * placed inside the rounded 36 dp surface built by lambda5.
 */
package com.tortaza.easybangumi4.v2.ui.storage

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material.icons.filled.Storage

// Accent-tinted icon shown inside the surface of lambda5
internal object ComposableSingletonsStorageV2Lambda4 {
  @Composable
  operator fun invoke() {
    // The padding belongs to the icon's modifier, so it puts 7 dp between the glyph and each edge
    // of the enclosing surface.
    Icon(imageVector = Icons.Filled.Storage, contentDescription = null, tint = V2Theme.colors.accent,
        modifier = Modifier.padding(7.dp))
  }
}
