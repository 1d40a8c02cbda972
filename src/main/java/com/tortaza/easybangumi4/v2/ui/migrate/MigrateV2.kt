/*
 * Shows a migration screen that lists each favourite beside the title the chosen sources found for
 * it. MigrateViewModel, keyed by the task, owns the items, the checked set and the migration
 * itself. This file keeps only UI flags: a remove dialog, a migrate dialog, and a picker for one
 * item. Checking items swaps the normal header for a selection header with select all, invert and
 * remove. Confirming remove drops the selected items, and confirming migrate hands every item to
 * the view model. The small handler functions below either set these flags or forward calls to the
 * view model.
 */
package com.tortaza.easybangumi4.v2.ui.migrate

import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateAppBarNoArgRouter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateItemViewModel
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateViewModel
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateViewModelInfoRouter
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader

/**
 * A migration: each favourite of [infos] beside the title found for it in the sources [sourceKeys]
 * (a tap picks another), checked to be taken out of the task; the header starts the move of the
 * items that have a target. [onBack] leaves.
 */
@Composable
fun MigrateV2(infos: List<CartoonInfo>, sourceKeys: List<String>, onBack: () -> Unit) {
    // The key joins each favourite's source,id pair with "|" and appends "->" and the source keys.
    // For example, (bgm,1) and (bgm,2) into sources a,b give "bgm,1|bgm,2->a,b". The same task
    // reuses its view model, while the same items in another order make a different key.
    val taskKey = infos.joinToString("|") { "${it.source},${it.id}" } + "->" + sourceKeys.joinToString(",")
    // The factory runs only when no view model exists for this key, so infos and sourceKeys are
    // read only when the task is first created.
    val viewModel: MigrateViewModel = viewModel(key = taskKey) { MigrateViewModel(infos, sourceKeys) }
    val state = viewModel.state.value
    val removeDialog = remember { mutableStateOf(false) }
    val migrateDialog = remember { mutableStateOf(false) }
    // picking holds the item whose picker may open, and pickerVisible says whether it shows. The
    // picker appears only when both are set.
    val picking = remember { mutableStateOf<MigrateItemViewModel?>(null) }
    val pickerVisible = remember { mutableStateOf(false) }
    // Both handlers share the picking and pickerVisible states and differ only in their last
    // argument. A row's pick tap sets picking before it calls openPicker.
    val openPicker = remember(picking, pickerVisible) { MigrateStateLambda(picking, pickerVisible, 0) }
    val closePicker = remember(picking, pickerVisible) { MigrateStateLambda(picking, pickerVisible, 1) }
    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        // A non-empty selection replaces the normal header with the selection header. The header
        // with the start button returns once the selection is empty again.
        if (state.selection.isNotEmpty()) {
            val onSelectAll = remember(viewModel) { MigrateActionLambda(viewModel, 0) }
            val onReverse = remember(viewModel) { MigrateActionLambda(viewModel, 1) }
            // The remove button only opens a confirmation dialog; nothing leaves the task until
            // the dialog is confirmed.
            val onRemove = remember(removeDialog) { MigrateSideEffectLambda(removeDialog, 2) }
            MigrateSelectionHeaderV2(state.selection.size, { onSelectAll() }, { onReverse() }, { viewModel.clearSelection() }) {
                TextButton(onClick = { onRemove() }, content = ComposableSingletonsMigrateV2Kt.lambda1)
            }
        } else {
            val onStart = remember(migrateDialog) { MigrateSideEffectLambda(migrateDialog, 3) }
            val back = remember(onBack) { MigrateAppBarNoArgRouter(0, onBack) }
            V2SecondaryHeader(stringResource(R.string.cartoon_migrate), { back() }) {
                // Start is disabled while isMigrating, so no second migration can be started from
                // this button while one is running.
                TextButton(onClick = { onStart() }, enabled = !state.isMigrating) {
                    Text(stringResource(R.string.migrate_start), color = V2Theme.colors.accent)
                }
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by the same source,id pair used in the task key, so these pairs must
            // be unique in the list. This lets each row keep its remembered handlers when other
            // items leave.
            items(state.items, key = { "${it.info.source},${it.info.id}" }) { item ->
                val checked = CartoonInfoKey(item.info.id, item.info.source) in state.selection
                // The handler is rebuilt whenever checked flips, and its last argument is 1 for a
                // checked row and 0 for an unchecked one.
                val onCheck = remember(viewModel, item, checked) { MigrateViewModelInfoRouter(viewModel, item.info, if (checked) 1 else 0) }
                // The pick tap stores this row's item first and then opens the picker, so the
                // opening step already sees which item to show.
                MigrateItemV2(item, checked, { onCheck() }, { picking.value = item; openPicker() })
            }
        }
    }
    if (removeDialog.value) {
        // The selected items are read while the dialog is showing, so the removal acts on whatever
        // is selected at that moment.
        val items = viewModel.selectedItems()
        // Keyed on the item list, so a changed selection gives a handler that removes the current
        // items rather than earlier ones.
        val onConfirm = remember(viewModel, items) { MigrateSectionLambda(viewModel, items, removeDialog, 0) }
        val onDismiss = remember(removeDialog) { MigrateSideEffectLambda(removeDialog, 0) }
        AlertDialog(
            onDismissRequest = { onDismiss() },
            text = ComposableSingletonsMigrateV2Kt.lambda3,
            confirmButton = { TextButton(onClick = { onConfirm() }, content = ComposableSingletonsMigrateV2Kt.lambda1) },
            dismissButton = { TextButton(onClick = { onDismiss() }, content = ComposableSingletonsMigrateV2Kt.lambda2) },
        )
    }
    if (migrateDialog.value) {
        // Migration takes the whole item list, not the checked items. The selection is used only
        // for removal.
        val items = state.items
        val onConfirm = remember(viewModel, items) { MigrateSectionLambda(viewModel, items, migrateDialog, 1) }
        val onDismiss = remember(migrateDialog) { MigrateSideEffectLambda(migrateDialog, 1) }
        AlertDialog(
            onDismissRequest = { onDismiss() },
            text = ComposableSingletonsMigrateV2Kt.lambda6,
            confirmButton = { TextButton(onClick = { onConfirm() }, content = ComposableSingletonsMigrateV2Kt.lambda4) },
            dismissButton = { TextButton(onClick = { onDismiss() }, content = ComposableSingletonsMigrateV2Kt.lambda5) },
        )
    }
    // The picker shows only when an item is held and pickerVisible is true. Choosing a cover hands
    // it to the view model for that item and then closes the picker; dismissing only closes it.
    picking.value?.takeIf { pickerVisible.value }?.let { item ->
        MigratePickerV2(item, { cover -> onMigrateCoverSelected(item, viewModel, cover); closePicker() }) { closePicker() }
    }
}

