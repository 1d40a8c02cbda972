/*
 * Draws the playback page's download dialog from CartoonDownloadReqModel's state flow. It collects
 * that state and shows the target step or the episodes step according to state.step. Every tap
 * goes through handler objects to the plain functions below, which call model methods. The model
 * owns all form state: flat or local, the chosen item, the new name, the start number, the quick
 * flag and any pending warning. The composables only read that state; the one exception is the
 * repeat dialog's text, which stays local until confirm. A pending state.dialog draws the repeat
 * dialog above the main one.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.IconButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel
import com.tortaza.easybangumi4.ui.common.OkImage
import com.tortaza.easybangumi4.ui.common.MoeSnackBarData
import com.tortaza.easybangumi4.ui.common.heldComposable
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.v2.navigation.V2Routes

/**
 * Where the episodes chosen on the playback page download to, in two steps: first a local cartoon of
 * the library (picked by its cover; the list can be read again) or a new one with its name, or the flat
 * folder; then the episodes' numbers in the cartoon (or their file names), and confirm. A taken name or
 * number opens a dialog to enter another. Back and reset (the form as it opened) in the title.
 */
@Composable
fun CartoonDownloadDialog(model: CartoonDownloadReqModel, onDismiss: () -> Unit) {
    // collectAsState recomposes the dialog on each new State, so every field below reads from one
    // snapshot.
    val state by model.state.collectAsState()
    val nav = LocalNavController.current
    // Only Step.EPISODES shows the second step; any other step value shows the target step.
    val episodesStep = state.step == CartoonDownloadReqModel.Step.EPISODES
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The leading icon button exists only on the episodes step, while the trailing one
                // beside the title shows on both steps.
                if (episodesStep) IconButton(onClick = CartoonDownloadDialogAction(model, 10)::invoke, content = ComposableSingletonsCartoonDownloadComponentKt27.lambda1)
                Text("下载 ${state.count} 集", Modifier.weight(1f))
                IconButton(onClick = CartoonDownloadDialogAction(model, 11)::invoke, content = CartoonDownloadComponentSingleton29.content)
            }
        },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                // The body is capped at 420 dp and scrolls, so a long episode list or library grid
                // cannot push the buttons off screen. Only one step is composed at a time.
                if (episodesStep) DownloadEpisodesStep(model, state) else DownloadTargetStep(model, state)
            }
        },
        confirmButton = {
            if (episodesStep) {
                // The handler gets the dismiss callback, the model, this state and the nav
                // controller, the same inputs as the four-argument onClick below, which closes
                // only after a successful model.confirm().
                TextButton(
                    onClick = CartoonDownloadStateLambda({ onDismiss() }, model, state, nav, 0)::invoke,
                    enabled = state.enabled,
                    content = ComposableSingletonsCartoonDownloadComponentKt17.lambda1,
                )
            } else {
                // The first step's button is gated by the same state.enabled flag as the episodes
                // step's confirm.
                TextButton(onClick = CartoonDownloadDialogAction(model, 5)::invoke, enabled = state.enabled, content = CartoonDownloadComponentSingleton4.content)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsCartoonDownloadComponentKt18.lambda1) },
    )
    // Composed after the main dialog so a pending warning sits on top of it; when state.dialog is
    // null nothing extra is drawn.
    state.dialog?.let { DownloadRepeatDialog(model, state, it) }
}

