/*
 * Shows a muted message in a lazy list when the local source list has nothing to display, choosing
 * the text by whether a search keyword is present.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class EmptyStateItemContent(
    private val keyword: String,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val emptyText: String
        // isBlank is true for empty and whitespace-only keywords, so "  " yields the no-sources
        // text rather than the no-match text.
        emptyText = if (keyword.isBlank()) "暂无本地番源" else "没有找到匹配的本地番源"
        Text(
            text = emptyText,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
