/*
 * Draws the player's settings panel and holds the small handler functions its rows call.
 * AdaptivePlayerSettingsPanel chooses a sliding side panel in fullscreen or a modal bottom sheet
 * otherwise, passing both the same arguments. PlayerSettingsContent draws a tab row of the
 * sections the current engine supports, then the chosen section's body. Danmaku edits leave as
 * whole new DanmakuDisplayConfig values through the callbacks, while control settings are written
 * straight to SettingPreferences and come back through their flows. The top-level functions after
 * the composables each set a state, write a preference or forward to a callback, and return Unit.
 */
@file:JvmName("PlayerPlaybackSettingsKt")
@file:JvmMultifileClass

package com.tortaza.easybangumi4.ui.cartoon_play

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences
import com.tortaza.easybangumi4.player.mpv.MpvAnime4KStatus
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.common.PlayerCutoutInsets
import com.tortaza.inject.core.Inject
import kotlin.math.abs
import kotlin.math.roundToInt

/** The sections of the player's settings panel. */
enum class PlayerSettingsSection {
    /**
     * Declaration order is the tab order. Anime4K is shown only for the mpv engine and AdBlock
     * only for ExoPlayer.
     */
    Danmaku, Video, Controls, SleepTimer, Anime4K, AdBlock
}