/** The first step: the flat folder, or a local cartoon of the library (by its cover) or a new one. */
@Composable
private fun DownloadTargetStep(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State) {
    // The two choices read !toFlat and toFlat, so exactly one of them is ever selected.
    Choice(composableOf(ComposableSingletons.DownloadToLocalLambda), !state.toFlat, CartoonDownloadDialogAction(model, 2)::invoke)
    Choice(composableOf(ComposableSingletons.DownloadToFlatDirLambda), state.toFlat, CartoonDownloadDialogAction(model, 3)::invoke)
    // The library grid, the refresh button and the new-name field are composed only while a local
    // target is chosen.
    if (!state.toFlat) {
        Text(stringResource(R.string.download_to), style = MaterialTheme.typography.labelLarge)
        // Adaptive(88.dp) fits as many columns of at least 88 dp as the width allows, so 300 dp
        // gives three. The 240 dp cap gives the grid a bounded height inside the scrolling column,
        // which Compose requires for a nested lazy grid.
        LazyVerticalGrid(GridCells.Adaptive(88.dp), Modifier.heightIn(max = 240.dp)) { CartoonDownloadStateLambda2(2, state, model).invoke(this) }
        TextButton(onClick = CartoonDownloadDialogAction(model, 12)::invoke, content = heldComposable(ComposableSingletons.RefreshLocalLambda))
        // The new-cartoon choice is selected exactly when no library item is chosen (localItemId
        // == null).
        Choice(CartoonDownloadComponentSingleton7.content, state.localItemId == null, CartoonDownloadDialogAction(model, 1)::invoke)
        // Only a new cartoon needs a name; picking a library item removes the field.
        if (state.localItemId == null) {
            OutlinedTextField(
                state.newName, { CartoonDownloadCallbackLambda(model, 0).invoke(it) }, Modifier.fillMaxWidth().testTag("download_new_name"),
                label = ComposableSingletonsCartoonDownloadComponentKt21.lambda1, singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { CartoonDownloadStateLambda2(model, state).invoke(this) }),
            )
        }
    }
    // Both the row tap and the checkbox change the quick flag. The row sends the inverse of the
    // snapshot's value, so quick = false sends true.
    Row(Modifier.fillMaxWidth().clickable(onClick = CartoonDownloadAction2(0, state, model)::invoke), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(state.quick, { CartoonDownloadCallbackLambda(model, 1).invoke(it) })
        Text("快速下载（不转码）")
    }
}

/** The second step: each episode's number in the local cartoon (from the first number), or its file name. */
@Composable
private fun DownloadEpisodesStep(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State) {
    // In flat mode no numbers are asked for; each episode is listed under the file name
    // model.flatFileName gives it.
    if (state.toFlat) {
        ComposableSingletonsCartoonDownloadComponentKt26.lambda1()
        state.episodes.forEach { Text(model.flatFileName(it), Modifier.padding(vertical = 4.dp)) }
    } else {
        ComposableSingletonsCartoonDownloadComponentKt19.lambda1()
        // Raw text goes straight to model.changeStartNumber with no filtering here, so any typed
        // characters reach the model.
        OutlinedTextField(
            state.startNumber, model::changeStartNumber, Modifier.fillMaxWidth().testTag("download_start_number"),
            label = ComposableSingletonsCartoonDownloadComponentKt20.lambda1, singleLine = true,
        )
        // computeItems pairs each episode with its number and runs on each recomposition, so
        // editing the start number updates every row at once.
        CartoonDownloadReqModel.State.computeItems(state).forEach { (episode, number) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Text(episode.label, Modifier.weight(1f))
                Text(number.toString())
            }
        }
    }
}

