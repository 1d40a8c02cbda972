package com.tortaza.easybangumi4.v2.ui.storage

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.ui.storage.ComposableSingletonsStorageKt
import com.tortaza.easybangumi4.ui.storage.StorageActionLambda
import com.tortaza.easybangumi4.ui.storage.StorageStateAction
import com.tortaza.easybangumi4.ui.storage.StorageUriHandler
import com.tortaza.easybangumi4.ui.storage.StorageViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import com.tortaza.easybangumi4.v2.ui.setting.composableAs

private val singletons get() = ComposableSingletonsStorageV2

/** The labels of the storage page's first form (StorageKt), drawn where this page shows the same text. */
private val labels get() = ComposableSingletonsStorageKt

private fun label(lambda: Any): @Composable () -> Unit = composableAs(lambda)

/**
 * Backup and restore: the parts to back up, "start backup" (a confirm, then the document to write
 * is picked) and "restore" (the backup file is picked, then a confirm).
 */
@Composable
fun StorageV2() {
    val viewModel: StorageViewModel = viewModel { StorageViewModel() }
    val state by viewModel.state.collectAsState()
    val navController = LocalNavController.current
    val onCartoonData = remember(viewModel) { StorageUriHandler(viewModel, 0) }
    val onPreferenceData = remember(viewModel) { StorageUriHandler(viewModel, 1) }
    val onBackupUri = remember(viewModel) { StorageUriHandler(viewModel, 2) }
    val onRestoreUri = remember(viewModel) { StorageUriHandler(viewModel, 3) }
    val backupLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri -> onBackupUri(uri) }
    val restoreLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> onRestoreUri(uri) }

    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        V2SecondaryHeader(stringResource(R.string.backup_and_store), { StorageActionLambda(navController, 7).invoke() })
        if (state.working) LinearProgressIndicator(Modifier.fillMaxWidth(), color = V2Theme.colors.accent)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            V2Section(stringResource(R.string.backup)) {
                StoragePartRow(
                    singletons.lambda3, { Text(stringResource(R.string.cartoon_data)) }, label(labels.lambda13),
                    state.cartoonData, { onCartoonData(it) },
                )
                V2SectionDivider()
                StoragePartRow(
                    singletons.lambda5, label(labels.lambda15), label(labels.lambda16),
                    state.preferenceData, { onPreferenceData(it) },
                )
            }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Button(
                    onClick = { StorageStateAction(viewModel, state, 1).invoke() },
                    modifier = Modifier.weight(1f),
                    enabled = !state.working && (state.cartoonData || state.preferenceData),
                    content = singletons.lambda6,
                )
                OutlinedButton(
                    onClick = { restoreLauncher.launch(arrayOf("application/zip", "application/octet-stream")) },
                    modifier = Modifier.weight(1f),
                    enabled = !state.working,
                    content = singletons.lambda2,
                )
            }
        }
    }

    if (state.backupConfirm) {
        StorageConfirmDialog(
            null, label(labels.lambda3),
            {
                StorageActionLambda(viewModel, 0).invoke()
                backupLauncher.launch(viewModel.backupFileName())
            },
            composableAs(labels.lambda1),
            { StorageActionLambda(viewModel, 1).invoke() },
        )
    }
    val restoreUri = state.restoreUri
    if (restoreUri != null) {
        StorageConfirmDialog(
            singletons.lambda1, label(labels.lambda6),
            { StorageStateAction(viewModel, state, 0).invoke() }, singletons.lambda2, { StorageActionLambda(viewModel, 6).invoke() },
        )
    }
}

/** A part that can go into the backup: [image], [title] over [desc] (labels), and its switch. */
@Composable
fun StoragePartRow(image: @Composable () -> Unit, title: @Composable () -> Unit, desc: @Composable () -> Unit, checked: Boolean, onToggle: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onToggle(!checked) }.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        image()
        Column(Modifier.weight(1f)) {
            CompositionLocalProvider(LocalContentColor provides V2Tokens.textPrimary) {
                ProvideTextStyle(MaterialTheme.typography.bodyLarge, title)
            }
            CompositionLocalProvider(LocalContentColor provides V2Tokens.textSecondary) {
                ProvideTextStyle(MaterialTheme.typography.bodySmall, desc)
            }
        }
        Switch(checked = checked, onCheckedChange = onToggle)
    }
}

/** The confirm before a backup or a restore: [text] (a label), the [confirm] button, and cancel. */
@Composable
fun StorageConfirmDialog(
    icon: (@Composable () -> Unit)?,
    text: @Composable () -> Unit,
    onConfirm: () -> Unit,
    confirm: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = icon,
        text = { CompositionLocalProvider(LocalContentColor provides V2Tokens.textPrimary, content = text) },
        confirmButton = { TextButton(onClick = onConfirm, content = confirm) },
        dismissButton = { TextButton(onClick = onDismiss, content = singletons.lambda7) },
    )
}

/** The cartoon-data switch of the backup. */
fun onCartoonDataChange(viewModel: StorageViewModel, checked: Boolean): Unit? {
    viewModel.setCartoonData(checked)
    return Unit
}

/** The preference-data switch of the backup. */
fun onPreferenceDataChange(viewModel: StorageViewModel, checked: Boolean): Unit? {
    viewModel.setPreferenceData(checked)
    return Unit
}

/** The document picked to write a backup to (null: none was picked). */
fun onUriPicked(viewModel: StorageViewModel, uri: Uri?): Unit? = viewModel.onBackupUri(uri)

// The page's actions, as StorageActionLambda and StorageStateAction call them.

fun navigateUp(navController: NavHostController): Unit? {
    navController.popBackStack()
    return Unit
}

/** "Start backup": the confirm before the document to write is picked. */
fun onBackupClick(viewModel: StorageViewModel, state: StorageViewModel.State): Unit? {
    viewModel.showBackupConfirm()
    return Unit
}

fun onAction(viewModel: StorageViewModel): Unit? = onBackupClick(viewModel, viewModel.state.value)

/** The restore's confirm: the picked backup file is restored. */
fun onStateConfirm(viewModel: StorageViewModel, state: StorageViewModel.State): Unit? {
    state.restoreUri?.let { viewModel.restore(it) }
    return Unit
}

fun onRestoreClick(viewModel: StorageViewModel, state: StorageViewModel.State): Unit? = onStateConfirm(viewModel, state)

/** The backup's confirm closes before the document to write is picked. */
fun onConfirm(viewModel: StorageViewModel): Unit? {
    viewModel.dismissDialog()
    return Unit
}

fun onDismiss(viewModel: StorageViewModel): Unit? = onConfirm(viewModel)

fun onCancel(viewModel: StorageViewModel): Unit? = onConfirm(viewModel)

fun onDismissClick(viewModel: StorageViewModel): Unit? = onConfirm(viewModel)

fun onConfirmClick(viewModel: StorageViewModel): Unit? = onConfirm(viewModel)

fun onItemClick(viewModel: StorageViewModel): Unit? = onAction(viewModel)
