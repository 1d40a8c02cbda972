/*
 * Draws the source lab screen as a configuration form, a live progress view and a final report,
 * chosen by the phase held in SourceLabViewModel's state flow. The form pushes alias text, step
 * choices and source selection into the view model on each change, and start hands control to the
 * running phase, where the result list grows from run.items. A pending manual verification adds a
 * wait counter that ticks each second. The back button, the header arrow, the cancel button and
 * leaving the composition all call vm.cancel. While a run includes the PLAY step, a small
 * TextureView is laid over the content and its Surface is handed to the play probe; two helpers at
 * the end send text to the system share chooser or the clipboard.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortaza.easybangumi4.sourcelab.LabAcceptance
import com.tortaza.easybangumi4.sourcelab.LabPhase
import com.tortaza.easybangumi4.sourcelab.LabRun
import com.tortaza.easybangumi4.sourcelab.LabSourceItem
import com.tortaza.easybangumi4.sourcelab.LabSourceResult
import com.tortaza.easybangumi4.sourcelab.LabStep
import com.tortaza.easybangumi4.sourcelab.LabStepResult
import com.tortaza.easybangumi4.sourcelab.LabVerdict
import com.tortaza.easybangumi4.sourcelab.LabVerificationRequest
import com.tortaza.easybangumi4.sourcelab.SourceLabPlayProbe
import com.tortaza.easybangumi4.sourcelab.SourceLabViewModel
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import kotlinx.coroutines.delay

/**
 * Shared verdict palette, used by badges, step labels and summary cells; the suspect colour also
 * marks the pending manual verification line.
 */
private val ColorPass = Color(0xFF1D9E75)
private val ColorSuspect = Color(0xFFEF9F27)
private val ColorFail = Color(0xFFE24B4A)
private val ColorSkip = Color(0xFF888780)

@Composable
fun SourceLabScreen(onBack: () -> Unit) {
    // The factory runs only when the view model store has no instance yet, so recompositions reuse
    // the same view model and its running job.
    val vm: SourceLabViewModel = viewModel { SourceLabViewModel() }
    val state by vm.state.collectAsState()
    val context = LocalContext.current

    // Only intercepts back while a run is in progress, turning it into a cancel; in the other
    // phases back falls through to the normal handler.
    BackHandler(enabled = state.phase == LabPhase.RUNNING) { vm.cancel() }

    // Cancels any run when the screen leaves the composition, so a test job is not left driving
    // the play probe after the screen is gone.
    DisposableEffect(vm) {
        onDispose { vm.cancel() }
    }

    // Keyed on the message, so each new non-null message triggers once. It is copied to a local
    // before consumeMessage, so the snackbar still gets the text even if consuming changes
    // state.message.
    LaunchedEffect(state.message) {
        val message = state.message
        if (message != null) {
            vm.consumeMessage()
            message.moeSnackBar()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
            // The header arrow behaves like the back handler: it cancels while running and only
            // leaves the screen in the other phases.
            V2SecondaryHeader(
                "源体检",
                onBack = { if (state.phase == LabPhase.RUNNING) vm.cancel() else onBack() },
                actions = {
                    Row {
                        // Both actions do nothing until a run exists, because the run is null
                        // before the first start.
                        TextButton(onClick = { state.run?.let { shareMarkdown(context, it) } }) { Text("分享") }
                        TextButton(onClick = { state.run?.let { copyEvidenceJson(context, it) } }) { Text("复制") }
                    }
                },
            )
            // Weight 1 gives the phase content all the height left below the header.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                when (state.phase) {
                    LabPhase.CONFIG -> ConfigContent(
                        model = vm,
                        available = state.available,
                        keywordDefault = state.config.keywords,
                        selectedSteps = state.config.steps,
                        selectedKeys = state.config.selected,
                    )
                    LabPhase.RUNNING -> RunningContent(
                        run = state.run,
                        verification = state.verificationRequest,
                        verificationRequestedAt = state.verificationRequestedAt,
                        onCancel = vm::cancel,
                    )
                    // Both the report and the running view read state.run, which is null before
                    // any run has been started.
                    LabPhase.REPORT -> ReportContent(model = vm, run = state.run)
                }
            }
        }
        // Placed after the column inside the Box, so the surface draws on top of the content. It
        // is composed only while running with PLAY selected.
        PlaySurfaceHost(
            probe = vm.playProbe,
            active = state.phase == LabPhase.RUNNING && state.config.steps.contains(LabStep.PLAY),
        )
    }
}