/**
 * The player's settings: a side panel in fullscreen, a bottom sheet otherwise. The sections change
 * the danmaku display, the video scale, the controls' settings, the sleep timer and the ad probe.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdaptivePlayerSettingsPanel(
    show: Boolean,
    isFullScreen: Boolean,
    selectedSection: PlayerSettingsSection,
    onSectionSelected: (PlayerSettingsSection) -> Unit,
    onDismiss: () -> Unit,
    danmakuConfig: DanmakuDisplayConfig,
    danmakuSummary: String,
    onDanmakuConfigChange: (DanmakuDisplayConfig) -> Unit,
    onResetDanmaku: () -> Unit,
    onOpenDanmakuBlockRules: () -> Unit,
    videoScaleType: Int,
    videoScaleOptions: List<Pair<Int, Int>>,
    onVideoScaleSelected: (Int) -> Unit,
    isMpvEngine: Boolean,
    mpvAnime4kEnabled: Boolean,
    mpvAnime4kPreset: SettingPreferences.MpvAnime4KPreset,
    mpvAnime4kStatus: MpvAnime4KStatus,
    onMpvAnime4kEnabledChange: (Boolean) -> Unit,
    onMpvAnime4kPresetChange: (SettingPreferences.MpvAnime4KPreset) -> Unit,
    isExoPlayerEngine: Boolean,
    exoAdAudioProbeEnabled: Boolean,
    exoAdAudioProbeRulesUrl: String,
    onExoAdAudioProbeEnabledChange: (Boolean) -> Unit,
    onExoAdAudioProbeRulesUrlChange: (String) -> Unit,
    sleepTimerState: PlayerSleepTimerState,
    onSleepTimerOptionSelected: (PlayerSleepTimerOption) -> Unit,
) {
    // In fullscreen the Box stays composed even when hidden, so AnimatedVisibility can slide the
    // panel out. The sheet branch composes nothing at all while show is false.
    if (isFullScreen) {
        val content = FullscreenSidePanelContent(
            selectedSection, onSectionSelected, onDismiss, danmakuConfig, danmakuSummary, onDanmakuConfigChange,
            onResetDanmaku, onOpenDanmakuBlockRules, videoScaleType, videoScaleOptions, onVideoScaleSelected,
            isMpvEngine, mpvAnime4kEnabled, mpvAnime4kPreset, mpvAnime4kStatus, onMpvAnime4kEnabledChange,
            onMpvAnime4kPresetChange, isExoPlayerEngine, exoAdAudioProbeEnabled, exoAdAudioProbeRulesUrl,
            onExoAdAudioProbeEnabledChange, onExoAdAudioProbeRulesUrlChange, sleepTimerState, onSleepTimerOptionSelected,
        )
        // Resolved on every composition of the fullscreen branch and passed with the content to
        // the animated panel.
        val cutoutInsets = PlayerCutoutInsets.resolve()
        Box(Modifier.fillMaxSize()) {
            // A full-size layer drawn under the panel catches taps outside it and dismisses. Taps
            // on the panel itself never reach this layer, and the layer exists only while the
            // panel is shown, so the player gets taps otherwise.
            if (show) Box(Modifier.fillMaxSize().clickable(onClick = onDismiss))
            // CenterEnd puts the panel against the right edge. The slide offsets are computed from
            // the panel's full width by ConfigValueMapper.
            AnimatedVisibility(
                show,
                Modifier.align(Alignment.CenterEnd),
                enter = slideInHorizontally { ConfigValueMapper(16).invoke(it) as Int },
                exit = slideOutHorizontally { ConfigValueMapper(17).invoke(it) as Int },
            ) {
                FullscreenSidePanelAnimated(Modifier, cutoutInsets) { with(content) { invoke() } }(this)
            }
        }
    } else if (show) {
        // The sheet gets the device configuration read here, along with the rest. The sheet's own
        // dismissal calls onDismiss, so it closes only when the caller turns show off.
        val content = ModalBottomSheetContent(
            LocalContext.current.resources.configuration,
            selectedSection, onSectionSelected, onDismiss, danmakuConfig, danmakuSummary, onDanmakuConfigChange,
            onResetDanmaku, onOpenDanmakuBlockRules, videoScaleType, videoScaleOptions, onVideoScaleSelected,
            isMpvEngine, mpvAnime4kEnabled, mpvAnime4kPreset, mpvAnime4kStatus, onMpvAnime4kEnabledChange,
            onMpvAnime4kPresetChange, isExoPlayerEngine, exoAdAudioProbeEnabled, exoAdAudioProbeRulesUrl,
            onExoAdAudioProbeEnabledChange, onExoAdAudioProbeRulesUrlChange, sleepTimerState, onSleepTimerOptionSelected,
        )
        ModalBottomSheet(onDismissRequest = onDismiss) { with(content) { invoke() } }
    }
}

/** The panel's body: the section tabs, then the chosen section. */
@Composable
fun ColumnScope.PlayerSettingsContent(
    selectedSection: PlayerSettingsSection,
    onSectionSelected: (PlayerSettingsSection) -> Unit,
    onDismiss: () -> Unit,
    danmakuConfig: DanmakuDisplayConfig,
    danmakuSummary: String,
    onDanmakuConfigChange: (DanmakuDisplayConfig) -> Unit,
    onResetDanmaku: () -> Unit,
    onOpenDanmakuBlockRules: () -> Unit,
    videoScaleType: Int,
    videoScaleOptions: List<Pair<Int, Int>>,
    onVideoScaleSelected: (Int) -> Unit,
    isMpvEngine: Boolean,
    mpvAnime4kEnabled: Boolean,
    mpvAnime4kPreset: SettingPreferences.MpvAnime4KPreset,
    mpvAnime4kStatus: MpvAnime4KStatus,
    onMpvAnime4kEnabledChange: (Boolean) -> Unit,
    onMpvAnime4kPresetChange: (SettingPreferences.MpvAnime4KPreset) -> Unit,
    isExoPlayerEngine: Boolean,
    exoAdAudioProbeEnabled: Boolean,
    exoAdAudioProbeRulesUrl: String,
    onExoAdAudioProbeEnabledChange: (Boolean) -> Unit,
    onExoAdAudioProbeRulesUrlChange: (String) -> Unit,
    sleepTimerState: PlayerSleepTimerState,
    onSleepTimerOptionSelected: (PlayerSleepTimerOption) -> Unit,
) {
    // entries keeps enum order. Danmaku, Video, Controls and SleepTimer always remain, so the list
    // is never empty and first() always finds Danmaku.
    val sections = PlayerSettingsSection.entries.filter {
        when (it) {
            PlayerSettingsSection.Anime4K -> isMpvEngine
            PlayerSettingsSection.AdBlock -> isExoPlayerEngine
            else -> true
        }
    }
    // If the caller's selection is filtered out, for example Anime4K while ExoPlayer plays,
    // Danmaku is shown. onSectionSelected is not called in that case, so the caller still holds
    // the hidden section.
    val section = if (selectedSection in sections) selectedSection else sections.first()
    Row(Modifier.fillMaxWidth().testTag(PlayerPlaybackSettingsTestTags.SETTINGS_PANEL), verticalAlignment = Alignment.CenterVertically) {
        // The tab index is the position in the filtered list, not the enum ordinal. With mpv and
        // no ExoPlayer, SleepTimer is index 3 and Anime4K is index 4.
        ScrollableTabRow(
            selectedTabIndex = sections.indexOf(section),
            modifier = Modifier.weight(1f),
            edgePadding = 8.dp,
            tabs = composable(PlayerSettingsSectionTabs(sections, section, onSectionSelected)),
        )
        // Closing here goes through onDismiss, the same path as the outside layer and the sheet.
        IconButton(onClick = onDismiss, content = composable(PlayerPlaybackSettingsLambda1))
    }
    // weight with fill = false lets the body shrink to its content while never pushing the tab row
    // off. The vertical scroll handles a section taller than the space left.
    Column(Modifier.fillMaxWidth().weight(1f, fill = false).verticalScroll(rememberScrollState()).padding(16.dp)) {
        when (section) {
            PlayerSettingsSection.Danmaku -> PlayerDanmakuSettings(
                danmakuConfig, onDanmakuConfigChange, onResetDanmaku, Modifier, danmakuSummary, onOpenDanmakuBlockRules,
            )
            PlayerSettingsSection.Video -> Column(Modifier.testTag(PlayerPlaybackSettingsTestTags.VIDEO_SECTION)) {
                composable(PlayerPlaybackSettingsLambda10)()
                // Each option pairs a scale value with a string resource id. The row whose value
                // equals videoScaleType is marked, and a tap passes that value on.
                videoScaleOptions.forEach { (value, label) ->
                    OptionRow(
                        stringResource(label), value == videoScaleType, Modifier.testTag(PlayerPlaybackSettingsTestTags.videoScale(value)),
                        radio = composable(VideoScaleOption(value == videoScaleType, onVideoScaleSelected, value)),
                    ) { PlayerSettingsAction(value, 1, { onVideoScaleSelected(it as Int) }).invoke() }
                }
            }
            PlayerSettingsSection.Controls -> PlayerControlSettingsContent()
            PlayerSettingsSection.SleepTimer -> Column(Modifier.testTag(PlayerPlaybackSettingsTestTags.SLEEP_TIMER_SECTION)) {
                PlayerSleepTimerSettings(sleepTimerState, onSleepTimerOptionSelected)
            }
            PlayerSettingsSection.Anime4K -> Column(Modifier.testTag(PlayerPlaybackSettingsTestTags.ANIME4K_SECTION)) {
                SwitchRow("Anime4K", mpvAnime4kEnabled, onMpvAnime4kEnabledChange)
                // Presets are listed in enum order with the current one marked. A tap reports the
                // preset even while Anime4K is switched off.
                SettingPreferences.MpvAnime4KPreset.entries.forEach { preset ->
                    OptionRow(preset.name, preset == mpvAnime4kPreset) { onMpvAnime4kPresetChange(preset) }
                }
                // The status is shown by its enum name, as is.
                Text(mpvAnime4kStatus.name, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            PlayerSettingsSection.AdBlock -> ExoAdAudioProbeSettingsContent(
                exoAdAudioProbeEnabled, exoAdAudioProbeRulesUrl, onExoAdAudioProbeEnabledChange, onExoAdAudioProbeRulesUrlChange,
            )
        }
    }
}

/**
 * Danmaku section: a summary, the on switch, four stepped values, two switches, the block-rule
 * link and a reset. Every change leaves through onConfigChange as a whole config; the reset prompt
 * and the help dialog live on local state only.
 */
@Composable
private fun PlayerDanmakuSettings(
    config: DanmakuDisplayConfig,
    onConfigChange: (DanmakuDisplayConfig) -> Unit,
    onReset: () -> Unit,
    modifier: Modifier,
    summary: String,
    onOpenBlockRules: () -> Unit,
) {
    // Both dialog states are remembered here, so they start closed again whenever this section
    // re-enters composition.
    val confirmReset = remember { mutableStateOf(false) }
    val helpTopic = remember { mutableStateOf<DanmakuSettingHelp?>(null) }
    // Adapts onConfigChange to the untyped callback the step handlers take. It is rebuilt only
    // when onConfigChange itself changes.
    val callback = remember(onConfigChange) { { it: Any? -> onConfigChange(it as DanmakuDisplayConfig) } }
    Column(modifier.testTag(PlayerPlaybackSettingsTestTags.DANMAKU_SECTION)) {
        if (summary.isNotBlank()) Text(summary, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { PlayerPlaybackSettingsComposable23.content() }
            Box(Modifier.testTag(PlayerPlaybackSettingsTestTags.DANMAKU_TOGGLE)) { DanmakuEnabledSwitch(config, onConfigChange)() }
        }
        // Each row gets two handlers from the same callback and the current config, told apart by
        // their index. The value text rounds, so a fontSizeSp of 17.6 shows as 18 sp.
        StepRow("字体大小", "${config.fontSizeSp.roundToInt()} sp", PlayerPlaybackSettingsTestTags.FONT_SIZE, DanmakuSettingsLambda(callback, config, 0), DanmakuSettingsLambda(callback, config, 1))
        // Opacity and area are fractions shown as percentages, so 0.35 shows 35%. Speed shows two
        // decimals in the default locale: 1.25 becomes 1.25x, or 1,25x where the comma is the
        // decimal mark.
        StepRow("不透明度", "${(config.opacity * 100).roundToInt()}%", PlayerPlaybackSettingsTestTags.OPACITY, DanmakuSettingsLambda(callback, config, 2), DanmakuSettingsLambda(callback, config, 3))
        StepRow("滚动速度", "${"%.2f".format(config.scrollSpeed)}x", PlayerPlaybackSettingsTestTags.SCROLL_SPEED, DanmakuSettingsLambda(callback, config, 4), DanmakuSettingsLambda(callback, config, 5))
        StepRow("显示区域", "${(config.areaRatio * 100).roundToInt()}%", PlayerPlaybackSettingsTestTags.AREA, DanmakuSettingsLambda(callback, config, 6), DanmakuSettingsLambda(callback, config, 7))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                PlayerPlaybackSettingsComposable24.content()
                PlayerPlaybackSettingsComposable25.content()
            }
            DanmakuSyncScrollSwitch(config, onConfigChange)()
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                PlayerPlaybackSettingsComposable26.content()
                PlayerPlaybackSettingsComposable27.content()
            }
            // The help button sets the topic, and the non-null topic opens the dialog further
            // down.
            IconButton(onClick = { helpTopic.value = DanmakuSettingHelp.Occlusion }) { Icon(Icons.AutoMirrored.Filled.HelpOutline, "说明") }
            DanmakuPreventOcclusionSwitch(config, onConfigChange)()
        }
        Row {
            TextButton(onClick = onOpenBlockRules) { Text("屏蔽词") }
            TextButton(
                onClick = ComposeStateSupplier(confirmReset, 22)::invoke,
                modifier = Modifier.testTag(PlayerPlaybackSettingsTestTags.RESET),
                content = PlayerPlaybackSettingsComposable4.content,
            )
        }
    }
    // Both dialogs are composed after the column and exist only while their state asks for them.
    if (confirmReset.value) {
        AlertDialog(
            onDismissRequest = ComposeStateSupplier(confirmReset, 7)::invoke,
            confirmButton = { DanmakuResetConfirm(onReset, confirmReset)() },
            dismissButton = { DanmakuConfirmResetContent(confirmReset)() },
            title = PlayerPlaybackSettingsComposable7.content,
            text = PlayerPlaybackSettingsComposable8.content,
        )
    }
    // The help dialog stays up for as long as helpTopic is non-null, showing that topic's title
    // and description.
    helpTopic.value?.let { topic ->
        AlertDialog(
            onDismissRequest = ComposeStateSupplier(helpTopic, 8)::invoke,
            confirmButton = { DanmakuHelpTopicContent(helpTopic)() },
            title = { Text(topic.title) },
            text = { Text(topic.description) },
        )
    }
}

