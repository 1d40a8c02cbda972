/*
 * Builds the add-source page on a SourcePushViewModel. The page reads one state snapshot from the
 * view model's flow and draws from it the list of ways, the input field, the file and push
 * buttons, and two dialogs. Input goes back to the view model in two ways: through handler objects
 * remembered once per view model, and through the top-level functions below. Each of those
 * functions calls one view model method and returns Unit. The in-progress dialog depends only on
 * state.pushing and the outcome dialog only on state.message, so both can be on screen at once.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.source_push.SourcePushActionLambda
import com.tortaza.easybangumi4.ui.source_push.SourcePushInputHandler
import com.tortaza.easybangumi4.ui.source_push.SourcePushType
import com.tortaza.easybangumi4.ui.source_push.SourcePushViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import com.tortaza.easybangumi4.ui.common.heldComposable

/**
 * Adding a source: pick the way (repository, file URL, code), fill it in and push; or pick a
 * script file. A dialog shows the push under way (cancel) and its outcome.
 */
@Composable
fun SourcePushV2() {
    // viewModel scopes the view model to the current ViewModelStoreOwner, so it survives
    // recomposition and configuration changes. The factory lambda runs only when no instance
    // exists yet.
    val vm: SourcePushViewModel = viewModel { SourcePushViewModel() }
    val nav = LocalNavController.current
    // These are two handlers over the same view model, told apart by their second argument.
    // remember(vm) keeps each instance stable across recompositions, so the field and the launcher
    // keep the same callback objects.
    val onInput = remember(vm) { SourcePushInputHandler(vm, 0) }
    val onFile = remember(vm) { SourcePushInputHandler(vm, 1) }
    // GetContent opens the system picker. The uri is null when the user backs out, and it is
    // handed to onFile as it is in either case.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> onFile.invoke(uri) }
    // collectAsState recomposes the page on every new state. current is read once, so every widget
    // below sees the same snapshot.
    val state = vm.state.collectAsState()
    val current = state.value
    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        V2SecondaryHeader(stringResource(R.string.js_extension_push), onBack = { SourcePushActionLambda(nav, 5).invoke() })
        // weight(1f) lets the list take whatever height the field and the button row leave, so
        // those two stay at their natural size at the bottom.
        LazyColumn(Modifier.weight(1f), content = SourceListLambda(state, vm, 2) as LazyListScope.() -> Unit)
        // In code mode (FromCode) the field becomes multi-line and is held between 160 and 240 dp.
        // Every other type keeps one line and the default height, and the label always follows the
        // chosen type.
        OutlinedTextField(
            value = current.input,
            onValueChange = { onInput.invoke(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = V2Tokens.screenHorizontalPadding)
                .then(if (current.type == SourcePushType.FromCode) Modifier.heightIn(min = 160.dp, max = 240.dp) else Modifier),
            label = { Text(current.type.label()) },
            singleLine = current.type != SourcePushType.FromCode,
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(V2Tokens.screenHorizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = { launcher.launch("*/*") }) { Text(stringResource(R.string.extension_push_from_file)) }
            // The button is enabled only when the input holds at least one non-whitespace
            // character. For example, "  " keeps it disabled.
            Button(
                onClick = { SourcePushActionLambda(vm, 0).invoke() },
                modifier = Modifier.weight(1f),
                enabled = current.input.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = V2Theme.colors.accent, contentColor = V2Theme.colors.onAccent),
                content = ComposableSingletonsSourcePushV2Kt.lambda_2,
            )
        }
    }
    // The dialog stays for as long as state.pushing is true. It closes when the view model clears
    // that flag, not when the user taps outside it.
    if (current.pushing) {
        AlertDialog(
            onDismissRequest = { SourceThunk(3).invoke() },
            confirmButton = { TextButton(onClick = { SourcePushActionLambda(vm, 1).invoke() }, content = ComposableSingletonsSourcePushV2Kt.lambda_3) },
            icon = ComposableSingletonsSourcePushV2Kt.lambda_1,
            title = ComposableSingletonsSourcePushV2Kt.lambda_4,
            containerColor = V2Theme.colors.surface,
        )
    }
    // This dialog appears whenever a message is set, whether or not a push is running. Dismissing
    // it and confirming it both end in dismissMessage, through onConfirm, onDismiss or
    // onDialogDismiss.
    current.message?.let { message ->
        AlertDialog(
            onDismissRequest = { SourcePushActionLambda(vm, 3).invoke() },
            confirmButton = { TextButton(onClick = { SourcePushActionLambda(vm, 2).invoke() }, content = ComposableSingletonsSourcePushV2Kt.lambda_5) },
            text = heldComposable(RepositoryMessageContent(message)),
            containerColor = V2Theme.colors.surface,
        )
    }
}

