/*
 * Draws the leading icon for one search mode, using the vector that searchModeIcon returns for
 * that mode and no content description.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode

internal class SearchModeItemIcon(
    private val item: SearchMode,
) {
    @Composable operator fun invoke() {

                        Icon(
                            imageVector = searchModeIcon(item),
                            contentDescription = null,
                        )
    }
}
