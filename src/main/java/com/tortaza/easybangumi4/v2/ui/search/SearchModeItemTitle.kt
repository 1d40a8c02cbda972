/*
 * Shows the plain title of one search mode from searchModeTitle in the default text style;
 * SearchModeMenuContent uses it as each entry's text.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode

internal class SearchModeItemTitle(
    private val item: SearchMode,
) {
    @Composable operator fun invoke() {

                        Text(
                            text = searchModeTitle(item),
                        )
    }
}
