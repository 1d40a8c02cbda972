/*
 * Renders the localized cancel label as RowScope content through lambda7, the same text Kt4 shows
 * through lambda4.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

internal object ComposableSingletonsFlatLibraryV2Kt7 {
    @Composable
    fun invoke(
        textButton: RowScope,
    ) {
        Text(text = stringResource(R.string.cancel))
    }
}