@Composable
private fun ConfigContent(
    model: SourceLabViewModel,
    available: List<LabSourceItem>,
    keywordDefault: List<String>,
    selectedSteps: Set<LabStep>,
    selectedKeys: Set<String>,
) {
    // Seeded once from the config's aliases, one per line. Later changes to keywordDefault do not
    // overwrite what the user typed, and the text survives configuration changes.
    var keywordText by rememberSaveable { mutableStateOf(keywordDefault.joinToString("\n")) }
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = V2Tokens.screenHorizontalPadding)) {
        // Only the header part scrolls; the source list below takes the remaining height through
        // its own weight, keeping the start button pinned at the bottom.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(6.dp))
            Text(
                "按顺序搜索别名，选择第一部；全部为空才尝试首页第一部。逐条线路测试首集，首帧后进度推进至少 3 秒。",
                color = V2Tokens.textSecondary,
                fontSize = 12.sp,
            )
            Text(
                "遇到验证码会暂停并打开人工验证。完成后重试原请求；仍需实际播放通过。人工等待单独计时，可跳过此源或停止测试。",
                color = V2Tokens.textSecondary,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 6.dp),
            )
            Spacer(Modifier.height(14.dp))
            Text("搜索别名（每行一个，首次有结果即停止）", color = V2Tokens.textSecondary, fontSize = 13.sp)
            Spacer(Modifier.height(6.dp))
            // Every keystroke is mirrored both to the local text and to the view model, so start
            // sees the current aliases without a separate save step.
            TextField(
                value = keywordText,
                onValueChange = {
                    keywordText = it
                    model.setKeywordText(it)
                },
                modifier = Modifier.fillMaxWidth().height(96.dp),
            )
            Spacer(Modifier.height(14.dp))
            Text("测试项", color = V2Tokens.textSecondary, fontSize = 13.sp)
            Spacer(Modifier.height(6.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per LabStep in declaration order; tapping flips membership in the
                // config's step set.
                LabStep.values().forEach { step ->
                    LabChip(step.label, selectedSteps.contains(step)) { model.toggleStep(step) }
                }
            }
            Spacer(Modifier.height(14.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shows selected over loaded sources, e.g. 3/7 when three of seven loaded sources
                // are ticked.
                Text(
                    "测试源（${selectedKeys.size}/${available.size}）",
                    color = V2Tokens.textSecondary,
                    fontSize = 13.sp,
                )
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { model.selectAll(true) }) { Text("全选") }
                TextButton(onClick = { model.selectAll(false) }) { Text("清空") }
            }
            Spacer(Modifier.height(4.dp))
        }
        // With no loaded sources the list is replaced by a hint, and the start button is still
        // shown below it.
        if (available.isEmpty()) {
            Text("还没有已加载的源。先到「源管理」里添加/启用番源。", color = V2Tokens.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(vertical = 12.dp))
        } else {
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Rows are keyed by source key, which must be unique within available for
                // LazyColumn to accept the list.
                items(available, key = { it.key }) { item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = selectedKeys.contains(item.key), onCheckedChange = { model.toggleSource(item.key) })
                        Text(item.label)
                    }
                }
            }
        }
        // Starts with the default argument; the report's retest button calls start(true) instead.
        Button(
            onClick = { model.start() },
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        ) { Text("开始测试") }
    }
}

