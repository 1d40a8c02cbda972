@file:JvmMultifileClass
@file:JvmName("PlayerSettingV2Kt")

package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Source
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider

/**
 * The danmaku display settings: on or off, scroll speed following the playback speed, no overlap
 * of scrolling comments, the dandanplay comments, the block rules and the reset.
 */
@Composable
fun DanmakuDisplaySettingV2(
    config: DanmakuDisplayConfig,
    danDanProvenanceEnabled: Boolean,
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
    onDanDanProvenanceEnabledChange: (Boolean) -> Unit,
    onResetClick: () -> Unit,
    onBlockRulesClick: () -> Unit,
) {
    val showOcclusionHelp = remember { mutableStateOf(false) }
    V2Section(title = "弹幕显示") {
        V2ActionRow(Icons.Filled.Subtitles, "显示弹幕", "", { DanmakuDisplayValueHandler(onConfigChange, config, 7).invoke(!config.enabled) }) {
            DanmakuEnabledSwitch(config, onConfigChange)
        }
        V2SectionDivider()
        V2ActionRow(
            Icons.Filled.Speed,
            "倍速同步",
            "弹幕滚动速度跟随播放倍速",
            { DanmakuDisplayValueHandler(onConfigChange, config, 8).invoke(!config.syncScrollSpeedWithPlayback) },
        ) {
            SyncScrollSpeedSwitch(config, onConfigChange)
        }
        V2SectionDivider()
        V2ActionRow(
            Icons.Filled.Layers,
            "弹幕防覆盖",
            "同一行的滚动弹幕不互相覆盖",
            { DanmakuDisplayValueHandler(onConfigChange, config, 9).invoke(!config.preventScrollOcclusion) },
        ) {
            PreventScrollOcclusionSection(config, onConfigChange, showOcclusionHelp)
        }
    }
    V2Section(title = "来源与屏蔽") {
        V2ActionRow(Icons.Filled.Source, "弹弹play 弹幕", "按数据来源筛选显示的弹幕", { onDanDanProvenanceEnabledChange(!danDanProvenanceEnabled) }) {
            DandanPlaySwitch(danDanProvenanceEnabled, onDanDanProvenanceEnabledChange)
        }
        V2SectionDivider()
        V2ActionRow(Icons.Filled.Block, "屏蔽词", blockRulesSummary(config), onBlockRulesClick)
    }
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.End) {
        @Suppress("UNCHECKED_CAST")
        TextButton(onClick = onResetClick, content = composableAs(PlayerSettingV2Singletons.lambda_8))
    }

    if (showOcclusionHelp.value) {
        val dismiss = remember(showOcclusionHelp) { StateBoundAction(showOcclusionHelp, 5) }
        @Suppress("UNCHECKED_CAST")
        AlertDialog(
            onDismissRequest = { dismiss() },
            icon = PlayerSettingV2Singletons.lambda_9 as @Composable () -> Unit,
            title = PlayerSettingV2Singletons.lambda_6 as @Composable () -> Unit,
            text = PlayerSettingV2Singletons.lambda_7 as @Composable () -> Unit,
            confirmButton = { OcclusionHelpDismissButton(showOcclusionHelp) },
            containerColor = V2Tokens.surface,
        )
    }
}

private fun blockRulesSummary(config: DanmakuDisplayConfig): String {
    val counts = "文字 ${config.blockedTextRules.size} 条 · 正则 ${config.blockedRegexRules.size} 条"
    return if (config.blockRulesEnabled) counts else "$counts · 已暂停"
}

