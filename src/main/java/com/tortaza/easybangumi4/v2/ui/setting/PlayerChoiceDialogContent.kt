package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

// Content of the choice dialog: one radio row per option, each row and its radio button select the option.
internal class PlayerChoiceDialogContent(
    private val options: List<Pair<Any?, String>>,
    private val onSelected: (Any?) -> Unit,
    private val selected: Any?,
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * One pass renders every option in list order. An empty list gives no rows, and options with
     * equal values all report that same value.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        if ((flags and 3) != 2 || !composer.skipping) {
            composeWith(composer, 0) { Options() }
            return
        }
        composer.skipToGroupEnd()
    }

    @Composable
    private fun Options() {
        val options = this.options
        val onSelected = this.onSelected
        val selected = this.selected
        Column {
            // Each pair is (value, label). Only the value is passed back through onSelected, so
            // the label can change without affecting what gets selected.
            for (option in options) {
                val value = option.component1()
                val label = option.component2()
                // The key covers both onSelected and this row's value, so reordering or
                // replacing options rebuilds the row action instead of keeping one that reports an
                // old value.
                val rowAction = remember(onSelected, value) { ChoiceDialogAction(onSelected, value, 0) }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { rowAction() }.padding(vertical = 7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Uses equals. A null selected matches an option whose value is null, and several
                    // options equal to selected would all show as checked.
                    val selectedMatch = selected == value
                    // The radio button keeps its own action under the same key as the row, so
                    // tapping the row or the radio always sends the same value.
                    val radioAction = remember(onSelected, value) { ChoiceDialogAction(onSelected, value, 1) }
                    // The checked state comes only from the comparison with selected. Clicking does
                    // not change it here; the caller must pass a new selected for the mark to move.
                    RadioButton(
                        selected = selectedMatch,
                        onClick = { radioAction() },
                        colors = RadioButtonDefaults.colors(selectedColor = V2Theme.colors.accent),
                    )
                    Text(label, modifier = Modifier.padding(start = 8.dp), color = V2Tokens.textPrimary)
                }
            }
        }
    }
}
