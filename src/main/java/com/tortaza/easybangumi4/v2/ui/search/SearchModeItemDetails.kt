/*
 * Lays out a mode's title above its description in a top- and start-aligned column. The strings
 * come from searchModeTitle and searchModeDescription, and the colours from V2Tokens primary and
 * secondary text. SearchModeMenuContentAlt uses this column as the text of each dropdown entry.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal class SearchModeItemDetails(
    private val item: SearchMode,
) {
    @Composable operator fun invoke() {

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = searchModeTitle(item),
                                color = V2Tokens.textPrimary,
                            )
                            // The smaller 11sp size and secondary colour set the description apart
                            // from the title, which keeps the default text size.
                            Text(
                                text = searchModeDescription(item),
                                fontSize = 11.sp,
                                color = V2Tokens.textSecondary,
                            )
                        }
    }
}
