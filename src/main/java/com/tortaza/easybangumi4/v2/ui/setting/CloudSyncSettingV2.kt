/*
 * Builds the cloud sync settings screen from the state of a CloudSyncSettingViewModel. The screen
 * shows a provider choice (none or WebDAV), a radio list of conflict strategies, and manual
 * upload, download and test buttons with a status line. Each click calls the view model, which
 * emits a new state that the screen recomposes from. Choosing WebDAV also opens a local dialog,
 * and the dialog's save callback passes the entered credentials to saveWebDav. The public helpers
 * at the end write MutableState values or forward them to a save callback, and each returns Unit.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncConflictStrategy
import com.tortaza.easybangumi4.cloudsync.model.CloudSyncProvider
import com.tortaza.easybangumi4.cloudsync.ui.CloudSyncSettingViewModel
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import java.text.DateFormat
import java.util.Date

/**
 * Pairs a conflict strategy with the title and subtitle drawn on its radio row.
 */
private data class ConflictStrategyPresentation(
    val strategy: CloudSyncConflictStrategy,
    val title: String,
    val subtitle: String,
)

/**
 * Rows are drawn in this list's order, and the divider check below uses this same list's
 * lastIndex, so adding an entry needs no other change.
 */
private val conflictStrategies = listOf(
    ConflictStrategyPresentation(
        strategy = CloudSyncConflictStrategy.SMART_MERGE,
        title = "智能合并",
        subtitle = "收藏和历史分别比较修改版本，推荐使用",
    ),
    ConflictStrategyPresentation(
        strategy = CloudSyncConflictStrategy.LOCAL_WINS,
        title = "本机优先",
        subtitle = "发生冲突时保留本机数据",
    ),
    ConflictStrategyPresentation(
        strategy = CloudSyncConflictStrategy.REMOTE_WINS,
        title = "云端优先",
        subtitle = "发生冲突时采用云端数据",
    ),
)

