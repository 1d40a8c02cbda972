/*
 * Draws a filled cancel icon labelled with the localized cancel string. It uses the current
 * content color since no tint is given, and it is reached through lambda5.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.filled.Cancel

internal object ComposableSingletonsStoryV2Kt8 {
    @Composable
    fun invoke() {
        Icon(
          imageVector = Icons.Filled.Cancel,
          contentDescription = stringResource(R.string.cancel)
        )
    }
}
