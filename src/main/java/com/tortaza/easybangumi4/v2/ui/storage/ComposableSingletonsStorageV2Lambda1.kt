/*
 * Draws the filled Restore icon in the theme accent tint, with no content description, so
 * accessibility services treat it as decorative.
 */
package com.tortaza.easybangumi4.v2.ui.storage

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.v2.theme.V2Theme

// 恢复：Restore icon - accent color
internal object ComposableSingletonsStorageV2Lambda1 {
  @Composable
  operator fun invoke() {
    // The padding sits inside the icon's own modifier, adding 9 dp of space on every side of the
    // glyph.
    Icon(imageVector = Icons.Filled.Restore,
        contentDescription = null, tint = V2Theme.colors.accent, modifier = Modifier.padding(9.dp))
  }
}
