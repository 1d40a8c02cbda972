/*
 * Shows a clear icon button only while the search text is non-empty. Pressing it passes an empty
 * string to the change callback, which leaves updating the text to the caller.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/* 一键清空搜索词。 */
internal class StorySearchClearButton(
    private val text: String,
    private val onTextChange: (String) -> Unit,
) {
  private fun clearSearchText() {
    onTextChange("")
  }

    @Composable
    operator fun invoke() {
      if (text.isNotEmpty()) {
        IconButton(
            onClick = { clearSearchText() },
            content = ComposableSingletonsStoryV2Kt.lambda4)
      }
    }
}