@Composable
private fun RunningContent(
    run: LabRun?,
    verification: LabVerificationRequest?,
    verificationRequestedAt: Long,
    onCancel: () -> Unit,
) {
    // Wall-clock reference for the live wait counter, refreshed by the ticker below.
    var now by remember { mutableStateOf(System.currentTimeMillis()) }
    // Tick once a second while a manual verification is pending
    LaunchedEffect(verification, verificationRequestedAt) {
        // verification is fixed for one launch of the effect, so this loop stops only when the
        // effect is cancelled by a key change or by leaving the composition. With no pending
        // verification it does not loop at all.
        while (verification != null) {
            now = System.currentTimeMillis()
            delay(1_000)
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = V2Tokens.screenHorizontalPadding)) {
        Spacer(Modifier.height(12.dp))
        // Indeterminate while the machine steps run. During a manual wait it switches to a
        // determinate bar showing finished sources over the total.
        if (verification == null) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        } else {
            LinearProgressIndicator(
                progress = { (run?.items?.size ?: 0).toFloat() / (run?.total ?: 1).coerceAtLeast(1) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Spacer(Modifier.height(10.dp))
        Text(
            "${run?.runningKey ?: "准备中"} · ${run?.runningStep?.label ?: "…"}",
            color = V2Tokens.textPrimary,
            fontSize = 14.sp,
        )
        if (verification != null) {
            Text(
                "等待手动验证 · ${verification.sourceLabel} · ${verification.step.label}${verification.keyword?.let { " · $it" }.orEmpty()}${verification.lineLabel?.let { " · $it" }.orEmpty()}",
                color = ColorSuspect,
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 8.dp),
            )
            // Clamped at zero because now may still hold an older tick than the request time; e.g.
            // now 10,500 and requested at 12,000 would give -1,500, shown as 0s.
            val manualWaitMs = (now - verificationRequestedAt).coerceAtLeast(0L)
            Text(
                "已等待 ${manualWaitMs / 1_000}s，不计测试超时。请在验证窗口中操作，完成后将重试同一请求。",
                color = V2Tokens.textSecondary,
                fontSize = 12.sp,
            )
        }
        // Sums only the finished sources' manual waits; the wait in progress is shown separately
        // above, so the two figures do not overlap.
        val completedManualMs = run?.items?.sumOf { it.manualWaitMs } ?: 0L
        Text(
            "已完成源的人工等待：${completedManualMs / 1_000}s",
            color = V2Tokens.textSecondary,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 6.dp),
        )
        TextButton(onClick = onCancel) { Text("取消") }
        Spacer(Modifier.height(12.dp))
        HorizontalDivider(color = V2Tokens.divider)
        LazyColumn(modifier = Modifier.weight(1f)) {
            // An empty list is rendered while run is null, and rows keep their identity by source
            // key as new results arrive.
            items(run?.items.orEmpty(), key = { it.key }) { row -> ResultRow(row) }
        }
    }
}

@Composable
private fun ReportContent(model: SourceLabViewModel, run: LabRun?) {
    // The report lists run.sortedItems() rather than the arrival order used during the run.
    val sorted = run?.sortedItems().orEmpty()
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = V2Tokens.screenHorizontalPadding)) {
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each counter falls back to 0 when there is no run; skipped results get no summary
            // cell.
            SummaryCell("通过", run?.passed ?: 0, ColorPass, Modifier.weight(1f))
            SummaryCell("可疑", run?.suspect ?: 0, ColorSuspect, Modifier.weight(1f))
            SummaryCell("失败", run?.failed ?: 0, ColorFail, Modifier.weight(1f))
        }
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Restarts directly from the report with start(true), whereas backToConfig returns to
            // the form first.
            OutlinedButton(onClick = { model.start(true) }, modifier = Modifier.weight(1f)) { Text("重新测试") }
            OutlinedButton(onClick = { model.backToConfig() }, modifier = Modifier.weight(1f)) { Text("返回配置") }
        }
        Spacer(Modifier.height(12.dp))
        HorizontalDivider(color = V2Tokens.divider)
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(sorted, key = { it.key }) { row -> ResultRow(row) }
        }
    }
}

@Composable
internal fun ResultRow(row: LabSourceResult) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            VerdictBadge(row.verdict)
            Spacer(Modifier.width(8.dp))
            Text(row.label, color = V2Tokens.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
            Text("${row.elapsedMs}ms", color = V2Tokens.textSecondary, fontSize = 11.sp)
        }
        Text(row.key, color = V2Tokens.textSecondary, fontSize = 11.sp, modifier = Modifier.padding(top = 2.dp))
        // The manual verification line appears only when at least one event was recorded. Seconds
        // use integer division, so 2,999 ms shows as 2s.
        if (row.verificationEvents.isNotEmpty()) {
            Text(
                "人工验证 ${row.verificationEvents.size} 次 · 等待 ${row.manualWaitMs / 1_000}s（不计机器耗时）",
                color = V2Tokens.textSecondary,
                fontSize = 11.sp,
            )
        }
        // The when is used as an expression with no else branch, so every LabAcceptance value must
        // be mapped here.
        val acceptanceText = when (row.acceptance) {
            LabAcceptance.SEARCH_PLAYABLE -> "搜索样本可播，等待准入审核"
            LabAcceptance.HOME_PLAYABLE_SEARCH_EMPTY -> "首页样本可播，目标番剧未收录，等待准入审核"
            LabAcceptance.HOME_PLAYABLE_SEARCH_UNAVAILABLE -> "首页可播但搜索不可用，需修复或复核"
            LabAcceptance.PLAYBACK_FAILED -> "未完成可播放验收"
            LabAcceptance.MANUAL_VERIFICATION_REQUIRED -> "需要人工验证后重测"
            LabAcceptance.INCOMPLETE -> "测试未完整执行，不能准入"
        }
        Text(acceptanceText, color = V2Tokens.textSecondary, fontSize = 11.sp)
        // One line per recorded step, in the order the result holds them.
        row.steps.forEach { step -> StepLine(step) }
    }
}

