/*
 * Forwards the bound flag to SourceChoiceTrailing for the local source row.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.runtime.Composable

internal class LocalSourceTrailingContent(
    private val isBound: Boolean,
) {
    @Composable
    operator fun invoke() {
        SourceChoiceTrailing(bound = isBound)
    }
}
