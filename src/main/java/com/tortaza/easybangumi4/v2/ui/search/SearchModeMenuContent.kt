/*
 * Builds the entries of the search mode dropdown: one DropdownMenuItem per SearchMode value, each
 * with a title, a leading icon and a check shown only on the currently selected mode. Clicking an
 * entry reports that entry's mode through onModeChange and then sets the shared showModeMenu state
 * to false.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode

internal class SearchModeMenuContent(
    private val onModeChange: (SearchMode) -> Unit,
    private val showModeMenu: MutableState<Boolean>,
    private val mode: SearchMode,
) {
    /**
     * These parameters shadow the class properties of the same names, so mode here is the clicked
     * entry rather than the selected mode property.
     */
    private fun selectMode(
        onModeChange: (SearchMode) -> Unit,
        mode: SearchMode,
        showModeMenu: MutableState<Boolean>,
    ) {
                                onModeChange(mode)
                                showModeMenu.value = false
    }
    @Composable operator fun invoke(scope: ColumnScope) {

                            // SearchMode.entries yields the enum constants in declaration order,
                            // so the menu lists the modes in that order.
                            SearchMode.entries.forEach { item ->
                                DropdownMenuItem(
                                    text = { SearchModeItemTitle(item).invoke() },
                                    onClick = {
                                        selectMode(onModeChange, item, showModeMenu)
                                    },
                                    leadingIcon = { SearchModeItemIcon(item).invoke() },
                                    trailingIcon = { SearchModeItemCheck(mode, item).invoke() },
                                )
                            }
    }
}
