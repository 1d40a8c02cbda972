/*
 * Draws the auto-mirrored back arrow, which flips horizontally in right-to-left layouts, labelled
 * with the localized back string and reached through lambda2.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object ComposableSingletonsStoryV2Kt5 {
    @Composable
    fun invoke() {
        Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = stringResource(R.string.back)
        )
    }
}
