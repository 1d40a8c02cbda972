/*
 * Draws a filled delete icon in the secondary text color, labelled for accessibility with the
 * localized delete string.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.filled.Delete

internal object ComposableSingletonsFlatLibraryV2Kt2 {
    @Composable
    fun invoke() {
        // No modifier is passed, so size and padding come from the Icon defaults and the caller's
        // layout.
        Icon(
          imageVector = Icons.Filled.Delete,
          contentDescription = stringResource(R.string.delete),
          tint = V2Tokens.textSecondary
        )
    }
}
