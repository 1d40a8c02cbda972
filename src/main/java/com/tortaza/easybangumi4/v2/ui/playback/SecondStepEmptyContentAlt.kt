/*
 * A private variant, callable only within this file, that also delegates to EmptyVideoResult with
 * the keyword.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.SecondStepEmptyContentAlt(
    normalizedKeyword: String,
) {
    EmptyVideoResult(normalizedKeyword)
}