/** A taken name or number: another is entered here (or the warning goes). */
@Composable
private fun DownloadRepeatDialog(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State, dialog: CartoonDownloadReqModel.Dialog) {
    // remember is keyed on the dialog, so the field resets whenever a different warning arrives.
    // It is seeded with the taken name, or with the current start number for a number clash.
    // Typing changes only this local state until confirm.
    val text = remember(dialog) {
        mutableStateOf(if (dialog is CartoonDownloadReqModel.Dialog.NameRepeat) dialog.name else state.startNumber)
    }
    AlertDialog(
        onDismissRequest = CartoonDownloadDialogAction(model, 8)::invoke,
        title = {
            when (dialog) {
                is CartoonDownloadReqModel.Dialog.NameRepeat -> Text(stringResource(R.string.local_cartoon_name_repeat_reenter))
                is CartoonDownloadReqModel.Dialog.NumberRepeat -> CartoonDownloadComponentSingleton3.content()
            }
        },
        text = {
            Column {
                // The conflicting value is shown in the error color: the taken name, or the
                // clashing numbers joined by ", ", so [3, 4] reads "3, 4".
                when (dialog) {
                    is CartoonDownloadReqModel.Dialog.NameRepeat -> Text(dialog.name, color = MaterialTheme.colorScheme.error)
                    is CartoonDownloadReqModel.Dialog.NumberRepeat -> Text(dialog.numbers.joinToString(), color = MaterialTheme.colorScheme.error)
                }
                OutlinedTextField(
                    text.value, { onValueChange(text, it) }, Modifier.fillMaxWidth().testTag(DOWNLOAD_REPEAT_FIELD_TAG), singleLine = true,
                    label = if (dialog is CartoonDownloadReqModel.Dialog.NameRepeat) ComposableSingletonsCartoonDownloadComponentKt21.lambda1
                    else ComposableSingletonsCartoonDownloadComponentKt20.lambda1,
                )
            }
        },
        confirmButton = { TextButton(onClick = { onDialogAction(text, model, dialog) }, content = ComposableSingletonsCartoonDownloadComponentKt22.lambda1) },
        dismissButton = { TextButton(onClick = CartoonDownloadDialogAction(model, 4)::invoke, content = ComposableSingletonsCartoonDownloadComponentKt24.lambda1) },
    )
}

/** Tag of the field of the taken-name-or-number dialog. */
const val DOWNLOAD_REPEAT_FIELD_TAG = "download_repeat_field"

/**
 * Wraps a plain string label in Text and delegates to the composable-label overload.
 */
@Composable
internal fun Choice(label: String, selected: Boolean, onClick: () -> Unit) = Choice({ Text(label) }, selected, onClick)

/**
 * Both the row and the radio button take onClick, so a tap on the label or on the button itself
 * selects the choice.
 */
@Composable
private fun Choice(label: @Composable () -> Unit, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, onClick)
        label()
    }
}

// The dialog's handler targets (the handler classes of this package call them).

/** The new cartoon's name is typed. */
fun onTextChange(model: CartoonDownloadReqModel, name: String): Unit? {
    // Forwards the field's full text on each change; the model holds the name.
    model.changeName(name)
    return Unit
}

/** The quick download's box, and its row's tap (which turns it). */
fun onCheckedChange(model: CartoonDownloadReqModel, checked: Boolean): Unit? {
    model.setQuick(checked)
    return Unit
}

/**
 * Flips the quick flag from the state snapshot: quick = true sends false.
 */
fun onConfirmClick(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State) = onCheckedChange(model, !state.quick)

fun onActionClick(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State) = onCheckedChange(model, !state.quick)

/** The name field's "done" key closes the keyboard. */
fun onTextScopeAction(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State, scope: KeyboardActionScope): Unit? {
    // defaultKeyboardAction(ImeAction.Done) runs the platform's default Done behaviour for the
    // focused field.
    scope.defaultKeyboardAction(ImeAction.Done)
    return Unit
}

/** The library's cartoons to download to, one choice each. */
fun lazyListItems(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, scope: LazyListScope): Unit? {
    // Rows are keyed by itemId so each row's state follows its item when the list is read again.
    // Ids must be unique within localItems, because duplicate keys make a lazy list throw.
    scope.items(state.localItems, key = { it.itemId }) { item ->
        Choice(item.title, state.localItemId == item.itemId) { model.chooseLocal(item.itemId) }
    }
    return Unit
}