/**
 * The block rules: on or off, the text and the regex rules (one list shows at a time), adding a
 * rule of the list shown and removing one. Every change goes through [onConfigChange] as a change
 * of the current config.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DanmakuBlockRulesBottomSheet(
    config: DanmakuDisplayConfig,
    onConfigChange: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
    onDismiss: () -> Unit,
) {
    val mode = remember { mutableStateOf(DanmakuBlockRuleMode.Text) }
    val showInput = remember { mutableStateOf(false) }
    val input = remember { mutableStateOf("") }
    @Suppress("UNCHECKED_CAST")
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        dragHandle = PlayerSettingV2Singletons.lambda_11 as @Composable () -> Unit,
        containerColor = V2Tokens.surface,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("屏蔽词", modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                TextButton(onClick = onDismiss, content = composableAs(PlayerSettingV2Singletons.lambda_17))
            }
            DanmakuBlockRulesEnabledContent(config, onConfigChange).invoke()
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                FilterChip(
                    selected = mode.value == DanmakuBlockRuleMode.Text,
                    onClick = { mode.value = DanmakuBlockRuleMode.Text },
                    label = PlayerSettingV2Singletons.lambda_12 as @Composable () -> Unit,
                )
                FilterChip(
                    selected = mode.value == DanmakuBlockRuleMode.Regex,
                    onClick = { mode.value = DanmakuBlockRuleMode.Regex },
                    label = PlayerSettingV2Singletons.lambda_13 as @Composable () -> Unit,
                )
                Spacer(Modifier.weight(1f))
                val toggleInput = remember(showInput.value) { StatePairAction(showInput, input, if (showInput.value) 1 else 0) }
                IconButton(
                    onClick = { toggleInput() },
                    content = PlayerSettingV2Singletons.lambda_15 as @Composable () -> Unit,
                )
            }
            if (showInput.value) {
                val rule = input.value
                val invalid = mode.value == DanmakuBlockRuleMode.Regex && !isValidRegex(rule.trim())
                val onInput = remember(input) { StringInputHandler(input, 4) }
                val submit = remember(rule) { WebDavDialogAction(onConfigChange, mode, rule, input) }
                OutlinedTextField(
                    value = rule,
                    onValueChange = { onInput(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { DanmakuBlockRuleModeLabel(mode).invoke() },
                    singleLine = true,
                    isError = invalid,
                    supportingText = if (invalid) PlayerSettingV2Singletons.lambda_14 as @Composable () -> Unit else null,
                    trailingIcon = {
                        TextButton(onClick = { submit() }, enabled = rule.isNotBlank() && !invalid) { Text("添加") }
                    },
                )
            }
            val rules = if (mode.value == DanmakuBlockRuleMode.Text) {
                config.blockedTextRules.toList()
            } else {
                config.blockedRegexRules.toList()
            }
            val ruleRows = remember(rules, onConfigChange) { SettingStateLambda(1, mode, rules, onConfigChange) }
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp).padding(vertical = 8.dp)) {
                ruleRows(this)
            }
        }
    }
}

private fun isValidRegex(rule: String): Boolean = runCatching { Regex(rule) }.isSuccess

// Targets of the handlers of the danmaku display page and the block rules sheet.

fun dismissOcclusionHelp(showOcclusionHelp: MutableState<Boolean>): Unit? {
    showOcclusionHelp.value = false
    return Unit
}

fun showOcclusionHelp(showOcclusionHelp: MutableState<Boolean>): Unit? {
    showOcclusionHelp.value = true
    return Unit
}

fun showBlockRulesSheet(showBlockRules: MutableState<Boolean>): Unit? {
    showBlockRules.value = true
    return Unit
}

fun hideBlockRulesSheet(showBlockRules: MutableState<Boolean>): Unit? {
    showBlockRules.value = false
    return Unit
}

/** The rows of [rules], each with its delete button for the list [mode] shows. */
internal fun blockRuleItems(
    rules: List<*>,
    onConfigChange: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
    mode: MutableState<DanmakuBlockRuleMode>,
    scope: LazyListScope,
): Unit? {
    val content = BlockRuleItemsContent(rules, onConfigChange, mode)
    scope.items(
        count = rules.size,
        key = BlockRuleItemsKey({ it!! }, rules),
        contentType = BlockRuleItemsContentType(BlockRuleItemsNoKey, rules),
    ) { index -> content.invoke(this, index) }
    return Unit
}

fun updateBlockRulesEnabled(onConfigChange: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit, enabled: Boolean): Unit? {
    DanmakuBlockRulesEnabledContent.updateBlockRulesEnabled(onConfigChange, enabled)
    return Unit
}

fun showRuleInput(showInput: MutableState<Boolean>, input: MutableState<String>): Unit? {
    showInput.value = true
    return Unit
}

/** Closes the input and drops what was typed. */
fun hideRuleInput(showInput: MutableState<Boolean>, input: MutableState<String>): Unit? {
    showInput.value = false
    input.value = ""
    return Unit
}

fun updateRuleInput(input: MutableState<String>, text: String): Unit? {
    input.value = text
    return Unit
}

/**
 * Adds [rule] to the list [mode] shows and clears the input. A blank rule, a regex that does not
 * compile and a rule the list holds already change nothing.
 */
internal fun submitBlockRule(
    onConfigChange: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit,
    mode: MutableState<DanmakuBlockRuleMode>,
    rule: String,
    input: MutableState<String>,
): Unit? {
    val trimmed = rule.trim()
    if (trimmed.isEmpty()) return Unit
    when (mode.value) {
        DanmakuBlockRuleMode.Text -> onConfigChange(DanmakuBlockRuleHandler(trimmed, 0) as DanmakuDisplayConfig.() -> DanmakuDisplayConfig)
        DanmakuBlockRuleMode.Regex -> {
            if (!isValidRegex(trimmed)) return Unit
            onConfigChange { copy(blockedRegexRules = blockedRegexRules + trimmed) }
        }
    }
    input.value = ""
    return Unit
}

// Targets of DanmakuDisplayValueHandler: each sends a copy of the config with one field set.

fun setTextScale(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(textScale = value))

fun setTextAlpha(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(textAlpha = value))

fun setScrollSpeed(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(scrollSpeed = value))

fun setDisplayArea(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(displayArea = value))

fun setStrokeWidth(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(strokeWidth = value))

fun setLineSpacing(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(lineSpacing = value))

fun setTopPadding(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(topPadding = value))

@JvmName("onEnabledChange")
fun displayEnabledChange(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Boolean): Unit? =
    onConfigChange(config.copy(enabled = value))

@JvmName("onSyncScrollSpeedChange")
fun displaySyncScrollSpeedChange(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Boolean): Unit? =
    onConfigChange(config.copy(syncScrollSpeedWithPlayback = value))

@JvmName("onPreventScrollOcclusionChange")
fun displayPreventScrollOcclusionChange(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Boolean): Unit? =
    onConfigChange(config.copy(preventScrollOcclusion = value))

/** A text rule added (DanmakuBlockRuleHandler kind 0) or removed (kind 1). */
fun addBlockRule(rule: String, config: DanmakuDisplayConfig): DanmakuDisplayConfig =
    config.copy(blockedTextRules = config.blockedTextRules + rule)

fun removeBlockRule(rule: String, config: DanmakuDisplayConfig): DanmakuDisplayConfig =
    config.copy(blockedTextRules = config.blockedTextRules - rule)