@Composable
private fun StepRow(title: String, value: String, tag: String, onDecrease: () -> Any?, onIncrease: () -> Any?) {
    Row(Modifier.fillMaxWidth().testTag(tag), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        OutlinedButton(onClick = { onDecrease() }) { Text("−") }
        Text(value, Modifier.padding(horizontal = 8.dp))
        OutlinedButton(onClick = { onIncrease() }) { Text("+") }
    }
}

@Composable
private fun OptionRow(
    title: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    radio: @Composable () -> Unit = { RadioButton(selected = selected, onClick = null) },
    onClick: () -> Unit,
) {
    Row(modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        radio()
        Text(title)
    }
}

@Composable
private fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Tapping the row goes through onRow, built from checked and the callback. The switch itself
    // reports its new value straight to onCheckedChange.
    val onRow = PlaybackActionLambda(checked, { onCheckedChange(it as Boolean) }, 2)
    Row(Modifier.fillMaxWidth().clickable(onClick = onRow::invoke), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** The controls' settings: the side of the fullscreen buttons, the cutout, the double-tap areas. */
@Composable
private fun PlayerControlSettingsContent() {
    // SettingPreferences is resolved lazily, once for as long as this section stays composed.
    // settingsRef exposes the same instance as Lazy<Any?> for handlers that take an untyped Lazy.
    val settings: Lazy<SettingPreferences> = remember { lazy { Inject.get<SettingPreferences>() } }
    val settingsRef = remember { object : Lazy<Any?> {
        override val value: Any get() = settings.value
        override fun isInitialized() = settings.isInitialized()
    } }
    // Reading value here resolves the lazy at once, because the states below need the preferences.
    val prefs = settings.value
    // Each preference starts from its stored value and then follows its flow while the section is
    // composed. A write by a handler therefore comes back here as a new state value and re-marks
    // the rows.
    val position = androidx.compose.runtime.produceState(prefs.fullscreenControlPosition.get()) {
        prefs.fullscreenControlPosition.flow().collect { value = it }
    }
    val cutout = androidx.compose.runtime.produceState(prefs.playerCutoutAvoidanceMode.get()) {
        prefs.playerCutoutAvoidanceMode.flow().collect { value = it }
    }
    val fastWeight = androidx.compose.runtime.produceState(prefs.fastWeight.get()) { prefs.fastWeight.flow().collect { value = it } }
    val fastTop = androidx.compose.runtime.produceState(prefs.fastWeightTopMolecule.get()) {
        prefs.fastWeightTopMolecule.flow().collect { value = it }
    }
    Column(Modifier.testTag(PlayerPlaybackSettingsTestTags.CONTROLS_SECTION)) {
        Text("全屏按钮位置", fontWeight = FontWeight.SemiBold)
        // Any position other than RIGHT gets the left-side label.
        SettingPreferences.FullscreenControlPosition.entries.forEach { item ->
            OptionRow(
                if (item == SettingPreferences.FullscreenControlPosition.RIGHT) "右侧" else "左侧", position.value == item,
                radio = composable(PlayerControlFullscreenPositionOption(position.value == item, settings, item)),
            ) {
                FullscreenControlPositionAction(item, settingsRef, 1).invoke()
            }
        }
        Text("刘海避让", fontWeight = FontWeight.SemiBold)
        SettingPreferences.PlayerCutoutAvoidanceMode.entries.forEach { item ->
            val label = when (item) {
                SettingPreferences.PlayerCutoutAvoidanceMode.AUTO -> "自动"
                SettingPreferences.PlayerCutoutAvoidanceMode.MANUAL -> "手动"
                SettingPreferences.PlayerCutoutAvoidanceMode.NONE -> "不避让"
            }
            OptionRow(label, cutout.value == item, radio = composable(PlayerControlCutoutModeOption(cutout.value == item, settings, item))) {
                CutoutAvoidanceModeAction(item, settingsRef, 1).invoke()
            }
        }
        // The stored weight's sign says whether the side double-tap areas are on. The row and its
        // switch both get that flag, with the preferences and the current state.
        Row(
            Modifier.clickable(onClick = PlaybackSettingsAction(fastWeight.value > 0, settings, fastWeight)::invoke),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                composable(PlayerPlaybackSettingsLambda11)()
                composable(PlayerPlaybackSettingsLambda13)()
            }
            composable(PlayerControlFastWeightToggle(fastWeight.value > 0, settings, fastWeight))()
        }
        // Same for the top area: positive fastTop means on. Note that the state and the
        // preferences are passed in the other order here.
        Row(
            Modifier.clickable(onClick = PlaybackSettingsAction(fastTop.value > 0, fastTop, settings)::invoke),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                composable(PlayerPlaybackSettingsLambda14)()
                composable(PlayerPlaybackSettingsLambda15)()
            }
            FastTopWeightToggleContent(fastTop.value > 0, fastTop, settings)()
        }
    }
}

