/*
 * Renders the open_externally string resource as RowScope content, and lambda6 passes its row
 * receiver in as textButton.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

internal object ComposableSingletonsFlatLibraryV2Kt6 {
    @Composable
    fun invoke(
        textButton: RowScope,
    ) {
        Text(text = stringResource(R.string.open_externally))
    }
}