/** One row a way of adding, with its description; the chosen one is marked. */
fun pushTypeItems(vm: SourcePushViewModel, state: State<SourcePushViewModel.State>, scope: LazyListScope): Unit? {
    // There is one lazy item per entry of vm.types, looked up by index. The mark reads state.value
    // inside the item, so each row compares against the newest chosen type.
    scope.items(vm.types.size) { index ->
        val type = vm.types[index]
        // The row and its radio button share this handler, so tapping the text or the button
        // chooses the type the same way.
        val onClick = { SourceActionThunk(vm, 2, type).invoke() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(
                selected = state.value.type == type,
                onClick = { onClick() },
                colors = RadioButtonDefaults.colors(selectedColor = V2Theme.colors.accent),
            )
            Column(Modifier.weight(1f)) {
                Text(type.label(), color = V2Tokens.textPrimary, fontSize = 15.sp)
                Text(type.desc(), color = V2Tokens.textSecondary, fontSize = 12.sp)
            }
        }
    }
    return Unit
}

/** The push dialog can't be dismissed while a push runs (cancel stops it). */
@JvmName("emptyAction")
fun pushEmptyAction(): Unit? = Unit

/**
 * Forwards the row click to vm.choose. The radio marks then follow whatever type the state holds.
 * The nullable Unit result carries nothing; callers need only the side effect.
 */
fun onTypeClick(vm: SourcePushViewModel, type: SourcePushType): Unit? {
    vm.choose(type)
    return Unit
}

/** Restart of [SourcePushV2] for a composer passed by hand. */
fun recomposeSourcePush(value: Int, composer: Composer, changed: Int): Unit? {
    // The flags are passed on with their lowest bit set before SourcePushV2 runs inside
    // composeWith. For example, changed 4 becomes 5.
    composeWith(composer, changed or 1) { SourcePushV2() }
    return Unit
}

// The page's actions, as SourcePushActionLambda calls them.

fun onPushClick(vm: SourcePushViewModel): Unit? {
    // Starts a push from what the view model holds as input and type. The button that leads here
    // stays disabled while the input is blank.
    vm.push()
    return Unit
}

/** The push dialog's cancel: stops the push under way. */
fun onOptionClick(vm: SourcePushViewModel): Unit? {
    vm.cancel()
    return Unit
}

/** The outcome dialog's confirm. */
fun onConfirm(vm: SourcePushViewModel): Unit? {
    vm.dismissMessage()
    return Unit
}

/**
 * Dismissing the outcome dialog in any way clears the message just as its button does, so the
 * dialog cannot be left open by tapping outside it.
 */
fun onDismiss(vm: SourcePushViewModel): Unit? = onConfirm(vm)

fun onDialogDismiss(vm: SourcePushViewModel): Unit? = onConfirm(vm)

@JvmName("navigateUp")
fun pushNavigateUp(nav: NavHostController): Unit? {
    // popBackStack returns false when there is nothing to pop. That result is ignored, and Unit is
    // returned either way.
    nav.popBackStack()
    return Unit
}
