/*
 * Draws an outlined folder icon tinted with the secondary text token and padded 6 dp on each side,
 * reached through lambda1.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.outlined.Folder

internal object ComposableSingletonsFlatLibraryV2Kt1 {
    @Composable
    fun invoke() {
        // A null content description makes accessibility services skip this icon, so nearby text
        // has to carry its meaning.
        Icon(
          imageVector = Icons.Outlined.Folder,
          contentDescription = null,
          tint = V2Tokens.textSecondary,
          modifier = Modifier.padding(6.dp)
        )
    }
}
