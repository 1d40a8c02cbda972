/*
 * Compose pieces for the download settings screen: a row showing the chosen download encoding, a
 * radio list for picking one, and a dialog for entering a whole number. The row only sets a shared
 * MutableState flag, and the caller renders the chooser and receives picks through onSelected. The
 * dialog and the two plain functions below keep one rule: the text is empty or digits only, and
 * confirming yields a Long, or 0 when it cannot be parsed.
 */
@file:JvmMultifileClass
@file:JvmName("DownloadSettingV2Kt")

package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow

@Composable
internal fun ColumnScope.downloadEncodeRow(
    downloadPreference: CartoonDownloadPreference,
    downloadEncode: State<CartoonDownloadPreference.DownloadEncode>,
    showEncodeDialog: MutableState<Boolean>
) {

    // The label is the second half of the first pair whose encode equals the current value, or an
    // empty string when no pair matches.
    V2ActionRow(
        icon = Icons.Filled.HighQuality,
        title = stringResource(R.string.download_decode_type),
        value = downloadPreference.downloadEncodeSelection.firstOrNull { it.first == downloadEncode.value }?.second ?: "",
        onClick = {
            showEncodeDialog.value = true
        },
    )

}

@Composable
internal fun encodeOptions(options: List<Pair<CartoonDownloadPreference.DownloadEncode, String>>, onSelected: (CartoonDownloadPreference.DownloadEncode) -> Unit, selected: CartoonDownloadPreference.DownloadEncode) {
    Column {
        options.forEach { (encode, name) ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // The whole row and its radio button both call onSelected, so a tap anywhere
                    // on the line picks that option.
                    onSelected(encode)
                }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Exactly one button shows as selected only if the options hold no duplicate
                // encodes.
                RadioButton(
                    selected = selected == encode,
                    onClick = {
                        onSelected(encode)
                    },
                    colors = RadioButtonDefaults.colors(selectedColor = V2Theme.colors.accent),
                )
                Text(
                    text = name,
                    modifier = Modifier.padding(start = 8.dp),
                    color = V2Tokens.textPrimary,
                )
            }
        }
    }
}


@Composable
internal fun V2LongValueDialog(text: MutableState<String>, onConfirm: (Long) -> Unit) {

    // Dismissing also confirms, so tapping outside commits the current text just like the button
    // does.
    AlertDialog(
        onDismissRequest = { onConfirm(text.value.toLongOrNull()?:0L) },
        text = {
            TextField(
                value = text.value,
                onValueChange = {
                    // only digits are accepted
                    if(it.isNotEmpty() && it.any { !it.isDigit() }) {
                        // Returning here drops the edit, so the field keeps its last valid text;
                        // for example, typing "12a" leaves it at "12".
                        return@TextField
                    }
                    text.value = it
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = V2Theme.colors.accent,
                    cursorColor = V2Theme.colors.accent,
                ),
            )
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(text.value.toLongOrNull() ?: 0L) }
            ) {
                Text(text = stringResource(R.string.confirm))
            }
        }
    )

}

// Plain forms of the dialog's actions, as the shared handlers (DialogActionDispatcher,
// StringInputHandler) call them.

fun confirmLongValue(onConfirm: Function1<Long, *>, text: MutableState<String>): Unit? {
    // An empty text, or digits beyond Long range such as "99999999999999999999", make toLongOrNull
    // return null, so 0 is passed on.
    onConfirm(text.value.toLongOrNull() ?: 0L)
    // The result is always a non-null Unit, despite the nullable return type.
    return Unit
}

/** Takes the edit when it is empty or digits only. */
fun onLongValueInput(text: MutableState<String>, input: String): Unit? {
    // Any other input is ignored and leaves the previous text in place, matching the TextField
    // filter in the dialog.
    if (input.isEmpty() || input.all { it.isDigit() }) text.value = input
    return Unit
}
