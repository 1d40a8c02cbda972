package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

/**
 * A dialog to choose several of [items] (shown by [label]), starting from [initSelection];
 * confirm hands the chosen ones, in the order of [items], to [onConfirm].
 */
@Composable
fun <T> EasyMutiSelectionDialog(
    show: Boolean,
    items: List<T>,
    initSelection: List<T>,
    title: @Composable () -> Unit,
    label: (T) -> String = { it.toString() },
    onConfirm: (List<T>) -> Unit,
    onDismissRequest: () -> Unit,
) {
    if (!show) return
    val selected = remember(items, initSelection) { mutableStateListOf<T>().apply { addAll(initSelection) } }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                items.forEach { item ->
                    val checked = item in selected
                    val toggle = { if (checked) selected.remove(item) else selected.add(item) }
                    Row(
                        Modifier.fillMaxWidth().clickable { toggle() },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = checked, onCheckedChange = { toggle() })
                        Text(label(item))
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onConfirm(items.filter { it in selected })
                onDismissRequest()
            }) { Text(stringResource(R.string.confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.cancel)) } },
    )
}