/** The library's cartoons by their covers; a cover picks its cartoon. */
fun lazyGridItems(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, scope: LazyGridScope): Unit? {
    // Same itemId keying as the list version, with the same rule that ids be unique.
    scope.items(state.localItems, key = { it.itemId }) { item ->
        val story = CartoonStoryItem(item)
        // The cover's click handler receives the tapped cover together with a CartoonStoryItem
        // wrapping this item.
        LocalCartoonCover(item.title, item.cartoonCover, state.localItemId == item.itemId) { CartoonPlayDispatcher(model, 0, story).invoke(it) }
    }
    return Unit
}

@Composable
private fun LocalCartoonCover(title: String, cover: CartoonCover, selected: Boolean, onClick: (CartoonCover) -> Unit) {
    // The selected cover takes the primary color for both its border and its title.
    val color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
    // The semantics selected flag exposes the chosen cover to accessibility and tests, and the tag
    // is built from the cover's id.
    Column(Modifier.padding(4.dp).clickable { onClick(cover) }.semantics { this.selected = selected }.testTag(downloadCoverTag(cover.id))) {
        // aspectRatio(3/4) sizes each cover from its cell width, so 88 dp wide gives about 117 dp
        // tall. Unselected covers get a 0 dp border.
        OkImage(Modifier.fillMaxWidth().aspectRatio(3f / 4f).border(if (selected) 2.dp else 0.dp, color), cover.coverUrl, title)
        Text(title, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
    }
}

/** Tag of a library cartoon's cover in the download dialog. */
fun downloadCoverTag(itemId: String) = "download_cover_$itemId"

/** The choices with the new cartoon's after them. */
fun lazyListSections(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, scope: LazyListScope): Unit? {
    // Library items come first, then the new-cartoon choice, which is selected while localItemId
    // is null.
    lazyListItems(state, model, scope)
    scope.item { Choice(stringResource(R.string.new_local_cartoon), state.localItemId == null) { model.chooseLocal(null) } }
    return Unit
}

/** Confirm: the downloads start, the dialog closes ([onDone]) and a snack bar offers the download list. */
fun onClick(onDone: () -> Any?, model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State, nav: NavHostController): Unit? {
    // When confirm() returns false nothing runs, so the dialog stays open.
    if (model.confirm()) {
        onDone()
        // The count in the message comes from the state captured when the button was built, not
        // from the model after confirm.
        moeSnackBar(MoeSnackBarData("已添加 ${state.count} 个下载任务", "查看", { CartoonDownloadSnackBarLambda(nav, 0).invoke(it) }))
    }
    return Unit
}

/** Confirm without the snack bar. */
fun onClick(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, onDone: () -> Any?): Unit? {
    // Uses the same gate as the snack-bar version: onDone runs only on a true confirm().
    if (model.confirm()) onDone()
    return Unit
}

fun onDownloadDialogClick(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, onDone: () -> Any?) = onClick(state, model, onDone)

/** The snack bar's action: the download list. */
fun onSnackBar(nav: NavHostController, data: MoeSnackBarData?): Unit? {
    // Always navigates with V2Routes.story(2), whatever snack bar data arrives.
    nav.navigate(V2Routes.story(2))
    return Unit
}

/** A warning (a taken name or number) is taken note of: it goes so the form can be changed. */
fun onConfirm(model: CartoonDownloadReqModel, dialog: CartoonDownloadReqModel.Dialog?): Unit? {
    // The warning's confirm and dismiss both just clear it through dismissDialog, whatever the
    // dialog argument holds.
    model.dismissDialog()
    return Unit
}

fun onDismiss(model: CartoonDownloadReqModel, dialog: CartoonDownloadReqModel.Dialog?) = onConfirm(model, dialog)

fun onValueChange(state: MutableState<String>, value: String): Unit? {
    state.value = value
    return Unit
}

fun onSecondaryValueChange(state: MutableState<String>, value: String) = onValueChange(state, value)

@JvmName("onDialogDismiss")
fun onDownloadDialogDismiss(): Unit? = Unit

fun emptyDownloadAction(): Unit? = Unit

/** A hand-lowered label (a composable lambda once compiled) taken as one, in its restart group. */
private fun composableOf(label: Function2<Any?, Any?, Any?>): @Composable () -> Unit = heldComposable(label)

// The steps' handler targets (CartoonDownloadDialogAction, CartoonDownloadAction, CartoonPlayDispatcher,
// and CartoonPlayComposeAction's and CartoonPlayStoryLambda's dialog kinds).

/** The first step's choices: a local cartoon, or the flat folder. */
fun onDownloadToLocalClick(model: CartoonDownloadReqModel): Unit? {
    model.setFlat(false)
    return Unit
}

fun onDownloadToFlatClick(model: CartoonDownloadReqModel): Unit? {
    model.setFlat(true)
    return Unit
}

/** A new local cartoon (named in the field) is chosen. */
fun onNewLocalCartoonClick(model: CartoonDownloadReqModel): Unit? {
    model.chooseLocal(null)
    return Unit
}

/** A library cartoon is picked by its [cover]. */
fun onCoverClick(model: CartoonDownloadReqModel, item: CartoonStoryItem, cover: CartoonCover): Unit? {
    // The id comes from the wrapped cartoonLocalItem, not from the tapped cover.
    model.chooseLocal(item.cartoonLocalItem.itemId)
    return Unit
}

/** Next: on to the episodes' step (a taken name is warned of first). */
fun onNextClick(model: CartoonDownloadReqModel): Unit? {
    model.next()
    return Unit
}

fun onDialogConfirm(model: CartoonDownloadReqModel): Unit? = onNextClick(model)

/** Back to the first step. */
fun onDialogBack(model: CartoonDownloadReqModel): Unit? {
    model.back()
    return Unit
}

fun onEpisodesBackClick(model: CartoonDownloadReqModel): Unit? = onDialogBack(model)

/** The form as it opened. */
fun onDialogReset(model: CartoonDownloadReqModel): Unit? {
    model.reset()
    return Unit
}

fun onEpisodesResetClick(model: CartoonDownloadReqModel): Unit? = onDialogReset(model)

/** The library's cartoons are read again. */
fun onDialogRefresh(model: CartoonDownloadReqModel): Unit? {
    model.refresh()
    return Unit
}

/** The taken-name-or-number dialog goes, the form as it was. */
fun onDialogDismiss(model: CartoonDownloadReqModel): Unit? {
    model.dismissDialog()
    return Unit
}

fun onRepeatDialogDismiss(model: CartoonDownloadReqModel): Unit? = onDialogDismiss(model)

fun onRepeatDialogCancel(model: CartoonDownloadReqModel): Unit? = onDialogDismiss(model)

/**
 * The taken-name-or-number dialog's confirm: the name (then on, if it is free now) or the first number
 * entered in [dialogState] takes the taken one's place.
 */
fun onDialogAction(dialogState: MutableState<*>, model: CartoonDownloadReqModel, dialog: CartoonDownloadReqModel.Dialog?): Unit? {
    // The held value becomes text through toString, and a null value becomes an empty string.
    val text = dialogState.value?.toString().orEmpty()
    when (dialog) {
        is CartoonDownloadReqModel.Dialog.NameRepeat -> {
            // The name is stored before next(), so the step change is tried with the new name
            // rather than the taken one.
            model.changeName(text)
            model.next()
        }
        is CartoonDownloadReqModel.Dialog.NumberRepeat -> model.changeStartNumber(text)
        // With no pending dialog, confirm only clears any warning.
        null -> model.dismissDialog()
    }
    return Unit
}

/** A choice of two handed to one callback: false for the first (a local cartoon), true for the second (the flat folder). */
fun onDownloadClick(callback: (Any?) -> Any?): Unit? {
    // The flat-folder choice is the other callback, which sends true.
    callback(false)
    return Unit
}

fun onDownloadSecondaryClick(callback: (Any?) -> Any?): Unit? {
    callback(true)
    return Unit
}
