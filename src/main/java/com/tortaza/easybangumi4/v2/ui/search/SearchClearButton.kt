/*
 * Shows a clear icon button only while text is non-empty. Tapping it passes an empty string to
 * onTextChange, so once the caller stores that value and recomposes with it, the button is no
 * longer emitted.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Trailing button of the search field that clears the text while there is any. */
internal class SearchClearButton(
    private val text: String,
    private val onTextChange: (String) -> Unit,
) {
    companion object { private fun clearText(onTextChange: (String) -> Unit) { onTextChange("") } }
    @Composable operator fun invoke() {

                        // With empty text this composes nothing at all, not a hidden or disabled
                        // button.
                        if (text.isNotEmpty()) {
                            IconButton(onClick = { clearText(onTextChange) }) {
                                Icon(Icons.Default.Clear, contentDescription = "clear")
                            }
                        }
    }
}