/** The ad probe: on or off, and where its rules come from. */
@Composable
private fun ExoAdAudioProbeSettingsContent(
    enabled: Boolean,
    rulesUrl: String,
    onEnabledChange: (Boolean) -> Unit,
    onRulesUrlChange: (String) -> Unit,
) {
    val showRulesEditor = remember { mutableStateOf(false) }
    val draft = remember { mutableStateOf(rulesUrl) }
    Column(Modifier.testTag(PlayerPlaybackSettingsTestTags.ADBLOCK_SECTION)) {
        SwitchRow("自动跳过广告", enabled, onEnabledChange)
        Row(Modifier.fillMaxWidth().clickable {
            // The draft is refilled from the current url each time the row is tapped, so a
            // cancelled edit does not carry over to the next opening.
            draft.value = rulesUrl
            ComposeStateSupplier(showRulesEditor, 24).invoke()
        }.padding(vertical = 12.dp)) {
            Box(Modifier.weight(1f)) { composable(PlayerPlaybackSettingsLambda18)() }
            // A blank url shows the not-set text instead.
            Text(rulesUrl.ifBlank { "未设置" }, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
    if (showRulesEditor.value) {
        AlertDialog(
            onDismissRequest = ComposeStateSupplier(showRulesEditor, 9)::invoke,
            confirmButton = { ExoAdRulesEditorDialog(onRulesUrlChange, draft, showRulesEditor)() },
            dismissButton = { ExoAdRulesEditorCloseContent(showRulesEditor)() },
            title = composable(PlayerPlaybackSettingsLambda21),
            text = { ExoAdRulesUrlField(draft)() },
        )
    }
}

/** The sleep timer's options, the chosen one marked, with the time left of a countdown. */
@Composable
private fun PlayerSleepTimerSettings(state: PlayerSleepTimerState, onSelect: (PlayerSleepTimerOption) -> Unit) {
    // A fixed list: off, four durations and the end of the episode. The chosen one is found by
    // equality with state.option.
    val options = listOf(
        PlayerSleepTimerOption.Off,
        PlayerSleepTimerOption.Minutes(15),
        PlayerSleepTimerOption.Minutes(30),
        PlayerSleepTimerOption.Minutes(60),
        PlayerSleepTimerOption.Minutes(90),
        PlayerSleepTimerOption.EndOfEpisode,
    )
    options.forEach { option ->
        val selected = option == state.option
        // Only a chosen countdown shows the time left, formatted by playerNoticeTime from
        // remainingMillis. Off and end of episode always show their plain label.
        val label = if (selected && option is PlayerSleepTimerOption.Minutes) {
            "${option.label}（剩余 ${playerNoticeTime(state.remainingMillis)}）"
        } else {
            option.label
        }
        OptionRow(label, selected) { onSelect(option) }
    }
    sleepTimerLambda1()
}

// Handler targets: the danmaku steps, the controls' options.

private fun step(callback: (Any?) -> Any?, config: DanmakuDisplayConfig, change: DanmakuDisplayConfig.() -> DanmakuDisplayConfig): Unit? {
    // The changed copy goes through normalized() before the callback sees it. A step past whatever
    // range normalized() keeps therefore comes back inside it.
    callback(config.change().normalized())
    return Unit
}

/**
 * Font size moves by 1 sp per tap: 18 becomes 17 or 19 before normalizing.
 */
fun decreaseTextSize(callback: (Any?) -> Any?, config: DanmakuDisplayConfig) = step(callback, config) { copy(fontSizeSp = fontSizeSp - 1f) }
fun increaseTextSize(callback: (Any?) -> Any?, config: DanmakuDisplayConfig) = step(callback, config) { copy(fontSizeSp = fontSizeSp + 1f) }
/**
 * Opacity and area move by 0.1 per tap. Repeated Float steps can leave small errors such as
 * 0.70000005, which the rounded percentage hides.
 */
fun decreaseAlpha(callback: (Any?) -> Any?, config: DanmakuDisplayConfig) = step(callback, config) { copy(opacity = opacity - 0.1f) }
fun increaseAlpha(callback: (Any?) -> Any?, config: DanmakuDisplayConfig) = step(callback, config) { copy(opacity = opacity + 0.1f) }
/**
 * Speed moves by 0.25 per tap: 1.0, then 1.25, then 1.5.
 */
fun decreaseSpeed(callback: (Any?) -> Any?, config: DanmakuDisplayConfig) = step(callback, config) { copy(scrollSpeed = scrollSpeed - 0.25f) }
fun increaseSpeed(callback: (Any?) -> Any?, config: DanmakuDisplayConfig) = step(callback, config) { copy(scrollSpeed = scrollSpeed + 0.25f) }
fun decreaseArea(callback: (Any?) -> Any?, config: DanmakuDisplayConfig) = step(callback, config) { copy(areaRatio = areaRatio - 0.1f) }
fun increaseArea(callback: (Any?) -> Any?, config: DanmakuDisplayConfig) = step(callback, config) { copy(areaRatio = areaRatio + 0.1f) }

/**
 * Unchecked cast. Every Lazy given to the handlers below must hold a SettingPreferences, or
 * reading its value throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
private fun Lazy<*>.settings() = (this as Lazy<SettingPreferences>).value

/**
 * Writes the mode at once. The controls section sees the change come back through its flow.
 */
fun onCutoutModeClick(mode: SettingPreferences.PlayerCutoutAvoidanceMode, settings: Lazy<*>): Unit? {
    settings.settings().playerCutoutAvoidanceMode.set(mode)
    return Unit
}

fun onModeClick(mode: SettingPreferences.PlayerCutoutAvoidanceMode, settings: Lazy<*>) = onCutoutModeClick(mode, settings)

fun onControlPositionClick(position: SettingPreferences.FullscreenControlPosition, settings: Lazy<*>): Unit? {
    settings.settings().fullscreenControlPosition.set(position)
    return Unit
}

fun onPositionClick(position: SettingPreferences.FullscreenControlPosition, settings: Lazy<*>) = onControlPositionClick(position, settings)

/** The side double-tap areas on or off: the stored number's sign, its size kept within 2..6. */
fun onToggleChange(fastWeight: androidx.compose.runtime.State<Int>, settings: Lazy<*>, enabled: Boolean): Unit? {
    // abs drops the sign and coerceIn keeps the size within 2..6. Examples: enabled with -4 stored
    // writes 4, disabled with 5 writes -5, and a stored 0 becomes 2 or -2. Switching off and on
    // again therefore keeps the size.
    val weight = abs(fastWeight.value).coerceIn(2, 6)
    settings.settings().fastWeight.set(if (enabled) weight else -weight)
    return Unit
}

// More handler targets: the panel's dialogs, the rows of the switches and options.

private fun setShown(state: MutableState<Boolean>, shown: Boolean): Unit? {
    state.value = shown
    return Unit
}

fun onConfirmResetDismiss(state: MutableState<Boolean>) = setShown(state, false)

fun onRulesEditorDismiss(state: MutableState<Boolean>) = setShown(state, false)

/** A help dialog closes: no topic shows. */
fun onHelpTopicDismiss(state: MutableState<Any?>): Unit? {
    state.value = null
    return Unit
}

@JvmName("dismiss")
fun dismissControlHelp(state: MutableState<Any?>) = onHelpTopicDismiss(state)

fun showSpeedDialog(state: MutableState<Boolean>) = setShown(state, true)
fun hideSpeedDialog(state: MutableState<Boolean>) = setShown(state, false)
fun showAnime4KDialog(state: MutableState<Boolean>) = setShown(state, true)
fun hideAnime4KDialog(state: MutableState<Boolean>) = setShown(state, false)
fun showSleepTimerDialog(state: MutableState<Boolean>) = setShown(state, true)
fun hideSleepTimerDialog(state: MutableState<Boolean>) = setShown(state, false)
/**
 * Reads the current value before writing, so the state flips: false becomes true.
 */
fun toggleAdvancedOptions(state: MutableState<Boolean>) = setShown(state, !state.value)
fun showResetConfirm(state: MutableState<Boolean>) = setShown(state, true)
fun hideResetConfirm(state: MutableState<Boolean>) = setShown(state, false)
fun showRulesEditor(state: MutableState<Boolean>) = setShown(state, true)
fun showHelpTopic(state: MutableState<Boolean>) = setShown(state, true)

// The panel's parameters' defaults: they do nothing.

fun onDanmakuLinesSelected(lines: Int?): Unit? = Unit
fun onSeekStepSelected(step: Int?): Unit? = Unit
fun onSwitchToggled(checked: Boolean?): Unit? = Unit
fun onAnime4KPresetSelected(preset: SettingPreferences.MpvAnime4KPreset?): Unit? = Unit
fun onAutoPlayToggled(checked: Boolean?): Unit? = Unit
fun onDecoderSelected(decoder: String?): Unit? = Unit
fun onSleepTimerSelected(option: PlayerSleepTimerOption?): Unit? = Unit
fun onPanelNoOp(): Unit? = Unit
fun defaultDismiss(): Unit? = Unit
fun defaultClick(): Unit? = Unit

/** A switch's row is tapped: the switch turns. */
fun onSwitchToggle(callback: (Any?) -> Any?, checked: Boolean): Unit? {
    // Sends the opposite of the current state, so a row showing on asks for off.
    callback(!checked)
    return Unit
}

fun onRowToggle(callback: (Any?) -> Any?, checked: Boolean) = onSwitchToggle(callback, checked)

/** The double-tap rows: a tap turns the side areas (or the top area) on or off. */
fun applyToggleState(fastWeight: androidx.compose.runtime.State<Int>, settings: Lazy<*>, enabled: Boolean) =
    onToggleChange(fastWeight, settings, !enabled)

/**
 * Like applyToggleState, this passes !enabled: a top area that is on now (positive) is written
 * back as negative.
 */
fun applySelectedState(fastTop: androidx.compose.runtime.State<Int>, settings: Lazy<*>, enabled: Boolean) =
    onFastTopWeightToggle(fastTop, settings, !enabled)

/** The top double-tap area on or off: the stored number's sign, its size kept within 1..5. */
fun onFastTopWeightToggle(fastTop: androidx.compose.runtime.State<Int>, settings: Lazy<*>, enabled: Boolean): Unit? {
    // The top area's range is 1..5, unlike 2..6 for the sides. A stored 0 turns on as 1, and -7
    // turns on as 5.
    val weight = abs(fastTop.value).coerceIn(1, 5)
    settings.settings().fastWeightTopMolecule.set(if (enabled) weight else -weight)
    return Unit
}

/** An option of a list is chosen by its [index]. */
fun onIndexedOptionClick(index: Int, callback: (Any?) -> Any?): Unit? {
    // The index is passed untyped, so the receiving callback must cast it back to Int.
    callback(index)
    return Unit
}

fun onScaleClick(index: Int, callback: (Any?) -> Any?) = onIndexedOptionClick(index, callback)

/**
 * Marks the semantics node as selected or not, which accessibility services and test lookups read.
 */
fun applySemantics(selected: Boolean, receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver): Unit? {
    receiver.selected = selected
    return Unit
}

/** The reset is confirmed: the prompt closes, then the reset runs. */
fun resetConfirmed(onReset: () -> Any?, confirm: MutableState<Boolean>): Unit? {
    // The prompt is closed first, so it stays closed even if onReset throws.
    confirm.value = false
    onReset()
    return Unit
}

/** The rules editor's field takes the text typed. */
fun onDraftChange(draft: MutableState<String>, value: String): Unit? {
    draft.value = value
    return Unit
}

// A value of the danmaku display changed (DanmakuDisplayConsumer): [update] gets the config with it.

private fun withDisplay(update: (Any?) -> Any?, config: DanmakuDisplayConfig, change: DanmakuDisplayConfig.() -> DanmakuDisplayConfig): Unit? {
    // Unlike step, there is no normalized() here: the value reaches update exactly as given.
    update(config.change())
    return Unit
}

fun onEnabledChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Boolean) = withDisplay(update, config) { copy(enabled = value) }
fun onSyncScrollChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Boolean) =
    withDisplay(update, config) { copy(syncScrollSpeedWithPlayback = value) }
fun onPreventOcclusionChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Boolean) =
    withDisplay(update, config) { copy(preventScrollOcclusion = value) }
