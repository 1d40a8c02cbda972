/*
 * Draws a filled clear icon labelled with the localized clear string. No tint is given, so it
 * takes the current content color, and it is reached through lambda4.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.filled.Clear

internal object ComposableSingletonsStoryV2Kt7 {
    @Composable
    fun invoke() {
        Icon(
          imageVector = Icons.Filled.Clear,
          contentDescription = stringResource(R.string.clear)
        )
    }
}
