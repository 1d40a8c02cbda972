/*
 * Shows one past search keyword as small clickable text. A tap hands that same keyword back
 * through onSelect, and the caller decides what to do with it.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SearchHistoryItem(
    private val keyword: String,
    private val onSelect: (String) -> Unit,
) {
    @Composable operator fun invoke() {

                Text(
                    text = keyword,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .clickable { onSelect(keyword) }
                        .padding(horizontal = 13.dp, vertical = 8.dp),
                )
    }
}