@Composable
internal fun CloudSyncSettingV2(
    modifier: Modifier = Modifier,
) {
    /**
     * The factory lambda runs only when the current ViewModelStore owner has no instance yet, so
     * recompositions reuse the same view model and its state.
     */
    val viewModel: CloudSyncSettingViewModel = viewModel { CloudSyncSettingViewModel() }
    /**
     * collectAsState recomposes this function on every emitted state, so each derived value below
     * is recomputed from the latest snapshot.
     */
    val state by viewModel.state.collectAsState()
    val webDavSelected = state.provider == CloudSyncProvider.WEBDAV
    /**
     * One flag gates upload, download and test: it is false when the provider is not WEBDAV or
     * while an operation runs, so this screen cannot start a second operation before the first
     * ends.
     */
    val canSync = webDavSelected && !state.operation.isRunning
    /**
     * Dialog visibility is kept here, not in the view model; remember keeps it across
     * recompositions, but it resets if this composable leaves composition.
     */
    var showWebDavDialog by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
    ) {
        Text(
            text = "当前仅提供手动上传和下载。收藏与历史按字段合并，番源详情、播放地址和本地文件不会上传。",
            color = V2Tokens.textSecondary,
            fontSize = 13.sp,
            lineHeight = 19.sp,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
        )

        // The two radio buttons work as one group: NONE shows as selected whenever the provider is
        // not WEBDAV, so exactly one is selected.
        V2Section(title = "同步服务") {
            V2ActionRow(
                Icons.Filled.CloudOff,
                "未启用",
                "保留配置，但不选择云端服务",
                { viewModel.selectProvider(CloudSyncProvider.NONE) },
            ) {
                RadioButton(
                    selected = !webDavSelected,
                    onClick = { viewModel.selectProvider(CloudSyncProvider.NONE) },
                    colors = RadioButtonDefaults.colors(selectedColor = V2Theme.colors.accent),
                )
            }
            V2SectionDivider()
            // A click on the row or on its radio selects WEBDAV before the dialog opens, so
            // cancelling the dialog still leaves WEBDAV selected, and tapping the row again
            // reopens the config.
            V2ActionRow(
                Icons.Filled.Cloud,
                "WebDAV",
                webDavSummary(state.webDavUrl, state.webDavUsername, state.hasWebDavPassword),
                {
                    viewModel.selectProvider(CloudSyncProvider.WEBDAV)
                    showWebDavDialog = true
                },
            ) {
                RadioButton(
                    selected = webDavSelected,
                    onClick = {
                        viewModel.selectProvider(CloudSyncProvider.WEBDAV)
                        showWebDavDialog = true
                    },
                    colors = RadioButtonDefaults.colors(selectedColor = V2Theme.colors.accent),
                )
            }
        }

        V2Section(title = "冲突处理") {
            // A row is selected when its strategy equals state.conflictStrategy, and the row and
            // its radio both call setConflictStrategy.
            conflictStrategies.forEachIndexed { index, item ->
                V2ActionRow(
                    Icons.Filled.Sync,
                    item.title,
                    item.subtitle,
                    { viewModel.setConflictStrategy(item.strategy) },
                ) {
                    RadioButton(
                        selected = state.conflictStrategy == item.strategy,
                        onClick = { viewModel.setConflictStrategy(item.strategy) },
                        colors = RadioButtonDefaults.colors(selectedColor = V2Theme.colors.accent),
                    )
                }
                // With three entries, dividers follow index 0 and 1 only, and none is drawn after
                // the last row.
                if (index < conflictStrategies.lastIndex) V2SectionDivider()
            }
        }

        V2Section(title = "手动同步") {
            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Method references hand the click straight to the view model, and the screen
                    // only learns the outcome through later state.
                    Button(
                        onClick = viewModel::upload,
                        modifier = Modifier.weight(1f),
                        enabled = canSync,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = V2Theme.colors.accent,
                            contentColor = V2Theme.colors.onAccent,
                        ),
                    ) {
                        Text(text = "上传备份")
                    }
                    OutlinedButton(
                        onClick = viewModel::download,
                        modifier = Modifier.weight(1f),
                        enabled = canSync,
                    ) {
                        Text(text = "覆盖下载")
                    }
                }
                OutlinedButton(
                    onClick = viewModel::testConnection,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    enabled = canSync,
                ) {
                    Text(text = "测试连接")
                }

                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spinner exists only while an operation runs; the message column beside
                    // it is always drawn.
                    if (state.operation.isRunning) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(end = 10.dp),
                            strokeWidth = 2.dp,
                            color = V2Theme.colors.accent,
                        )
                    }
                    Column {
                        Text(
                            text = state.operation.message.ifBlank { "尚未执行同步" },
                            color = if (state.operation.error == null) V2Tokens.textPrimary else V2Tokens.error,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        )

                        // Example: pendingChanges 3 with a positive lastSuccessTime gives "待处理 3
                        // 项本机变更 · 上次成功：<date>". With neither, the list is empty, the joined string
                        // is "" and the second Text is skipped. A timestamp of zero or less counts
                        // as no success.
                        val details = buildList {
                            if (state.pendingChanges > 0) add("待处理 ${state.pendingChanges} 项本机变更")
                            if (state.lastSuccessTime > 0L) {
                                add(
                                    "上次成功：${
                                        DateFormat.getDateTimeInstance()
                                            .format(Date(state.lastSuccessTime))
                                    }",
                                )
                            }
                        }.joinToString(" · ")
                        if (details.isNotBlank()) {
                            Text(
                                text = details,
                                color = V2Tokens.textSecondary,
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog sits outside the scrolling Column and gets the current state values on each
     * recomposition as its initial values.
     */
    if (showWebDavDialog) {
        val currentUrl = state.webDavUrl
        val currentUsername = state.webDavUsername
        val currentHasPassword = state.hasWebDavPassword
        WebDavConfigDialog(
            initialUrl = currentUrl,
            initialUsername = currentUsername,
            hasSavedPassword = currentHasPassword,
            onDismiss = { showWebDavDialog = false },
            onSave = { url, username, password ->
                viewModel.saveWebDav(url, username, password)
                showWebDavDialog = false
            },
        )
    }
}

@Composable
private fun WebDavConfigDialog(
    initialUrl: String,
    initialUsername: String,
    hasSavedPassword: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, String, String) -> Unit,
) {
    // Keyed remember resets the field when the incoming URL or username changes, which discards
    // any edits typed in the open dialog.
    var url by remember(initialUrl) { mutableStateOf(initialUrl) }
    var username by remember(initialUsername) { mutableStateOf(initialUsername) }
    // The saved password is never shown; an empty field keeps it when one exists.
    var password by remember { mutableStateOf("") }
    val valid = url.trim().startsWith("http") &&
        username.isNotBlank() &&
        (password.isNotEmpty() || hasSavedPassword)

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(text = "WebDav 配置")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    text = "填写目标目录地址。同步文件会保存为 easybangumi-sync-v1.json.gz。建议使用 HTTPS 和应用专用密码。",
                    color = V2Tokens.textSecondary,
                    fontSize = 12.sp,
                )
                OutlinedTextField(
                    value = url,
                    onValueChange = { url = it },
                    label = { Text(text = "WebDav 地址") },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = username,
                    onValueChange = { username = it },
                    label = { Text(text = "用户名") },
                    singleLine = true,
                )
                // PasswordVisualTransformation masks only what is drawn, and the state still holds
                // the typed characters.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    label = {
                        Text(text = if (hasSavedPassword) "密码（留空保持原密码）" else "密码或应用密码")
                    },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onSave(url, username, password) },
                enabled = valid,
            ) {
                Text(text = "保存")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "取消")
            }
        },
        containerColor = V2Tokens.surface,
    )
}

