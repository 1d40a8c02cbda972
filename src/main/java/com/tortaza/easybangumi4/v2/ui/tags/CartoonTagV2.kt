/*
 * Shows the tag manager as a reorderable list with create, rename and delete dialogs.
 * CartoonTagViewModel holds the tags and the open dialog; the screen reads both and sends every
 * edit back through it. Dragging a handle reports each crossed position through onMove and the
 * release through onDragEnd, so the view model sees every intermediate move and then the end of
 * the drag. The edit dialog keeps its own text state, seeded from a starting label, and hands the
 * final text to the chosen confirm action.
 */
package com.tortaza.easybangumi4.v2.ui.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.entity.CartoonTag
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.tags.CartoonTagViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable
import com.tortaza.easybangumi4.v2.ui.tags.`ComposableSingletons$CartoonTagV2Kt` as Pieces

/**
 * The tag manager: the tags in their order, dragged by the handle into a new one; a tap renames a
 * tag, the bin deletes it after a confirm, the header's button adds one.
 */
@Composable
fun CartoonTagV2() {
    val viewModel: CartoonTagViewModel = viewModel { CartoonTagViewModel() }
    val navController = LocalNavController.current
    // Both handlers are remembered per view model, so the reorder state keeps stable callbacks
    // across recompositions.
    val onMove = remember(viewModel) { TagReorderLambda(viewModel, 0) }
    val onDragEnd = remember(viewModel) { TagReorderLambda(viewModel, 1) }
    // The same state drives the LazyColumn's scrolling and the reorderable modifier, which ties
    // drag offsets to the list's items.
    val state = rememberReorderableLazyListState(
        onMove = { from, to -> onMove(from, to) },
        onDragEnd = { from, to -> onDragEnd(from, to) },
    )
    // Rebuilt when the reorder state changes, because the items need that state for their drag
    // handles.
    val content = remember(viewModel, state) { TagRenameLambda(viewModel, state, 0) }
    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        V2SecondaryHeader(stringResource(R.string.tag_manage), { navController.popBackStack() }) {
            IconButton(onClick = { viewModel.dialogCreate() }, content = Pieces.lambda_1)
        }
        LazyColumn(
            state = state.listState,
            modifier = Modifier.fillMaxSize().reorderable(state),
        ) {
            content(this)
        }
    }
    // Placed outside the column, it draws nothing while no dialog is set.
    CartoonTagDialogs(viewModel)
}

@Composable
private fun CartoonTagDialogs(viewModel: CartoonTagViewModel) {
    // The dialog value is read during composition, so setting or clearing it in the view model
    // opens or closes the matching dialog.
    when (val dialog = viewModel.dialog.value) {
        null -> Unit
        CartoonTagViewModel.Dialog.Create -> {
            val onConfirm = remember(viewModel) { TagEditLambda(viewModel, 1) }
            // A new tag starts from an empty field.
            CartoonTagEditDialogV2(stringResource(R.string.new_tag), "", { onConfirm(it) }, { viewModel.dialogDismiss() })
        }
        is CartoonTagViewModel.Dialog.Rename -> {
            // Remembered per dialog instance, so renaming another tag builds a fresh confirm bound
            // to that tag.
            val onConfirm = remember(viewModel, dialog) { TagRenameLambda(viewModel, dialog, 1) }
            CartoonTagEditDialogV2(stringResource(R.string.rename_tag), dialog.tag.label, { onConfirm(it) }, { viewModel.dialogDismiss() })
        }
        is CartoonTagViewModel.Dialog.Delete -> {
            // The confirm is bound to this Delete dialog, so it removes the tag that was shown
            // even if the list changes meanwhile.
            val onConfirm = remember(viewModel, dialog) { TagDialogLambda(viewModel, 1, dialog) }
            AlertDialog(
                onDismissRequest = { viewModel.dialogDismiss() },
                title = Pieces.lambda_4,
                text = { Text(dialog.tag.label, color = V2Tokens.textSecondary) },
                confirmButton = { TextButton(onClick = { onConfirm() }, content = Pieces.lambda_2) },
                dismissButton = { TextButton(onClick = { viewModel.dialogDismiss() }, content = Pieces.lambda_3) },
            )
        }
    }
}