@Composable
private fun VerdictBadge(verdict: LabVerdict) {
    // The badge background is the verdict colour at 14% opacity, while the text uses the full
    // colour.
    Surface(color = colorOf(verdict).copy(alpha = 0.14f), shape = RoundedCornerShape(6.dp)) {
        Text(verdict.label, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = colorOf(verdict), fontSize = 11.sp)
    }
}

@Composable
private fun StepLine(row: LabStepResult) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
        // A fixed 36dp label column keeps the step details aligned from row to row.
        Text(row.step.label, color = colorOf(row.verdict), fontSize = 12.sp, modifier = Modifier.width(36.dp))
        Text(row.detail, color = V2Tokens.textSecondary, fontSize = 12.sp, modifier = Modifier.weight(1f))
        Text("${row.elapsedMs}ms", color = V2Tokens.textSecondary, fontSize = 11.sp)
    }
}

@Composable
private fun SummaryCell(label: String, count: Int, color: Color, modifier: Modifier = Modifier) {
    // The same tint-plus-full-colour pattern as the badge, but at 12% opacity with a larger count.
    Surface(modifier = modifier, color = color.copy(alpha = 0.12f), shape = RoundedCornerShape(10.dp)) {
        Column(modifier = Modifier.padding(vertical = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(count.toString(), color = color, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(label, color = V2Tokens.textSecondary, fontSize = 12.sp)
        }
    }
}

@Composable
private fun LabChip(label: String, selected: Boolean, onClick: () -> Unit) {
    val accent = V2Theme.colors.accent
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(999.dp),
        color = if (selected) accent.copy(alpha = 0.16f) else Color.Transparent,
        border = androidx.compose.foundation.BorderStroke(1.dp, if (selected) accent else V2Tokens.divider),
    ) {
        Text(label, modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp), color = if (selected) accent else V2Tokens.textSecondary, fontSize = 13.sp)
    }
}

@Composable
fun PlaySurfaceHost(probe: SourceLabPlayProbe, active: Boolean, modifier: Modifier = Modifier) {
    // Dropping the AndroidView from composition detaches the TextureView, and its destroy callback
    // then clears the probe's surface and releases it.
    if (!active) return
    AndroidView(
        factory = { ctx ->
            var surface: android.view.Surface? = null
            TextureView(ctx).apply {
                // Hands the texture's surface to the probe's player while it exists
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    // The wrapping Surface is kept in the outer variable so the destroy callback
                    // can release the same one. The probe keeps it for the player it starts next.
                    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                        // A new Surface is wrapped around each texture the view makes available.
                        val nextSurface = android.view.Surface(texture)
                        surface = nextSurface
                        probe.attachSurface(nextSurface)
                    }

                    // Size changes and frame updates are ignored; the player keeps rendering into
                    // the same Surface.
                    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit

                    // The probe is detached before the Surface is released, so the probe's hold on
                    // that Surface ends before it is freed.
                    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                        probe.attachSurface(null)
                        surface?.release()
                        surface = null
                        // Returning true lets the TextureView release the SurfaceTexture itself
                        // after this callback.
                        return true
                    }

                    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
                }
            }
        },
        modifier = modifier.size(160.dp, 90.dp).background(Color.Transparent),
    )
}

/**
 * Covers all four verdicts with no default, so a new verdict needs a colour here.
 */
private fun colorOf(verdict: LabVerdict): Color = when (verdict) {
    LabVerdict.PASS -> ColorPass
    LabVerdict.SUSPECT -> ColorSuspect
    LabVerdict.FAIL -> ColorFail
    LabVerdict.SKIP -> ColorSkip
}

/**
 * Wraps the text in an ACTION_SEND plain-text intent and always shows the system chooser instead
 * of a default target.
 */
internal fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    context.startActivity(Intent.createChooser(intent, "分享源体检报告"))
}

internal fun copyToClipboard(context: Context, text: String) {
    // Returns silently when the service is not a ClipboardManager; otherwise the text replaces the
    // primary clip, labelled with the report name.
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    manager.setPrimaryClip(ClipData.newPlainText("源体检报告", text))
}
