package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.clickable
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
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonDownloadReqModel
import com.tortaza.easybangumi4.ui.common.MoeSnackBarData
import com.tortaza.easybangumi4.ui.common.heldComposable
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.v2.navigation.V2Routes

/**
 * Where the episodes chosen on the playback page download to: a local cartoon of the library or a new
 * one (name and first number; a taken name or number is warned), or the flat folder; then confirm.
 */
@Composable
fun CartoonDownloadDialog(model: CartoonDownloadReqModel, onDismiss: () -> Unit) {
    val state by model.state.collectAsState()
    val nav = LocalNavController.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("下载 ${state.count} 集") },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                Choice(composableOf(ComposableSingletons.DownloadToLocalLambda), !state.toFlat) { model.setFlat(false) }
                Choice(composableOf(ComposableSingletons.DownloadToFlatDirLambda), state.toFlat) { model.setFlat(true) }
                if (!state.toFlat) {
                    Text(stringResource(R.string.download_to), style = MaterialTheme.typography.labelLarge)
                    LazyColumn(Modifier.heightIn(max = 240.dp)) { CartoonDownloadStateLambda2(1, state, model).invoke(this) }
                    Choice(CartoonDownloadComponentSingleton7.content, state.localItemId == null) { model.chooseLocal(null) }
                    if (state.localItemId == null) {
                        OutlinedTextField(
                            state.newName, { CartoonDownloadCallbackLambda(model, 0).invoke(it) }, Modifier.fillMaxWidth().testTag("download_new_name"),
                            label = ComposableSingletonsCartoonDownloadComponentKt21.lambda1, singleLine = true,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(onDone = { CartoonDownloadStateLambda2(model, state).invoke(this) }),
                        )
                    }
                    OutlinedTextField(
                        state.startNumber, model::changeStartNumber, Modifier.fillMaxWidth().testTag("download_start_number"),
                        label = ComposableSingletonsCartoonDownloadComponentKt20.lambda1, singleLine = true,
                    )
                }
                Row(Modifier.fillMaxWidth().clickable(onClick = CartoonDownloadAction2(0, state, model)::invoke), verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(state.quick, { CartoonDownloadCallbackLambda(model, 1).invoke(it) })
                    Text("快速下载（不转码）")
                }
                when (val dialog = state.dialog) {
                    is CartoonDownloadReqModel.Dialog.NameRepeat -> {
                        Text("${stringResource(R.string.local_cartoon_name_repeat_reenter)}：${dialog.name}", color = MaterialTheme.colorScheme.error)
                    }
                    is CartoonDownloadReqModel.Dialog.NumberRepeat -> Row {
                        CartoonDownloadComponentSingleton3.content()
                        Text("：${dialog.numbers.joinToString()}", color = MaterialTheme.colorScheme.error)
                    }
                    null -> Unit
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = CartoonDownloadStateLambda(yb.a_2 { onDismiss() }, model, state, nav, 0)::invoke,
                enabled = state.enabled,
                content = ComposableSingletonsCartoonDownloadComponentKt17.lambda1,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsCartoonDownloadComponentKt18.lambda1) },
    )
}

@Composable
internal fun Choice(label: String, selected: Boolean, onClick: () -> Unit) = Choice({ Text(label) }, selected, onClick)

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
    model.changeName(name)
    return Unit
}

/** The quick download's box, and its row's tap (which turns it). */
fun onCheckedChange(model: CartoonDownloadReqModel, checked: Boolean): Unit? {
    model.setQuick(checked)
    return Unit
}

fun onConfirmClick(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State) = onCheckedChange(model, !state.quick)

fun onActionClick(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State) = onCheckedChange(model, !state.quick)

/** The name field's "done" key closes the keyboard. */
fun onTextScopeAction(model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State, scope: KeyboardActionScope): Unit? {
    scope.defaultKeyboardAction(ImeAction.Done)
    return Unit
}

/** The library's cartoons to download to, one choice each. */
fun lazyListItems(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, scope: LazyListScope): Unit? {
    scope.items(state.localItems, key = { it.itemId }) { item ->
        Choice(item.title, state.localItemId == item.itemId) { model.chooseLocal(item.itemId) }
    }
    return Unit
}

fun lazyGridItems(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, scope: LazyGridScope): Unit? {
    scope.items(state.localItems, key = { it.itemId }) { item ->
        Choice(item.title, state.localItemId == item.itemId) { model.chooseLocal(item.itemId) }
    }
    return Unit
}

/** The choices with the new cartoon's after them. */
fun lazyListSections(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, scope: LazyListScope): Unit? {
    lazyListItems(state, model, scope)
    scope.item { Choice(stringResource(R.string.new_local_cartoon), state.localItemId == null) { model.chooseLocal(null) } }
    return Unit
}

/** Confirm: the downloads start, the dialog closes ([onDone]) and a snack bar offers the download list. */
fun onClick(onDone: () -> Any?, model: CartoonDownloadReqModel, state: CartoonDownloadReqModel.State, nav: NavHostController): Unit? {
    if (model.confirm()) {
        onDone()
        moeSnackBar(MoeSnackBarData("已添加 ${state.count} 个下载任务", "查看", { CartoonDownloadSnackBarLambda(nav, 0).invoke(it) }))
    }
    return Unit
}

/** Confirm without the snack bar. */
fun onClick(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, onDone: () -> Any?): Unit? {
    if (model.confirm()) onDone()
    return Unit
}

fun onDownloadDialogClick(state: CartoonDownloadReqModel.State, model: CartoonDownloadReqModel, onDone: () -> Any?) = onClick(state, model, onDone)

/** The snack bar's action: the download list. */
fun onSnackBar(nav: NavHostController, data: MoeSnackBarData?): Unit? {
    nav.navigate(V2Routes.story(2))
    return Unit
}

/** A warning (a taken name or number) is taken note of: it goes so the form can be changed. */
fun onConfirm(model: CartoonDownloadReqModel, dialog: CartoonDownloadReqModel.Dialog?): Unit? {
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