/** The header while items are checked: leave, the count, select all, invert and [actions]. */
@Composable
fun MigrateSelectionHeaderV2(count: Int, onSelectAll: () -> Unit, onReverse: () -> Unit, onExit: () -> Unit, actions: @Composable () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The leading icon button calls onExit; the migration screen wires this to clearSelection.
        IconButton(onClick = onExit, content = ComposableSingletonsMigrateV2Kt.lambda7)
        // The count takes all the remaining width, which pushes the select-all, invert and actions
        // buttons to the end of the row.
        Text(count.toString(), Modifier.weight(1f), color = V2Tokens.textPrimary, fontSize = 18.sp)
        TextButton(onClick = onSelectAll, content = ComposableSingletonsMigrateV2Kt.lambda8)
        TextButton(onClick = onReverse, content = ComposableSingletonsMigrateV2Kt.lambda9)
        // actions defaults to nothing; the migration screen passes its remove button here.
        actions()
    }
}

/** One favourite: its check box, its name and source, and the target picked for it (a tap picks another). */
@Composable
private fun MigrateItemV2(item: MigrateItemViewModel, checked: Boolean, onCheck: () -> Unit, onPick: () -> Unit) {
    val itemState = item.state.value
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = { onCheck() })
        Column(Modifier.weight(1f)) {
            Text(item.info.name, color = V2Tokens.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // An empty sourceName falls back to the raw source key.
            Text(item.info.sourceName.ifEmpty { item.info.source }, color = V2Tokens.textSecondary, fontSize = 12.sp, maxLines = 1)
        }
        Icon(Icons.AutoMirrored.Filled.ArrowForward, null, Modifier.padding(horizontal = 4.dp).size(18.dp), tint = V2Tokens.textSecondary)
        Column(
            Modifier.weight(1f).clip(RoundedCornerShape(8.dp)).clickable(enabled = MigrateItemViewModel.MigrateItemState.readState(itemState), onClick = onPick).padding(4.dp),
        ) {
            val selected = itemState.selected
            // Searching takes priority: the spinner shows even when a target is already set. With
            // no search running and no target, the failure text invites a tap to search.
            when {
                itemState.isSearching -> CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                selected == null -> Text(stringResource(R.string.migrate_cover_failed_click_to_search), color = V2Tokens.error, fontSize = 12.sp)
                else -> {
                    Text(selected.title, color = V2Tokens.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // The source line shows the label of the result whose sourceKey equals the
                    // target's source, or the raw source otherwise. For example, a target from "a"
                    // with a result labelled "Source A" for "a" shows "Source A".
                    Text(itemState.results.find { it.sourceKey == selected.source }?.label ?: selected.source, color = V2Tokens.textSecondary, fontSize = 12.sp, maxLines = 1)
                }
            }
            // The status line goes under the target. Waiting adds nothing, Done uses the accent
            // colour, and Stopped and Failed use the error colour.
            when (itemState.status) {
                MigrateItemViewModel.Status.Waiting -> Unit
                MigrateItemViewModel.Status.Migrating -> Text(stringResource(R.string.migrating), color = V2Tokens.textSecondary, fontSize = 12.sp)
                MigrateItemViewModel.Status.Done -> Text(stringResource(R.string.migrate_sus), color = V2Theme.colors.accent, fontSize = 12.sp)
                MigrateItemViewModel.Status.Stopped -> Text("目标已有记录", color = V2Tokens.error, fontSize = 12.sp)
                MigrateItemViewModel.Status.Failed -> Text(stringResource(R.string.source_error), color = V2Tokens.error, fontSize = 12.sp)
            }
        }
    }
}

