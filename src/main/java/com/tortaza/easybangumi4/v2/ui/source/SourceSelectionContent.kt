/*
 * Shows a selection preference as a list of rows, each a text label followed by a radio button,
 * and writes the picked option back. The class holds the preference, a helper used to store it,
 * and two states shared with the caller: the current value and a show-dialog flag. invoke
 * remembers the list-building lambda from populateSelectionItems and hands it to LazyColumn. A tap
 * on a row or its radio button stores the option, updates the value state and sets the flag to
 * false.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tortaza.easybangumi4.plugin.api.component.preference.SourcePreference
import com.tortaza.easybangumi4.plugin.api.utils.api.PreferenceHelper
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * Renders the [SourcePreference.Selection] preference as a scrollable
 * list of selectable items.
 */
internal class SourceSelectionContent(
    private val preference: SourcePreference.Selection,
    private val preferenceHelper: PreferenceHelper,
    private val valueDelegate: MutableState<String>,
    private val showDialogDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val updatedPreference = preference
        val updatedPreferenceHelper = preferenceHelper
        val updatedValue = valueDelegate
        val updatedShowDialog = showDialogDelegate
        // Keying remember on all four inputs keeps one content lambda across recompositions and
        // rebuilds it only when one of them changes. A new value written into an existing state
        // object does not require a rebuild, because each row reads valueDelegate.value when it
        // composes.
        val content = remember(updatedPreference, updatedPreferenceHelper, updatedValue, updatedShowDialog) {
            populateSelectionItems(updatedPreference, updatedPreferenceHelper, updatedValue, updatedShowDialog)
        }
        LazyColumn(
            content = content,
        )
    }

    /**
     * The returned lambda adds one item per entry in preference.selections, so an empty list
     * yields no rows. No item keys are given, so duplicate entries each get a row and all show as
     * selected together.
     */
    companion object {
        /** Populates [LazyListScope] with one item per selectable option. */
        fun populateSelectionItems(
            preference: SourcePreference.Selection,
            preferenceHelper: PreferenceHelper,
            valueDelegate: MutableState<String>,
            showDialogDelegate: MutableState<Boolean>,
        ): LazyListScope.() -> Unit = {
            val selections = preference.selections
            items(selections) { value ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The option is stored first, then the shared value changes so the
                            // radio buttons recompose, then the dialog flag is cleared.
                            preferenceHelper.set(preference, value)
                            valueDelegate.value = value
                            showDialogDelegate.value = false
                        }
                        .padding(vertical = 7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f lets the label take the leftover width, pushing the radio button
                    // to the row's end.
                    Text(
                        text = value,
                        modifier = Modifier.weight(1f),
                        color = V2Tokens.textPrimary,
                    )
                    // The button is selected by string equality with the current value. For
                    // example, with selections ["A", "B"] and value "B", only the second button is
                    // on; tapping "A" sets the value to "A" and moves the selection there.
                    RadioButton(
                        selected = valueDelegate.value == value,
                        onClick = {
                            preferenceHelper.set(preference, value)
                            valueDelegate.value = value
                            showDialogDelegate.value = false
                        },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = V2Theme.colors.accent,
                        ),
                    )
                }
            }
        }
    }
}
