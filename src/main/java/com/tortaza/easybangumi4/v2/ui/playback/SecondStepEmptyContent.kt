/*
 * Shows the empty search result for the given normalized keyword by delegating to
 * EmptyVideoResult.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.SecondStepEmptyContent(
    normalizedKeyword: String,
) {
    EmptyVideoResult(normalizedKeyword)
}