/** The titles the sources found for [item]; a tap picks one. */
@Composable
private fun MigratePickerV2(item: MigrateItemViewModel, onPick: (CartoonCover) -> Unit, onDismiss: () -> Unit) {
    val itemState = item.state.value
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.choose_source), color = V2Tokens.textPrimary) },
        text = {
            LazyColumn(Modifier.heightIn(max = 420.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each result adds a label row, followed by its covers, or by a single message row
                // when it found none.
                itemState.results.forEach { result ->
                    item { Text(result.label, color = V2Theme.colors.accent, fontSize = 13.sp) }
                    // With no covers, the row shows the result's error message if it has one, or
                    // the empty text otherwise.
                    if (result.covers.isEmpty()) {
                        item {
                            Text(result.error?.message ?: stringResource(R.string.is_empty), color = V2Tokens.textSecondary, fontSize = 12.sp)
                        }
                    }
                    items(result.covers) { cover ->
                        val picked = cover == itemState.selected
                        Text(
                            cover.title,
                            Modifier.fillMaxWidth().clip(RoundedCornerShape(6.dp))
                                .background(if (picked) V2Theme.colors.accentContainer else V2Tokens.surface)
                                .clickable { onPick(cover) }.padding(8.dp),
                            color = V2Tokens.textPrimary,
                        )
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsMigrateV2Kt.lambda2) },
    )
}

// Handlers

fun onMigrateCoverSelected(item: MigrateItemViewModel, viewModel: MigrateViewModel, cover: CartoonCover): Unit? {
    // Hands the chosen cover to the view model for this one item; the screen closes the picker
    // after this returns.
    viewModel.onCoverSelected(item, cover)
    return Unit
}

fun onViewModelAction(viewModel: MigrateViewModel): Unit? {
    viewModel.selectAll()
    return Unit
}

fun onAlternateViewModelAction(viewModel: MigrateViewModel): Unit? {
    viewModel.reverseSelection()
    return Unit
}

/** The remove dialog was confirmed: [items] leave the task. */
fun onRemoveItems(viewModel: MigrateViewModel, items: List<MigrateItemViewModel>, dialog: MutableState<Boolean>): Unit? {
    // The dialog is hidden before the removal starts, so it is already gone when the list changes.
    dialog.value = false
    viewModel.remove(items)
    return Unit
}

/** The migrate dialog was confirmed: [items] move. */
fun onMigrateItems(viewModel: MigrateViewModel, items: List<MigrateItemViewModel>, dialog: MutableState<Boolean>): Unit? {
    // The dialog closes first, and then the given items go to the view model to migrate.
    dialog.value = false
    viewModel.migrate(items)
    return Unit
}

fun onRemoveDialogDismiss(dialog: MutableState<Boolean>): Unit? {
    dialog.value = false
    return Unit
}

fun onMigrateDialogDismiss(dialog: MutableState<Boolean>): Unit? {
    dialog.value = false
    return Unit
}

fun onStateAction(dialog: MutableState<Boolean>): Unit? {
    dialog.value = true
    return Unit
}

fun onAlternateStateAction(dialog: MutableState<Boolean>): Unit? {
    dialog.value = true
    return Unit
}

/** Opens the picker of the item in [state] (none: it stays closed). */
fun onStatePairAction(state: State<*>, visible: MutableState<Boolean>): Unit? {
    // Any non-null value counts as an item, since state is State<*>. A null value leaves the
    // picker hidden even on an open request.
    visible.value = state.value != null
    return Unit
}

/** Closes the picker. */
fun onAlternateStatePairAction(state: State<*>, visible: MutableState<Boolean>): Unit? {
    visible.value = false
    return Unit
}

fun recomposeContent(count: Int, onSelectAll: () -> Any?, onReverse: () -> Any?, onExit: () -> Any?, changed: Int, composer: Composer, force: Int): Unit? {
    // Wraps the three handlers as lambdas whose results are dropped, and leaves actions at its
    // default, so the restarted header shows no extra actions.
    composeWith(composer, changed or 1) { MigrateSelectionHeaderV2(count, { onSelectAll() }, { onReverse() }, { onExit() }) }
    return Unit
}

// Targets of the migrate handlers of ui/search_migrate/migrate (MigrateAppBarNoArgRouter,
// MigrateInfoNoArgRouter, MigrateStateIndexedRouter).

fun invokeBack(action: () -> Any?): Any? = action()
/**
 * Like invokeBack, each of these runs the given action and returns its result unchanged; the
 * CartoonInfo variants pass info straight through.
 */
fun invokeAction(action: () -> Any?): Any? = action()
fun runBackAction(action: () -> Any?): Any? = action()
fun runConfirmAction(action: () -> Any?): Any? = action()
fun onCartoonClick(action: (CartoonInfo) -> Any?, info: CartoonInfo): Any? = action(info)
fun onCartoonLongClick(action: (CartoonInfo) -> Any?, info: CartoonInfo): Any? = action(info)
fun onCartoonAction(action: (CartoonInfo) -> Any?, info: CartoonInfo): Any? = action(info)

/**
 * The menu and dialog helpers set or flip a Boolean state through the three functions below.
 */
fun showMenu(state: MutableState<Boolean>): Unit? = enableState(state)
fun hideMenu(state: MutableState<Boolean>): Unit? = disableState(state)
fun toggleMenu(state: MutableState<Boolean>): Unit? = toggleState(state)
fun openDialog(state: MutableState<Boolean>): Unit? = enableState(state)
fun closeDialog(state: MutableState<Boolean>): Unit? = disableState(state)

fun toggleState(state: MutableState<Boolean>): Unit? {
    // Flips the value: false becomes true, and a second call makes it false again.
    state.value = !state.value
    return Unit
}

fun enableState(state: MutableState<Boolean>): Unit? {
    state.value = true
    return Unit
}

fun disableState(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}
