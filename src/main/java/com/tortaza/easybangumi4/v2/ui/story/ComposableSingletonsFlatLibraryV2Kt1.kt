package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.FlatIcons
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsFlatLibraryV2Kt1 {
    @Composable
    fun invoke() {
        // Decorative only: contentDescription is null, so accessibility services skip it. The 6dp
        // padding insets it in its slot.
        Icon(
          imageVector = FlatIcons.flatLibrary,
          contentDescription = null,
          tint = V2Tokens.textSecondary,
          modifier = Modifier.padding(6.dp)
        )
    }
}
