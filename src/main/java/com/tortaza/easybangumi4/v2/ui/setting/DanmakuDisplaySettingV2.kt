/*
 * Builds the danmaku display settings page and the block rules sheet, and holds the plain
 * functions their handler objects call. Neither composable keeps the config. Each change leaves
 * through onConfigChange, either as a finished copy built from the config passed in or, on the
 * sheet, as a transform the caller applies, so the screen only redraws once the caller passes a
 * new config back. Sliders, switches and resets reach the setter and reset functions below through
 * DanmakuDisplayValueHandler and DanmakuDisplayAction, picked by a kind number. Whether the help
 * dialog, the input and the sheet show is held in MutableState objects that the show, hide and
 * update functions set. JvmMultifileClass with JvmName merges these top-level functions into one
 * JVM class, PlayerSettingV2Kt, shared with any file that carries the same name.
 */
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
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Source
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import kotlin.math.roundToInt

/**
 * The danmaku display settings: on or off, scroll speed following the playback speed, no overlap
 * of scrolling comments, the comments' style (each value with its reset, and a reset of all of them),
 * the dandanplay comments, the block rules and the reset.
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
    // Held here, outside the sections, so the help dialog at the end of this function can be drawn
    // apart from the rows; the occlusion row receives the state, and the dialog shows while it is
    // true.
    val showOcclusionHelp = remember { mutableStateOf(false) }
    V2Section(title = "弹幕显示") {
        // A tap on the row sends the negation of the current flag, so one tap flips it; the
        // handler is built on each tap from this composition's config.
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
        // As in the two rows above, both the row tap and its trailing content change one flag; the
        // trailing section also gets showOcclusionHelp.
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
        // The dandanplay flag lives outside DanmakuDisplayConfig, so it has its own callback
        // rather than onConfigChange.
        V2ActionRow(Icons.Filled.Source, "弹弹play 弹幕", "按数据来源筛选显示的弹幕", { onDanDanProvenanceEnabledChange(!danDanProvenanceEnabled) }) {
            DandanPlaySwitch(danDanProvenanceEnabled, onDanDanProvenanceEnabledChange)
        }
        V2SectionDivider()
        // The subtitle counts both rule lists; a tap only asks the caller to open the sheet.
        V2ActionRow(Icons.Filled.Block, "屏蔽词", blockRulesSummary(config), onBlockRulesClick)
    }
    V2Section(title = "弹幕样式") {
        // steps is the number of stops between the two ends of the range, so 29 gives 31 slider
        // positions across the font-size range; the last argument is the kind passed to both of
        // the row's handlers, 0 to 6 in row order.
        DanmakuValueRow("字体大小", "${config.fontSizeSp.roundToInt()} sp", config.fontSizeSp, DanmakuDisplayConfig.MIN_FONT_SIZE_SP..DanmakuDisplayConfig.MAX_FONT_SIZE_SP, 29, config, onConfigChange, 0)
        // Opacity is a 0 to 1 ratio shown as a percent, so 0.8 shows as 80%; 8 steps give 10
        // positions from MIN_RATIO to 1.
        DanmakuValueRow("不透明度", "${(config.opacity * 100).roundToInt()}%", config.opacity, DanmakuDisplayConfig.MIN_RATIO..1f, 8, config, onConfigChange, 1)
        // Shown with two decimals, so 1.5 reads 1.50x.
        DanmakuValueRow("滚动速度", "${"%.2f".format(config.scrollSpeed)}x", config.scrollSpeed, DanmakuDisplayConfig.MIN_SCROLL_SPEED..DanmakuDisplayConfig.MAX_SCROLL_SPEED, 14, config, onConfigChange, 2)
        DanmakuValueRow("显示区域", "${(config.areaRatio * 100).roundToInt()}%", config.areaRatio, DanmakuDisplayConfig.MIN_RATIO..1f, 8, config, onConfigChange, 3)
        DanmakuValueRow("描边粗细", "${"%.1f".format(config.strokeWidth)} dp", config.strokeWidth, 0f..DanmakuDisplayConfig.MAX_STROKE_WIDTH, 7, config, onConfigChange, 4)
        // 9 steps over 1 to 2 give stops 0.1 apart, from 1.0 through 1.1 up to 2.0.
        DanmakuValueRow("行高", "${"%.1f".format(config.lineHeightFactor)} 倍", config.lineHeightFactor, 1f..2f, 9, config, onConfigChange, 5)
        DanmakuValueRow("顶部留白", "${config.topPadding.roundToInt()} dp", config.topPadding, 0f..DanmakuDisplayConfig.MAX_TOP_PADDING, 11, config, onConfigChange, 6)
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
            // The button is labelled as restoring all styles; it uses the same
            // DanmakuDisplayAction as the row resets, with kind 7, one past the 0 to 6 the rows
            // use.
            TextButton(onClick = { DanmakuDisplayAction(onConfigChange, config, 7).invoke() }) {
                Text("样式全部恢复默认", color = V2Theme.colors.accent)
            }
        }
    }
    // This reset belongs to the caller and is separate from the style reset above; onResetClick
    // decides what it clears.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.End) {
        @Suppress("UNCHECKED_CAST")
        TextButton(onClick = onResetClick, content = composableAs(PlayerSettingV2Singletons.lambda_8))
    }

    // Drawn after the sections so it overlays the page; dismiss is remembered per state object, so
    // one instance lasts across recompositions.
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

/** One value of the comments' style: its slider (DanmakuDisplayValueHandler [kind]) and its reset (DanmakuDisplayAction [kind]). */
@Composable
private fun DanmakuValueRow(
    title: String,
    valueText: String,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    config: DanmakuDisplayConfig,
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
    kind: Int,
) {
    // Both handlers capture the config they copy from, so they are rebuilt whenever config
    // changes; one kept from an older config would send a copy that undoes the changes made since.
    val set = remember(config, onConfigChange, kind) { DanmakuDisplayValueHandler(onConfigChange, config, kind) }
    val reset = remember(config, onConfigChange, kind) { DanmakuDisplayAction(onConfigChange, config, kind) }
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, modifier = Modifier.weight(1f), color = V2Tokens.textPrimary, fontSize = 15.sp)
            Text(valueText, color = V2Tokens.textSecondary, fontSize = 13.sp)
            IconButton(onClick = { reset() }) {
                Icon(Icons.Filled.Restore, contentDescription = "$title 恢复默认", tint = V2Tokens.textSecondary)
            }
        }
        // Every drag update sends a whole new config through set, so the caller gets each
        // intermediate value, not only the last one.
        Slider(
            value = value,
            onValueChange = { set(it) },
            modifier = Modifier.padding(end = 12.dp).semantics { contentDescription = title },
            valueRange = valueRange,
            steps = steps,
            colors = SliderDefaults.colors(thumbColor = V2Theme.colors.accent, activeTrackColor = V2Theme.colors.accent),
        )
    }
}

