/*
 * Multi-selection dialogs built on AlertDialog. The generic dialog keeps its choices in a snapshot
 * list and confirms them in the order of items. The tag dialog and the favourites dialog share the
 * private TagSelectionDialog. They differ in their starting selection, their list container
 * (LazyColumn or scrolled Column), and the variant number passed to the action objects. Rows
 * change the shared SnapshotStateList directly, so the checkboxes recompose. The helpers at the
 * end carry out the click, confirm and dismiss steps and return Unit.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag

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
    // While hidden, nothing is composed and the remembered selection is forgotten, so each opening
    // starts again from initSelection.
    if (!show) return
    // Keyed on both lists, so passing new lists resets the choice.
    val selected = remember(items, initSelection) { mutableStateListOf<T>().apply { addAll(initSelection) } }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                items.forEach { item ->
                    val checked = item in selected
                    // Uses the checked value read at this composition. Membership uses equals, so
                    // equal items share one checkbox state.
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

/** A dialog to choose some of [tags], none chosen at first; confirm hands the chosen ones to [onConfirm]. */
@Composable
fun EasyMutiSelectionDialog(
    show: Boolean,
    tags: List<CartoonTag>,
    title: @Composable () -> Unit,
    onConfirm: (List<CartoonTag>) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // As above, hiding the dialog forgets the selection, so it opens empty each time.
    if (!show) return
    // Starts empty, and is reset only when tags changes.
    val selection = remember(tags) { mutableStateListOf<CartoonTag>() }
    TagSelectionDialog(selection, title, onConfirm, onDismissRequest, 0) {
        // Rebuilt only when tags or the selection list's identity changes; it is called with the
        // LazyColumn's list scope.
        val rows = remember(tags, selection) { LayoutLambda(tags, 1, selection) }
        LazyColumn { rows(this) }
    }
}

/** The favourites' tag dialog: [tags] with [initSelection] chosen at first; confirm hands the chosen ones to [onConfirm]. */
@Composable
fun EasyMutiSelectionDialogStar(
    tags: List<CartoonTag>,
    initSelection: List<CartoonTag>,
    title: @Composable () -> Unit,
    onConfirm: (List<CartoonTag>) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Copies initSelection, so the caller's list is never changed.
    val selection = remember(tags, initSelection) { mutableStateListOf<CartoonTag>().apply { addAll(initSelection) } }
    TagSelectionDialog(selection, title, onConfirm, onDismissRequest, 1) {
        // All tags are composed at once in a scrolling Column, each as a variant 1 row.
        Column(Modifier.verticalScroll(rememberScrollState())) { tags.forEach { TagRow(it, selection, 1) } }
    }
}

/** Variant 0 is the plain tag dialog, 1 the favourites' one. */
@Composable
private fun TagSelectionDialog(
    selection: SnapshotStateList<CartoonTag>,
    title: @Composable () -> Unit,
    onConfirm: (List<CartoonTag>) -> Unit,
    onDismissRequest: () -> Unit,
    variant: Int,
    list: @Composable () -> Unit,
) {
    // The confirm list is cast to List<CartoonTag>. Variant 0 passes 0 to the action object, and
    // any other variant passes 2.
    val confirm = remember(selection, onConfirm, onDismissRequest) {
        @Suppress("UNCHECKED_CAST")
        MultiSelectionAction({ onConfirm(it as List<CartoonTag>) }, selection, { onDismissRequest() }, if (variant == 0) 0 else 2)
    }
    // Variant 0 passes 2, any other variant passes 4.
    val dismiss = remember(onDismissRequest) { DialogActionThunk(if (variant == 0) 2 else 4, { onDismissRequest() }) }
    // A tap outside the dialog or the back key calls onDismissRequest directly, not through
    // dismiss.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = list,
        confirmButton = { TextButton(onClick = { confirm() }) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onClick = { dismiss() }) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * selected is read at composition; the click object and the checkbox callback are built fresh on
 * every composition, not remembered.
 */
@Composable
private fun TagRow(tag: CartoonTag, selection: SnapshotStateList<CartoonTag>, variant: Int) {
    val selected = tag in selection
    Row(
        Modifier.fillMaxWidth().clickable { TagSelectionAction(selected, selection, tag, variant)() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = selected, onCheckedChange = { TagToggleCallback(selection, tag, variant)(it) })
        Text(tag.label)
    }
}

/** The rows of the plain tag dialog's list. */
@Suppress("UNCHECKED_CAST")
fun tagItems(tags: List<*>, selection: SnapshotStateList<*>, scope: LazyListScope): Unit? {
    // Both casts are unchecked; every row uses variant 0.
    scope.items(tags as List<CartoonTag>) { TagRow(it, selection as SnapshotStateList<CartoonTag>, 0) }
    return Unit
}

fun onTagClick(selection: SnapshotStateList<CartoonTag>, tag: CartoonTag, selected: Boolean): Unit? {
    // Toggles based on the state read at composition; remove takes out only the first equal
    // element.
    if (selected) selection.remove(tag) else selection.add(tag)
    return Unit
}

fun onTagCheckedChange(selection: SnapshotStateList<CartoonTag>, tag: CartoonTag, checked: Boolean): Unit? {
    // Repeating checked true never adds a duplicate; false removes one occurrence.
    if (!checked) selection.remove(tag) else if (tag !in selection) selection.add(tag)
    return Unit
}

/** Confirm: the chosen ones go to [onConfirm], then the dialog closes. */
fun invokeSelectionAndDismiss(onConfirm: (Any?) -> Any?, selection: SnapshotStateList<*>, onDismiss: () -> Any?): Unit? {
    // Hands over a copy in the order the tags were chosen, not in list order, and does so before
    // the dialog closes.
    onConfirm(selection.toList())
    onDismiss()
    return Unit
}

fun invokeActionAndDismiss(action: () -> Any?, onDismiss: () -> Any?): Unit? {
    // The dialog closes only after the action has returned.
    action()
    onDismiss()
    return Unit
}

/**
 * Closes without confirming anything.
 */
fun invokeDismiss(onDismiss: () -> Any?): Unit? {
    onDismiss()
    return Unit
}
