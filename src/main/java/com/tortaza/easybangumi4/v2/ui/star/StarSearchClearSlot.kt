/*
 * Trailing clear button for the star search field, shown only while the text is non-empty.
 * Clicking it reports an empty string through the caller's onTextChange.
 */
package com.tortaza.easybangumi4.v2.ui.star

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** StarSearchHeaderV2 中 text 非空时显示的清空按钮。 */
internal fun starSearchClearSlot(
    text: String,
    onTextChange: (String) -> Unit,
): @Composable () -> Unit = {
    if (text.isNotEmpty()) {
        IconButton(onClick = { clearSearch(onTextChange) }) {
            Icon(Icons.Filled.Clear, contentDescription = null)
        }
    }
}

/** 清空搜索文本。 */
private fun clearSearch(onTextChange: (String) -> Unit) {
    // The button hides only after the caller rebuilds the slot with the new empty text.
    onTextChange("")
}
