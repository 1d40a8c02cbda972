/*
 * Draws an accent-tinted check icon when the entry's item equals the selected mode and emits
 * nothing otherwise. In the mode menus, only the entry whose item matches mode carries the mark.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

/** Check mark shown next to the menu entry of the currently selected mode. */
internal class SearchModeItemCheck(
    private val mode: SearchMode,
    private val item: SearchMode,
) {
    @Composable operator fun invoke() {

                        if (mode == item) {
                            // A null contentDescription marks the check as decorative for
                            // accessibility services.
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                tint = V2Theme.colors.accent,
                            )
                        }
    }
}
