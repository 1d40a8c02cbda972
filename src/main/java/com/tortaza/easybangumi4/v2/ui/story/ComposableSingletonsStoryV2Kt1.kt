/*
 * Draws a filled search icon in the primary text color, labelled with the localized search string,
 * and is reached through lambda1.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.filled.Search

internal object ComposableSingletonsStoryV2Kt1 {
    @Composable
    fun invoke() {
        Icon(
          imageVector = Icons.Filled.Search,
          contentDescription = stringResource(R.string.search),
          tint = V2Tokens.textPrimary
        )
    }
}
