package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryEntry
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryInfo
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositoryManageViewModel
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceUiState
import com.tortaza.easybangumi4.ui.source_manage.repository.RepositorySourceViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.ui.common.heldComposable

/**
 * The sources the added repositories offer, with the warnings of their indexes; each can be
 * installed (or updated), with a dialog showing the progress and the outcome.
 */
@Composable
fun RepositorySourcesV2() {
    val vm: RepositorySourceViewModel = viewModel { RepositorySourceViewModel() }
    val state = vm.state.collectAsState()
    val current = state.value
    Box(Modifier.fillMaxSize()) {
        if (current.entries.isEmpty() && current.warnings.isEmpty()) {
            Text(
                if (current.loading) "加载中..." else "暂无番源，请在右上角添加仓库",
                modifier = Modifier.align(Alignment.Center),
                color = V2Tokens.textSecondary,
            )
        } else {
            LazyColumn(Modifier.fillMaxSize()) { SourceListLambda(state, vm, 1).invoke(this) }
        }
    }
    when (val install = current.installState) {
        is RepositorySourceViewModel.InstallState.Installing -> AlertDialog(
            onDismissRequest = { SourceThunk(1).invoke() },
            confirmButton = {},
            title = ComposableSingletonsRepositorySourcesV2Kt.lambda_3,
            text = ComposableSingletonsRepositorySourcesV2Kt.lambda_4,
            containerColor = V2Theme.colors.surface,
        )
        is RepositorySourceViewModel.InstallState.Finished -> AlertDialog(
            onDismissRequest = { vm.dismissInstall() },
            confirmButton = {
                TextButton(
                    onClick = { vm.dismissInstall() },
                    content = if (install.success) ComposableSingletonsRepositorySourcesV2Kt.lambda_6 else ComposableSingletonsRepositorySourcesV2Kt.lambda_5,
                )
            },
            text = heldComposable(RepositoryMessageContent(install.message)),
            containerColor = V2Theme.colors.surface,
        )
        RepositorySourceViewModel.InstallState.Idle -> Unit
    }
}

/** The list: the warnings first, then one card an entry. */
fun repositorySourceItems(state: State<RepositorySourceUiState>, vm: RepositorySourceViewModel, scope: LazyListScope): Unit? {
    val current = state.value
    if (current.warnings.isNotEmpty()) scope.item(key = "warnings", content = buildRepositorySourcesWarningsItem(state))
    val entries = current.entries
    scope.items(entries.size, key = { entryKey(entries[it]) }) { index ->
        RepositorySourcesV2ItemContent(entries, vm, state).invoke(this, index, currentComposer, 0)
    }
    return Unit
}

internal fun sourcesState(state: State<RepositorySourceUiState>): RepositorySourceUiState = state.value

fun entryKey(entry: RepositoryEntry): Any = "${entry.repositoryUrl}#${entry.key}"

/** A card of one entry, for a composer passed by hand. */
internal fun RepositorySourceCardV2(
    entry: RepositoryEntry,
    installed: RepositorySourceViewModel.InstalledSource?,
    installing: Boolean,
    onInstall: () -> Unit,
    composer: Composer,
    changed: Int,
) = composeWith(composer, changed or 1) { RepositorySourceCard(entry, installed, installing, onInstall) }

@Composable
private fun RepositorySourceCard(
    entry: RepositoryEntry,
    installed: RepositorySourceViewModel.InstalledSource?,
    installing: Boolean,
    onInstall: () -> Unit,
) {
    val action = when {
        installed == null -> "安装"
        installed.versionCode < entry.versionCode -> "更新"
        else -> "已安装"
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 6.dp)
            .background(V2Theme.colors.surface2, RoundedCornerShape(12.dp))
            .padding(horizontal = 6.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ComposableSingletonsRepositorySourcesV2Kt.lambda_1()
        Column(modifier = Modifier.weight(1f)) {
            Text(entry.label, color = V2Tokens.textPrimary, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text("${entry.version} · ${entry.key}", color = V2Tokens.textSecondary, fontSize = 12.sp, maxLines = 1)
            entry.describe?.let { Text(it, color = V2Tokens.textSecondary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis) }
        }
        Button(
            onClick = onInstall,
            enabled = action != "已安装" && !installing,
            colors = ButtonDefaults.buttonColors(containerColor = V2Theme.colors.accent, contentColor = V2Theme.colors.onAccent),
            content = buildRepositorySourceButtonContent(installing, action),
        )
    }
}

/** Adding and removing repositories by their index URL. */
@Composable
fun RepositoryManageDialogV2(onDismiss: () -> Unit) {
    val vm: RepositoryManageViewModel = viewModel { RepositoryManageViewModel() }
    val state = vm.state.collectAsState()
    val newUrl = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsRepositorySourcesV2Kt.lambda_6) },
        title = ComposableSingletonsRepositorySourcesV2Kt.lambda_7,
        text = buildRepositoryManageContent(
            vm,
            state,
            newUrl,
            ComposableSingletonsRepositorySourcesV2Kt.lambda_8,
            ComposableSingletonsRepositorySourcesV2Kt.lambda_9,
            ComposableSingletonsRepositorySourcesV2Kt.lambda_10,
        ),
        containerColor = V2Theme.colors.surface,
    )
}

fun repositoryUrl(info: RepositoryInfo): Any = info.url

/** The install dialog can't be dismissed while a source installs. */
@JvmName("emptyAction")
fun repositoryEmptyAction(): Unit? = Unit

/** Restart of [RepositorySourcesV2] for a composer passed by hand. */
fun recomposeRepositorySources(value: Int, composer: Composer, changed: Int): Unit? {
    composeWith(composer, changed or 1) { RepositorySourcesV2() }
    return Unit
}
