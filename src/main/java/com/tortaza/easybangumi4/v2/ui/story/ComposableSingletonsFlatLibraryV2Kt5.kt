/*
 * Renders the localized delete label as plain text with no receiver, reached through lambda5.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

internal object ComposableSingletonsFlatLibraryV2Kt5 {
    @Composable
    fun invoke() {
        Text(text = stringResource(R.string.delete))
    }
}
