/*
 * Renders the source diagnostics screen, which lets the user pick sources and keywords, run the
 * diagnosis, and then read a result for each source. SourceDiagnosticsScreen gets a keyed
 * SourceLabViewModel, collects its LabUiState, and switches on state.phase to show one of three
 * panels: config, progress or results. Every panel reads the same state snapshot and sends user
 * actions back to the view model. A run can be cancelled by system back, by the header back
 * button, when the lifecycle reaches ON_STOP, or when the screen leaves composition. One-shot
 * messages are cleared in the view model before the snackbar is shown.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easybangumi4.sourcelab.LabPhase
import com.tortaza.easybangumi4.sourcelab.LabSourceResult
import com.tortaza.easybangumi4.sourcelab.LabStep
import com.tortaza.easybangumi4.sourcelab.LabUiState
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel
import com.tortaza.easybangumi4.sourcelab.diagnosticLabel
import com.tortaza.easybangumi4.sourcelab.diagnosticStep
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader

@Composable
fun SourceDiagnosticsScreen(
    onBack: () -> Unit,
    onManageSources: () -> Unit,
) {
    // The key keeps this instance apart from any other SourceLabViewModel in the same owner. The
    // initializer runs only when nothing is stored under that key yet.
    val viewModel = viewModel<SourceLabViewModel>(key = "user-source-diagnostics") { SourceLabViewModel(true) }
    // Collecting the flow as Compose state makes every panel below recompose whenever the view
    // model publishes a new LabUiState.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val isRunning = state.phase == LabPhase.RUNNING

    // While a run is active, system back cancels the run and stays on the screen. When not
    // running, this handler is disabled, so back falls through to normal navigation.
    BackHandler(enabled = isRunning) {
        viewModel.cancel()
    }
    // Keyed on viewModel and lifecycle. If either changes, the old observer is removed and cancel
    // is called before a new observer is registered.
    DisposableEffect(viewModel, lifecycle) {
        // A running diagnosis is stopped once the screen goes to the background.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && viewModel.state.value.phase == LabPhase.RUNNING) {
                viewModel.cancel()
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            // Cancels without checking the phase, so leaving composition while a run is active
            // always requests a stop.
            viewModel.cancel()
        }
    }
    val message = state.message
    // The effect restarts whenever the message changes. consumeMessage clears it first, so the
    // next emission keys the effect on null and nothing is shown a second time.
    LaunchedEffect(message) {
        val current = state.message
        if (current != null) {
            viewModel.consumeMessage()
            current.moeSnackBar()
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(V2Tokens.warmBackground),
    ) {
        // The header's back action mirrors the BackHandler: while RUNNING it cancels instead of
        // calling onBack.
        V2SecondaryHeader(
            "源诊断",
            {
                if (state.phase == LabPhase.RUNNING) {
                    viewModel.cancel()
                } else {
                    onBack()
                }
            },
        ) {
            // The report is built from the state snapshot at tap time, together with current
            // device info and the wall-clock time, and is then handed to the share helper as plain
            // text.
            TextButton(
                onClick = {
                    val report = buildDiagnosticsReport(
                        state = state,
                        viewName = "源诊断",
                        routePath = "source-lab",
                        taskName = "用户源诊断",
                        phaseLabel = "已完成",
                        deviceInfo = context.currentEasyBangumiDeviceInfo(),
                        now = System.currentTimeMillis(),
                    )
                    context.shareCollectionText("源诊断报告", report)
                },
            ) {
                Text("分享报告", color = V2Theme.colors.accent)
            }
        }
        // Exactly one panel is shown for each phase, and each panel receives the same viewModel
        // and state.
        when (state.phase) {
            LabPhase.CONFIG -> DiagnosticsConfig(viewModel, state, onManageSources)
            LabPhase.RUNNING -> DiagnosticsProgress(viewModel, state)
            LabPhase.REPORT -> DiagnosticsResults(viewModel, state)
        }
    }
}

@Composable
private fun DiagnosticsConfig(
    viewModel: SourceLabViewModel,
    state: LabUiState,
    onManageSources: () -> Unit,
) {
    // Seeded from config.keywords only when this panel first enters composition. It keeps the raw
    // text, blank lines included, while the view model gets a cleaned list. After backToConfig it
    // is re-seeded from the stored keywords, one per line.
    val keywordsText = rememberSaveable {
        mutableStateOf(state.config.keywords.joinToString(separator = "\n"))
    }
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = V2Tokens.screenHorizontalPadding),
    ) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.weight(1f),
        ) {
            item {
                // Each edit sends the view model trimmed, non-empty, de-duplicated lines. For
                // example, "a\n\n b \na" becomes ["a", "b"]. The field itself still shows exactly
                // what was typed.
                OutlinedTextField(
                    value = keywordsText.value,
                    onValueChange = { updated ->
                        keywordsText.value = updated
                        viewModel.setKeywords(
                            updated.lineSequence()
                                .map { it.trim() }
                                .filter(String::isNotEmpty)
                                .distinct()
                                .toList(),
                        )
                    },
                    label = { Text("检测关键词") },
                    placeholder = { Text("每行一个关键词") },
                    singleLine = false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 96.dp),
                )
            }
            // When no sources are available, a notice with a shortcut to source management takes
            // the place of the selection list. The keyword field stays above it.
            if (state.available.isEmpty()) {
                item {
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = V2Tokens.surface,
                        border = BorderStroke(1.dp, V2Tokens.divider),
                    ) {
                        Column(Modifier.padding(14.dp)) {
                            Text(
                                text = "还没有可诊断的番剧源。",
                                color = V2Tokens.textPrimary,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            Text(
                                text = "可以回到番源管理导入源；关键词草稿会保留在当前诊断页。",
                                color = V2Tokens.textSecondary,
                                style = MaterialTheme.typography.bodySmall,
                                modifier = Modifier.padding(top = 6.dp),
                            )
                            TextButton(
                                onClick = onManageSources,
                                modifier = Modifier.padding(top = 6.dp),
                            ) {
                                Text("去番源管理", color = V2Theme.colors.accent)
                            }
                        }
                    }
                }
            }
            // Rows are keyed by source key, so a toggle updates only the matching row. Selection
            // is membership of that key in config.selected.
            items(state.available, key = { it.key }) { item ->
                val selected = item.key in state.config.selected
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = V2Tokens.surface,
                    border = BorderStroke(
                        1.dp,
                        if (selected) V2Theme.colors.accent.copy(alpha = 0.18f) else V2Tokens.divider,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.toggleSource(item.key) },
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(horizontal = 11.dp, vertical = 9.dp),
                    ) {
                        // A null onCheckedChange makes the checkbox display-only. The clickable
                        // Surface is the single tap target, so a tap toggles the source exactly
                        // once.
                        Checkbox(checked = selected, onCheckedChange = null)
                        Spacer(Modifier.width(10.dp))
                        Text(
                            text = item.label,
                            color = V2Tokens.textPrimary,
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
        // Start needs a ready bundle, at least one selected source, and at least one keyword. Text
        // made only of blank lines yields an empty list and keeps the button disabled.
        Button(
            onClick = { viewModel.start() },
            enabled = state.bundleReady &&
                state.config.selected.isNotEmpty() &&
                state.config.keywords.isNotEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
        ) {
            Text("开始诊断 · ${state.config.selected.size} 个源")
        }
    }
}

@Composable
private fun DiagnosticsProgress(viewModel: SourceLabViewModel, state: LabUiState) {
    val run = state.run
    // Falls back to "准备中" when there is no run yet, or when runningKey matches no available
    // source.
    val runningLabel = state.available.firstOrNull { it.key == run?.runningKey }?.label ?: "准备中"
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = V2Tokens.screenHorizontalPadding),
    ) {
        Spacer(Modifier.height(12.dp))
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        // When no step is active, the second half of the line shows "正在整理结果".
        Text(
            text = "$runningLabel · ${run?.runningStep?.label ?: "正在整理结果"}",
            color = V2Tokens.textPrimary,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 12.dp),
        )
        // Both counts default to 0 when run is null, giving "0/0".
        DiagnosticHint("已完成 ${run?.items?.size ?: 0}/${run?.total ?: 0} 个源")
        // Shown only while a verification request is pending, so the user knows the run is waiting
        // on them.
        if (state.verificationRequest != null) {
            DiagnosticHint("等待手动验证，请在验证窗口中操作；完成后会重试当前请求。")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Hosts the view model's playProbe surface next to a hint describing the preview. The
            // surface is clipped to rounded corners.
            PlaySurfaceHost(
                viewModel.playProbe,
                true,
                Modifier.clip(RoundedCornerShape(8.dp)),
            )
            Spacer(Modifier.width(12.dp))
            DiagnosticHint("播放检查预览\n静音播放，不保存历史", Modifier.weight(1f))
        }
        OutlinedButton(onClick = viewModel::cancel) {
            Text("取消诊断")
        }
        HorizontalDivider(color = V2Tokens.divider)
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Results are listed in the order they sit in run.items, keyed by source key.
            items(run?.items.orEmpty(), key = { it.key }) { result ->
                DiagnosticResultCard(result)
            }
        }
    }
}

@Composable
private fun DiagnosticsResults(viewModel: SourceLabViewModel, state: LabUiState) {
    val run = state.run
    // True only when a run exists and it reports at least one key to retry. A null run disables
    // retry.
    val hasRetryableFailure = run?.retrySourceKeys()?.isNotEmpty() == true
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = V2Tokens.screenHorizontalPadding),
    ) {
        DiagnosticHint("已完成 ${run?.items?.size ?: 0}/${run?.total ?: 0} 个源 · ${run?.passed ?: 0} 个正常")
        DiagnosticHint("结果只代表本次检查的作品和网络状态。没有搜索结果时，可以更换关键词。")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Runs the diagnosis again through start(true), as the button label describes. It is
            // enabled only when hasRetryableFailure holds.
            FilledTonalButton(
                onClick = { viewModel.start(true) },
                enabled = hasRetryableFailure,
                modifier = Modifier.weight(1f),
            ) {
                Text("重试失败项")
            }
            // Returns to the config panel. The keyword field there is re-seeded from the stored
            // config.
            FilledTonalButton(
                onClick = viewModel::backToConfig,
                modifier = Modifier.weight(1f),
            ) {
                Text("重新配置关键词")
            }
        }
        Spacer(Modifier.height(8.dp))
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The report lists sortedItems(), unlike the progress panel, which shows items in
            // arrival order.
            items(run?.sortedItems().orEmpty(), key = { it.key }) { result ->
                DiagnosticResultCard(result)
            }
        }
    }
}

/**
 * Each card shows the source label and a verdict label, followed by one title/advice pair for
 * every LabStep entry in declaration order. diagnosticStep supplies the text for each step, so
 * every card lists all steps.
 */
@Composable
private fun DiagnosticResultCard(result: LabSourceResult) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = V2Tokens.surface,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
    ) {
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = result.label,
                    color = V2Tokens.textPrimary,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = result.verdict.diagnosticLabel(),
                    color = V2Theme.colors.accent,
                    fontSize = 12.sp,
                )
            }
            LabStep.entries.forEach { step ->
                val message = result.diagnosticStep(step)
                Text(
                    text = "${step.label} · ${message.title}",
                    color = V2Tokens.textPrimary,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(top = 10.dp),
                )
                DiagnosticHint(message.advice)
            }
        }
    }
}

/**
 * The caller's modifier comes first, and vertical padding is appended after it. Weight and other
 * layout modifiers passed in therefore still apply.
 */
@Composable
private fun DiagnosticHint(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        color = V2Tokens.textSecondary,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        modifier = modifier.padding(vertical = 4.dp),
    )
}