private fun webDavSummary(
    url: String,
    username: String,
    hasPassword: Boolean,
): String = when {
    url.isBlank() -> "尚未配置"
    // A missing username or a missing saved password both count as incomplete once a URL is
    // present.
    username.isBlank() || !hasPassword -> "配置不完整"
    else -> "$username · $url"
}

/** Restart of [CloudSyncSettingV2] for a composer passed by hand. */
fun recomposeCloudSyncSettingV2(modifier: Modifier, changed: Int, defaults: Int, composer: Composer, force: Int): Unit? {
    // Passes the composer and the changed flags, with the lowest bit set, to composeWith along
    // with a lambda that draws the screen with the given modifier; the result is always Unit and
    // never null.
    composeWith(composer, changed or 1) { CloudSyncSettingV2(modifier) }
    return Unit
}

// The WebDAV dialog's steps under the names the shared setting handlers call them by.
fun dismissWebDavDialog(show: MutableState<Boolean>): Unit? {
    // Any composable reading this state hides its dialog on the next recomposition.
    show.value = false
    return Unit
}

fun submitWebDavConfig(
    onSave: (String, String, String) -> Unit,
    url: MutableState<String>,
    username: MutableState<String>,
    password: MutableState<String>,
): Unit? {
    // Forwards the three current values as they stand, with no trimming; the dialog's valid check
    // is the only gate, and it applies to its confirm button, not here.
    onSave(url.value, username.value, password.value)
    return Unit
}

/**
 * Writing MutableState.value marks every reader for recomposition; this setter and the two after
 * it return Unit and never null.
 */
fun updateUrl(url: MutableState<String>, value: String): Unit? {
    url.value = value
    return Unit
}

fun updateUsername(username: MutableState<String>, value: String): Unit? {
    username.value = value
    return Unit
}

fun updatePassword(password: MutableState<String>, value: String): Unit? {
    password.value = value
    return Unit
}