fun onTextSizeChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Float) = withDisplay(update, config) { copy(fontSizeSp = value) }
fun onOpacityChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Float) = withDisplay(update, config) { copy(opacity = value) }
fun onSpeedChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Float) = withDisplay(update, config) { copy(scrollSpeed = value) }
fun onStrokeWidthChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Float) = withDisplay(update, config) { copy(strokeWidth = value) }
fun onDisplayAreaChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Float) = withDisplay(update, config) { copy(areaRatio = value) }
fun onLineSpacingChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Float) = withDisplay(update, config) { copy(lineHeightFactor = value) }
fun onDensityChanged(update: (Any?) -> Any?, config: DanmakuDisplayConfig, value: Float) = withDisplay(update, config) { copy(densityRatio = value) }

// A value of the danmaku display set in its preferences (PlayerFloatSettingAction).

private fun updateDisplay(preferences: Lazy<*>, change: DanmakuDisplayConfig.() -> DanmakuDisplayConfig): Unit? {
    (preferences.value as DanmakuDisplayPreferences).updateConfig { it.change() }
    return Unit
}

/**
 * These write straight to DanmakuDisplayPreferences through updateConfig. The change applies to
 * the config that updateConfig passes in, not to a captured one. The Lazy must hold
 * DanmakuDisplayPreferences, or the cast throws.
 */
fun updateOpacity(preferences: Lazy<*>, value: Float) = updateDisplay(preferences) { copy(opacity = value) }
fun updateTextScale(preferences: Lazy<*>, value: Float) = updateDisplay(preferences) { copy(fontSizeSp = value) }
fun updateScrollSpeed(preferences: Lazy<*>, value: Float) = updateDisplay(preferences) { copy(scrollSpeed = value) }
fun updateStrokeWidth(preferences: Lazy<*>, value: Float) = updateDisplay(preferences) { copy(strokeWidth = value) }
fun updateDisplayArea(preferences: Lazy<*>, value: Float) = updateDisplay(preferences) { copy(areaRatio = value) }