/**
 * For example, three text rules, one regex rule and blocking off give 文字 3 条 · 正则 1 条 · 已暂停; with
 * blocking on, the last part is dropped.
 */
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
    // Which list shows, whether the input is open and what is typed are local to the sheet, and
    // they start over whenever the sheet enters composition.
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
            // The blocking on/off control comes from DanmakuBlockRulesEnabledContent and sends its
            // change through the same transform callback.
            DanmakuBlockRulesEnabledContent(config, onConfigChange).invoke()
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // A chip only changes which list shows and which check applies to the input; the
                // typed text stays.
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
                // This handler is rebuilt whenever the input opens or closes, because its kind is
                // picked from the current showInput value.
                val toggleInput = remember(showInput.value) { StatePairAction(showInput, input, if (showInput.value) 1 else 0) }
                IconButton(
                    onClick = { toggleInput() },
                    content = PlayerSettingV2Singletons.lambda_15 as @Composable () -> Unit,
                )
            }
            if (showInput.value) {
                val rule = input.value
                // Only regex mode can be invalid. The text is trimmed first, as submitBlockRule
                // does, so the check matches what would be stored; a( fails to compile and marks
                // the field as an error.
                val invalid = mode.value == DanmakuBlockRuleMode.Regex && !isValidRegex(rule.trim())
                val onInput = remember(input) { StringInputHandler(input, 4) }
                // Keyed on rule because it captures the typed text; mode is passed as the state
                // itself, so the list chosen when Add is pressed is the one used.
                val submit = remember(rule) { WebDavDialogAction(onConfigChange, mode, rule, input) }
                // Add is enabled only for non-blank, valid text, and submitBlockRule repeats both
                // checks before anything changes.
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
            // toList makes a new list on every pass, but remember compares keys with equals, so
            // the row builder is kept until the contents change.
            val rules = if (mode.value == DanmakuBlockRuleMode.Text) {
                config.blockedTextRules.toList()
            } else {
                config.blockedRegexRules.toList()
            }
            val ruleRows = remember(rules, onConfigChange) { SettingStateLambda(1, mode, rules, onConfigChange) }
            // Capped at 360 dp so a long list scrolls inside the sheet instead of making it
            // taller.
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp).padding(vertical = 8.dp)) {
                ruleRows(this)
            }
        }
    }
}

/**
 * Regex throws on a pattern that does not compile, and runCatching turns that into false, as for
 * [a-.
 */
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

/**
 * The sheet's flag is not held by DanmakuBlockRulesBottomSheet; these two functions only set it
 * true or false.
 */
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
    // The item content is built once per call and shared by every row, each row reaching its rule
    // by index.
    val content = BlockRuleItemsContent(rules, onConfigChange, mode)
    // The key and content-type handlers are built over the same rules list; LazyColumn throws if
    // two items get the same key.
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

/**
 * Opening leaves the text as it is; since closing clears it, the field reopens empty.
 */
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

