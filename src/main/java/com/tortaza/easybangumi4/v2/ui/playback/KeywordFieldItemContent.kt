/*
 * Puts a full-width, single-line search field into a lazy list item. The field is controlled: it
 * shows only the keyword passed in, and every edit goes to onKeywordChange.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class KeywordFieldItemContent(
    private val keyword: String,
    private val onKeywordChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // If the caller does not feed the changed keyword back into a new instance, typed
        // characters will not appear.
        OutlinedTextField(
            value = keyword,
            onValueChange = onKeywordChange,
            singleLine = true,
            placeholder = { Text(text = "搜索本地番源") },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