/** A dialog to type a tag's label, starting from [initial]; confirm hands the text to [onConfirm]. */
@Composable
fun CartoonTagEditDialogV2(title: String, initial: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // Keyed on initial, so a different starting label resets the field. Typed text stays in this
    // local state until confirm.
    val text = remember(initial) { mutableStateOf(initial) }
    val onTextChange = remember(text) { TagEditLambda(text, 0) }
    // text is passed as the state holder and read at click time, so the confirm sends the latest
    // text; a new onConfirm builds a new handler.
    val onConfirmClick = remember(onConfirm, text) { TagDialogLambda(onConfirm, 0, text) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title, color = V2Tokens.textPrimary) },
        text = {
            OutlinedTextField(
                value = text.value,
                onValueChange = { onTextChange(it) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        confirmButton = { TextButton(onClick = { onConfirmClick() }, content = Pieces.lambda_7) },
        dismissButton = { TextButton(onClick = onDismiss, content = Pieces.lambda_8) },
    )
}

/** One tag: the drag handle, the label (a tap renames it) and the delete button. */
@Composable
fun CartoonTagItem(tag: CartoonTag, isDragging: Boolean, handle: Modifier, onRename: () -> Unit, onDelete: () -> Unit) {
    // The background changes while the row is dragged so the lifted row stands out. A click
    // anywhere on the row renames the tag.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isDragging) V2Theme.colors.surface2 else V2Tokens.warmBackground)
            .clickable(onClick = onRename)
            .padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding is applied after the drag modifier, so the 12dp gap to the label is part of the
        // drag area.
        Box(handle.padding(end = 12.dp)) { Pieces.lambda_5() }
        Text(tag.label, Modifier.weight(1f), color = V2Tokens.textPrimary, fontSize = 15.sp)
        IconButton(onClick = onDelete, content = Pieces.lambda_6)
    }
}

/**
 * Tag ids key both the lazy items and the ReorderableItem, and the two must match for a dragged
 * row to be found.
 */
fun cartoonTagKey(tag: CartoonTag): Any = tag.id

// Handlers

fun tagListContent(viewModel: CartoonTagViewModel, state: ReorderableLazyListState, scope: LazyListScope): Unit? {
    // Items come from viewModel.tags at composition time, so the list is drawn in whatever order
    // the view model holds after each move.
    scope.items(viewModel.tags, key = { cartoonTagKey(it) }) { tag ->
        // The LazyItemScope form of ReorderableItem animates with an API Compose no longer has.
        ReorderableItem(state, key = cartoonTagKey(tag), defaultDraggingModifier = Modifier) { isDragging ->
            CartoonTagItem(tag, isDragging, Modifier.detectReorder(state), { viewModel.dialogRename(tag) }, { viewModel.dialogDelete(tag) })
        }
    }
    return Unit
}

/**
 * Only the positions' indexes are passed on; their keys are not used.
 */
fun onTagMove(viewModel: CartoonTagViewModel, from: ItemPosition, to: ItemPosition): Unit? {
    viewModel.onMove(from.index, to.index)
    return Unit
}

/**
 * from and to are not used here; only the end of the drag is reported.
 */
fun moveTag(viewModel: CartoonTagViewModel, from: Int, to: Int): Unit? {
    viewModel.onDragEnd()
    return Unit
}

fun addTag(viewModel: CartoonTagViewModel, label: String): Unit? {
    viewModel.addTag(label)
    return Unit
}

/**
 * The tag comes from the dialog that was opened, not from a fresh lookup in the list.
 */
fun renameTag(viewModel: CartoonTagViewModel, dialog: CartoonTagViewModel.Dialog.Rename, label: String): Unit? {
    viewModel.rename(dialog.tag, label)
    return Unit
}

fun onTextChange(text: MutableState<String>, value: String): Unit? {
    text.value = value
    return Unit
}

/** The edit dialog's confirm: its text goes to [onConfirm]. */
fun onConfirm(onConfirm: (String) -> Unit, text: MutableState<String>): Unit? {
    onConfirm(text.value)
    return Unit
}

/**
 * Only a Delete dialog triggers an action. Any other dialog passed here does nothing, and the
 * dialog is not dismissed here.
 */
fun onDialogConfirm(viewModel: CartoonTagViewModel, dialog: CartoonTagViewModel.Dialog): Unit? {
    if (dialog is CartoonTagViewModel.Dialog.Delete) viewModel.delete(dialog.tag)
    return Unit
}

// Restarts for hand-lowered callers

fun recomposeCartoonTags(changed: Int, composer: Composer, force: Int): Unit? {
    // force is not used, and the lowest bit of changed is always set before the call.
    composeWith(composer, changed or 1, ::CartoonTagV2)
    return Unit
}

fun recomposeTag(title: String, initial: String, onConfirm: (Any?) -> Any?, onDismiss: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    // The Any? callbacks are wrapped into typed ones, so onConfirm receives the text as a String.
    composeWith(composer, changed or 1) { CartoonTagEditDialogV2(title, initial, { onConfirm(it) }, { onDismiss() }) }
    return Unit
}