/**
 * Keeps the text as typed; trimming is left to the validity check and to submitBlockRule.
 */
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
    // Trimming first means " spoiler " is stored as "spoiler", and a rule of only spaces stops
    // here.
    val trimmed = rule.trim()
    if (trimmed.isEmpty()) return Unit
    when (mode.value) {
        // Text rules go through DanmakuBlockRuleHandler kind 0, the adding kind, like addBlockRule
        // below.
        DanmakuBlockRuleMode.Text -> onConfigChange(DanmakuBlockRuleHandler(trimmed, 0) as DanmakuDisplayConfig.() -> DanmakuDisplayConfig)
        DanmakuBlockRuleMode.Regex -> {
            // The field's enabled state checks this too, but this function does not depend on its
            // caller; an invalid pattern returns before any change and leaves the text in the
            // field.
            if (!isValidRegex(trimmed)) return Unit
            onConfigChange { copy(blockedRegexRules = blockedRegexRules + trimmed) }
        }
    }
    // Cleared only after a change was sent, so a rejected rule stays in the field to be edited.
    input.value = ""
    return Unit
}

// Targets of DanmakuDisplayValueHandler: each sends a copy of the config with one field set. Text
// scale, text alpha, display area and line spacing are the config's font size, opacity, area ratio
// and line height.

fun setTextScale(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(fontSizeSp = value))

/**
 * None of these setters clamps or checks its value; the only bounds are the sliders' valueRange,
 * and the copy keeps every other field.
 */
fun setTextAlpha(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(opacity = value))

fun setScrollSpeed(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(scrollSpeed = value))

fun setDisplayArea(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(areaRatio = value))

fun setStrokeWidth(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(strokeWidth = value))

fun setLineSpacing(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(lineHeightFactor = value))

fun setTopPadding(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Float): Unit? =
    onConfigChange(config.copy(topPadding = value))

/**
 * JvmName gives the JVM method a name different from the Kotlin one, so Java callers see
 * onEnabledChange.
 */
@JvmName("onEnabledChange")
fun displayEnabledChange(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Boolean): Unit? =
    onConfigChange(config.copy(enabled = value))

@JvmName("onSyncScrollSpeedChange")
fun displaySyncScrollSpeedChange(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Boolean): Unit? =
    onConfigChange(config.copy(syncScrollSpeedWithPlayback = value))

@JvmName("onPreventScrollOcclusionChange")
fun displayPreventScrollOcclusionChange(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig, value: Boolean): Unit? =
    onConfigChange(config.copy(preventScrollOcclusion = value))

// Targets of DanmakuDisplayAction: each sends a copy of the config with one value back to its
// default; the last sends it with all seven.

private val defaults = DanmakuDisplayConfig.DEFAULT

/**
 * Each per-value reset copies only its own field from DEFAULT, leaving the toggles, block rules
 * and the other style values as they are.
 */
fun resetTextScale(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig): Unit? =
    onConfigChange(config.copy(fontSizeSp = defaults.fontSizeSp))

fun resetTextAlpha(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig): Unit? =
    onConfigChange(config.copy(opacity = defaults.opacity))

fun resetScrollSpeed(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig): Unit? =
    onConfigChange(config.copy(scrollSpeed = defaults.scrollSpeed))

fun resetDisplayArea(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig): Unit? =
    onConfigChange(config.copy(areaRatio = defaults.areaRatio))

fun resetStrokeWidth(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig): Unit? =
    onConfigChange(config.copy(strokeWidth = defaults.strokeWidth))

fun resetLineSpacing(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig): Unit? =
    onConfigChange(config.copy(lineHeightFactor = defaults.lineHeightFactor))

fun resetTopPadding(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig): Unit? =
    onConfigChange(config.copy(topPadding = defaults.topPadding))

/**
 * All seven values are set in one copy and one onConfigChange call. Calling the seven resets above
 * in turn would copy from the same config each time, so each later call would undo the earlier
 * ones and only the top padding would end up reset.
 */
fun resetAllDisplay(onConfigChange: (DanmakuDisplayConfig) -> Unit, config: DanmakuDisplayConfig): Unit? =
    onConfigChange(
        config.copy(
            fontSizeSp = defaults.fontSizeSp,
            opacity = defaults.opacity,
            scrollSpeed = defaults.scrollSpeed,
            areaRatio = defaults.areaRatio,
            strokeWidth = defaults.strokeWidth,
            lineHeightFactor = defaults.lineHeightFactor,
            topPadding = defaults.topPadding,
        ),
    )

/** A text rule added (DanmakuBlockRuleHandler kind 0) or removed (kind 1). */
fun addBlockRule(rule: String, config: DanmakuDisplayConfig): DanmakuDisplayConfig =
    config.copy(blockedTextRules = config.blockedTextRules + rule)

/**
 * Removing a rule that is not held gives an equal collection, so the copy matches the config.
 */
fun removeBlockRule(rule: String, config: DanmakuDisplayConfig): DanmakuDisplayConfig =
    config.copy(blockedTextRules = config.blockedTextRules - rule)
