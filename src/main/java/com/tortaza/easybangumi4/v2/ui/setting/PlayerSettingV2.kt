/*
 * Builds the player settings page, where each row reads its preference through collectValue and
 * writes it back through a handler. One nullable choiceDialog state decides which choice dialog is
 * open: row handlers set it, PlayerChoiceDialogsV2 shows the matching dialog, and choosing writes
 * the preference before setting the state back to null. The top-level functions at the end are
 * what the handlers call: select and apply functions write and then close, open and dismiss
 * functions set or clear the dialog state, and toggle functions flip a boolean. The gesture
 * section stores each area size and its on/off switch together in one signed Int.
 */
@file:JvmMultifileClass
@file:JvmName("PlayerSettingV2Kt")

package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.base.preferences.Preference
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.setting.SettingPreferences.FullscreenControlPosition
import com.tortaza.easybangumi4.setting.SettingPreferences.PlaybackEngine
import com.tortaza.easybangumi4.setting.SettingPreferences.PlayerCutoutAvoidanceMode
import com.tortaza.easybangumi4.setting.SettingPreferences.PlayerOrientationMode
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.inject.core.Inject
import kotlin.math.abs
import com.tortaza.easybangumi4.ui.common.heldComposable

/** The choice dialogs of the player page; at most one shows. */
internal enum class PlayerChoiceDialogV2 {
    /**
     * Kept in a single nullable MutableState, so opening one dialog replaces any other and null
     * means none is open.
     */
    Engine, Orientation, Cache, Speed, Position, Cutout,
}

/** The default speeds offered, with their labels. */
internal val playerSpeedOptionsV2: List<Pair<Float, String>> = listOf(
    0.5f to "0.5x", 0.75f to "0.75x", 1f to "1.0x", 1.25f to "1.25x", 1.5f to "1.5x", 2f to "2.0x", 3f to "3.0x",
)

/** Side areas of the double tap: each is 1/n of the width. */
private val fastWeightOptions = listOf(2, 3, 4, 5, 6, 8)

/** The value of [preference], followed as it changes. */
@Composable
internal fun <T> Preference<T>.collectValue(): State<T> = remember(this) { flow() }.collectAsState(get())

/**
 * The player page: engine, external player, bottom padding, orientation, cache and default speed,
 * then the fullscreen controls and the gestures. Each row writes its SettingPreferences member.
 */
@Composable
fun PlayerSettingV2(modifier: Modifier = Modifier) {
    // Remembered so that one Lazy survives recompositions and is handed to every handler; the next
    // line reads it, so injection happens on the first composition.
    val preferences = remember { lazy { Inject.get<SettingPreferences>() } }
    val settings = preferences.value
    // Values used directly are unwrapped with by; the ones passed to row content and dialogs as
    // holders (externalPlayer, bottomPadding, orientationMode, cacheSize) stay State.
    val playbackEngine by settings.playbackEngine.collectValue()
    val externalPlayer = settings.useExternalVideoPlayer.collectValue()
    val bottomPadding = settings.playerBottomNavigationBarPadding.collectValue()
    val orientationMode = settings.playerOrientationMode.collectValue()
    val cacheSize = settings.cacheSize.collectValue()
    val defaultSpeed by settings.defaultSpeed.collectValue()
    val controlPosition by settings.fullscreenControlPosition.collectValue()
    val cutoutMode by settings.playerCutoutAvoidanceMode.collectValue()
    val manualPadding by settings.playerCutoutManualPaddingDp.collectValue()
    // Shared by the row contents, the fullscreen callbacks and PlayerChoiceDialogsV2; null means
    // no dialog.
    val choiceDialog = remember { mutableStateOf<PlayerChoiceDialogV2?>(null) }

    // Rebuilt only when the engine changes; the switches and the orientation go in as State
    // holders, not as read values.
    val playerRows = remember(playbackEngine) {
        PlayerSettingV2SectionContent(playbackEngine, preferences, externalPlayer, bottomPadding, choiceDialog, orientationMode)
    }
    // defaultSpeed is passed as a plain value, so it is a key here: a new speed needs a new
    // content object, while cacheSize goes in as State.
    val playbackRows = remember(playbackEngine, defaultSpeed) {
        PlayerSettingV2SectionContent.CacheAndSpeed(playbackEngine, playerSpeedOptionsV2, preferences, cacheSize, choiceDialog, defaultSpeed)
    }
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        V2Section(title = "播放器", content = heldComposable(playerRows))
        V2Section(title = "播放", content = heldComposable(playbackRows))
        // The position and cutout rows only open their dialog; the values they show come from the
        // collected preferences above.
        FullscreenControlSettingV2(
            settings,
            controlPosition,
            cutoutMode,
            manualPadding,
            { choiceDialog.value = PlayerChoiceDialogV2.Position },
            { choiceDialog.value = PlayerChoiceDialogV2.Cutout },
        )
        // Collects its own gesture preferences, so only the settings object is passed.
        GestureSettingV2(settings)
        Spacer(Modifier.height(24.dp))
    }

    // Called after the Column. Reading orientationMode.value and cacheSize.value here makes this
    // call recompose when either changes.
    PlayerChoiceDialogsV2(choiceDialog, preferences, playbackEngine, orientationMode.value, cacheSize.value, defaultSpeed, controlPosition, cutoutMode)
}

/** The open choice dialog of the player page; choosing writes the preference and closes it. */
@Composable
private fun PlayerChoiceDialogsV2(
    choiceDialog: MutableState<PlayerChoiceDialogV2?>,
    preferences: Lazy<SettingPreferences>,
    playbackEngine: PlaybackEngine,
    orientation: Int,
    cacheSize: Long,
    defaultSpeed: Float,
    controlPosition: FullscreenControlPosition,
    cutoutMode: PlayerCutoutAvoidanceMode,
) {
    // Nothing is shown while no dialog is open.
    val dialog = choiceDialog.value ?: return
    // Gives each dialog its own pair of kinds, one for the dismiss handler and one for the select
    // handler. The when is exhaustive, so a new enum entry needs its own pair before this
    // compiles.
    val (dismissKind, selectKind) = when (dialog) {
        PlayerChoiceDialogV2.Engine -> 22 to 4
        PlayerChoiceDialogV2.Orientation -> 23 to 5
        PlayerChoiceDialogV2.Cache -> 24 to 6
        PlayerChoiceDialogV2.Speed -> 25 to 7
        PlayerChoiceDialogV2.Position -> 26 to 2
        PlayerChoiceDialogV2.Cutout -> 27 to 3
    }
    // Keyed on the kind, so switching from one dialog to another builds handlers of the new kind
    // instead of reusing the previous ones; choiceDialog and preferences stay the same instances
    // for the page's life.
    val onDismiss = remember(dismissKind) { StateBoundAction(choiceDialog, dismissKind) }
    val onSelected = remember(selectKind) { SettingValueChangeHandler(preferences, choiceDialog, selectKind) }
    when (dialog) {
        // Lists every engine with its label, and the stored enum is the checked one.
        PlayerChoiceDialogV2.Engine -> PlayerChoiceDialog(
            "播放引擎",
            PlaybackEngine.entries.map { it to playbackEngineLabelV2(it) },
            playbackEngine, { onDismiss() }, { onSelected(it) },
        )
        // The preference holds an Int, so the checked entry is found by matching its orientation
        // field; a stored Int that matches no entry gives null, and then no option is checked.
        PlayerChoiceDialogV2.Orientation -> PlayerChoiceDialog(
            stringResource(R.string.player_orientation_mode),
            PlayerOrientationMode.entries.map { it to orientationModeLabelV2(it) },
            PlayerOrientationMode.entries.firstOrNull { it.orientation == orientation }, { onDismiss() }, { onSelected(it) },
        )
        // The options come from SettingPreferences.cacheSizeSelection rather than a fixed list,
        // and the stored Long is passed as the selection.
        PlayerChoiceDialogV2.Cache -> PlayerChoiceDialog(
            stringResource(R.string.max_cache_size),
            preferences.value.cacheSizeSelection, cacheSize, { onDismiss() }, { onSelected(it) },
        )
        // Offers the fixed seven speeds of playerSpeedOptionsV2, with the stored Float as the
        // selection.
        PlayerChoiceDialogV2.Speed -> PlayerChoiceDialog(
            stringResource(R.string.default_speed),
            playerSpeedOptionsV2, defaultSpeed, { onDismiss() }, { onSelected(it) },
        )
        PlayerChoiceDialogV2.Position -> PlayerChoiceDialog(
            "全屏侧边按钮",
            FullscreenControlPosition.entries.map { it to fullscreenControlLabelV2(it) },
            controlPosition, { onDismiss() }, { onSelected(it) },
        )
        PlayerChoiceDialogV2.Cutout -> PlayerChoiceDialog(
            "刘海避让",
            PlayerCutoutAvoidanceMode.entries.map { it to cutoutLabelV2(it) },
            cutoutMode, { onDismiss() }, { onSelected(it) },
        )
    }
}

/** A dialog of [options] (value and label) with [selected] checked; choosing one reports its value. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun PlayerChoiceDialog(
    title: String,
    options: List<Pair<Any?, String>>,
    selected: Any?,
    onDismiss: () -> Unit,
    onSelected: (Any?) -> Unit,
) {
    // Rebuilt when the options, the handler or the checked value changes.
    val content = remember(options, onSelected, selected) { PlayerChoiceDialogContent(options, onSelected, selected) }
    // There is no confirm button: the dismiss button and a tap outside close the dialog without a
    // choice, and choosing closes it through the select handler.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title, color = V2Tokens.textPrimary) },
        text = heldComposable(content),
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss, content = composableAs(PlayerSettingV2Singletons.lambda_18))
        },
        containerColor = V2Tokens.surface,
    )
}

/** The switch of the v2 settings rows, in the accent colour. */
@Composable
internal fun PlayerSwitchV2(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Shared by the settings rows so that every switch uses the accent track colour.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(checkedTrackColor = V2Theme.colors.accent),
    )
}

/**
 * A titled slider with its value text; with [help], a help button opens a dialog that shows it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun PlayerValueSliderV2(
    title: String,
    valueText: String,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChange: (Float) -> Unit,
    help: String? = null,
) {
    // Each slider instance has its own help flag.
    val showHelp = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take the free width and pushes the help button and the
            // value text to the right end.
            Text(title, modifier = Modifier.weight(1f), color = V2Tokens.textPrimary, fontSize = 15.sp)
            if (help != null) {
                IconButton(onClick = { showHelp.value = true }) {
                    Icon(Icons.AutoMirrored.Filled.HelpOutline, contentDescription = "$title 说明", tint = V2Tokens.textSecondary)
                }
            }
            Text(valueText, color = V2Tokens.textSecondary, fontSize = 13.sp)
        }
        // steps counts the positions between the two ends, so a range of 1f..10f with steps 8
        // gives ten positions, one per whole number.
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            steps = steps,
            colors = SliderDefaults.colors(thumbColor = V2Theme.colors.accent, activeTrackColor = V2Theme.colors.accent),
        )
    }
    // The help check also smart-casts help to String for the Text below; showHelp can only become
    // true when the button exists.
    if (help != null && showHelp.value) {
        // Both the confirm content and the dismiss handler are keyed on the same flag instance,
        // and both clear it.
        val confirm = remember(showHelp) { PlayerValueSliderHelpContent(showHelp) }
        val hide = remember(showHelp) { StateBoundAction(showHelp, 13) }
        AlertDialog(
            onDismissRequest = { hide() },
            title = { Text(title) },
            text = { Text(help, color = V2Tokens.textSecondary) },
            confirmButton = heldComposable(confirm),
            containerColor = V2Tokens.surface,
        )
    }
}

/** The fullscreen section: side buttons, cutout avoidance and its padding, and their help. */
@Composable
internal fun FullscreenControlSettingV2(
    preferences: SettingPreferences,
    controlPosition: FullscreenControlPosition,
    cutoutMode: PlayerCutoutAvoidanceMode,
    manualPadding: Int,
    onControlPositionClick: () -> Unit,
    onCutoutModeClick: () -> Unit,
) {
    // The flag lives outside the section so the help dialog can sit after it; the section's help
    // button sets it.
    val showControlHelp = remember { mutableStateOf(false) }
    V2Section(title = "全屏") {
        FullscreenControlSection(
            controlPosition,
            onControlPositionClick,
            cutoutMode,
            onCutoutModeClick,
            showControlHelp,
            manualPadding,
            preferences,
        )
    }
    // Shown only while the flag is true; a tap outside (hide) and the confirm button
    // (ControlHelpDismissButton) both clear the same state.
    if (showControlHelp.value) {
        val hide = remember(showControlHelp) { StateBoundAction(showControlHelp, 8) }
        @Suppress("UNCHECKED_CAST")
        AlertDialog(
            onDismissRequest = { hide() },
            icon = PlayerSettingV2Singletons.lambda_1 as @Composable () -> Unit,
            title = PlayerSettingV2Singletons.lambda_3 as @Composable () -> Unit,
            text = PlayerSettingV2Singletons.lambda_4 as @Composable () -> Unit,
            confirmButton = { ControlHelpDismissButton(showControlHelp) },
            containerColor = V2Tokens.surface,
        )
    }
}

/** The gesture section over the seek, double-tap and fast-forward preferences. */
@Composable
internal fun GestureSettingV2(preferences: SettingPreferences) {
    // Collecting each value here makes the section recompose when any one of them changes.
    val seekMillis by preferences.playerSeekFullWidthTimeMS.collectValue()
    val fastWeight by preferences.fastWeight.collectValue()
    val fastWeightTop by preferences.fastWeightTopMolecule.collectValue()
    val fastSecond by preferences.fastSecond.collectValue()
    val fastTopSecond by preferences.fastTopSecond.collectValue()
    // The choices run from 1 up to, but not including, the denominator, so a denominator of 4
    // gives [1, 2, 3]; the denominator is read once per preferences instance.
    val topOptions = remember(preferences) { (1 until preferences.fastWeightTopDenominator).toList() }
    // The sign of the stored value is the switch, so only its size is shown, raised to at least 1.
    // For example, a stored -4 shows width 4 with the switch off, and 0 shows 1.
    val widthValue = abs(fastWeight).coerceAtLeast(1)
    val topValue = abs(fastWeightTop).coerceAtLeast(1)
    V2Section(title = "手势") {
        // A size missing from its list falls back to index 0; for example, a width of 7 gives
        // indexOf -1 and then 0. A switch is on only for a stored value above 0, so 0 reads as
        // off. The seek time is passed in seconds.
        GestureSettingV2Section(
            seekMillis / 1000,
            widthValue,
            fastWeightOptions.indexOf(widthValue).coerceAtLeast(0),
            fastWeightOptions,
            topValue,
            topOptions.indexOf(topValue).coerceAtLeast(0),
            topOptions,
            fastSecond,
            fastTopSecond,
            fastWeight > 0,
            fastWeightTop > 0,
            preferences,
        )
    }
}

/** A stored area size with its switch as the sign: positive when on. */
internal fun signedSettingValue(value: Int, checked: Boolean): Int = if (checked) abs(value) else -abs(value)

/**
 * A sketch of the double-tap areas: the sides, 1/[sideDenominator] of the width each, and the
 * top area, [topMolecule]/[topDenominator] of the height (none when [topMolecule] is not positive).
 */
@Composable
internal fun DoubleTapPreviewV2(sideDenominator: Int, topMolecule: Int, topDenominator: Int) {
    // The side areas are drawn in the accent colour at 35% alpha over the muted surface.
    val area = V2Theme.colors.accent.copy(alpha = 0.35f)
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(120.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(V2Tokens.surfaceMuted),
    ) {
        // The divisor is raised to at least 1 so that it is never zero; a denominator of 4 gives
        // each side a quarter of the width.
        val side = 1f / sideDenominator.coerceAtLeast(1)
        Box(Modifier.fillMaxHeight().fillMaxWidth(side).align(Alignment.CenterStart).background(area))
        Box(Modifier.fillMaxHeight().fillMaxWidth(side).align(Alignment.CenterEnd).background(area))
        // The top area is drawn only when its molecule is positive. Its height is
        // molecule/denominator, so 1 and 4 give a quarter of the height.
        if (topMolecule > 0) {
            // Drawn last, so it lies over the side areas where they meet.
            Box(
                Modifier.fillMaxWidth().fillMaxHeight(topMolecule.toFloat() / topDenominator)
                    .align(Alignment.TopCenter).background(V2Theme.colors.accent.copy(alpha = 0.2f)),
            )
        }
    }
}

/**
 * The labels are fixed engine names, not string resources.
 */
@Composable
internal fun playbackEngineLabelV2(engine: PlaybackEngine): String = when (engine) {
    PlaybackEngine.EXO_PLAYER -> "ExoPlayer"
    PlaybackEngine.MPV -> "mpv"
}

/**
 * Exhaustive when: a new orientation mode does not compile until it has a label here.
 */
@Composable
internal fun orientationModeLabelV2(mode: PlayerOrientationMode): String = when (mode) {
    PlayerOrientationMode.Auto -> stringResource(R.string.auto)
    PlayerOrientationMode.Landscape -> "横屏"
    PlayerOrientationMode.Reverse -> stringResource(R.string.reverse)
}

/** The label of the stored orientation (an Activity orientation); an unknown one reads as auto. */
@Composable
internal fun orientationLabelV2(orientation: Int): String =
    orientationModeLabelV2(PlayerOrientationMode.entries.firstOrNull { it.orientation == orientation } ?: PlayerOrientationMode.Auto)

/**
 * Plain, non-composable label map, also used by the position dialog's options.
 */
internal fun fullscreenControlLabelV2(position: FullscreenControlPosition): String = when (position) {
    FullscreenControlPosition.RIGHT -> "右侧"
    FullscreenControlPosition.LEFT -> "左侧"
}

/**
 * Labels for each cutout avoidance mode, in the same form as the position labels.
 */
internal fun cutoutLabelV2(mode: PlayerCutoutAvoidanceMode): String = when (mode) {
    PlayerCutoutAvoidanceMode.AUTO -> "自动"
    PlayerCutoutAvoidanceMode.MANUAL -> "手动"
    PlayerCutoutAvoidanceMode.NONE -> "不避让"
}

// Targets of the page's handlers (SettingValueChangeHandler, StateBoundAction, ChoiceDialogAction,
// PlayerSettingAction): each writes its preference or moves the dialog state.

private val Lazy<*>.settings: SettingPreferences get() = value as SettingPreferences

/**
 * Writes the preference first and then closes the dialog, returning closeChoiceDialog's Unit.
 */
fun selectPlaybackEngine(preferences: Lazy<*>, dialog: MutableState<*>, engine: PlaybackEngine): Unit? {
    preferences.settings.playbackEngine.set(engine)
    return closeChoiceDialog(dialog)
}

fun selectOrientationMode(preferences: Lazy<*>, dialog: MutableState<*>, mode: PlayerOrientationMode): Unit? {
    // The enum is stored as its orientation Int, which is why the dialog finds the checked entry
    // by comparing orientation.
    preferences.settings.playerOrientationMode.set(mode.orientation)
    return closeChoiceDialog(dialog)
}

fun selectFullscreenControlPosition(preferences: Lazy<*>, dialog: MutableState<*>, position: FullscreenControlPosition): Unit? {
    preferences.settings.fullscreenControlPosition.set(position)
    return closeChoiceDialog(dialog)
}

fun selectCutoutAvoidanceMode(preferences: Lazy<*>, dialog: MutableState<*>, mode: PlayerCutoutAvoidanceMode): Unit? {
    preferences.settings.playerCutoutAvoidanceMode.set(mode)
    return closeChoiceDialog(dialog)
}

/**
 * The chosen size is stored as the Long the option carried.
 */
fun applyCacheValue(preferences: Lazy<*>, dialog: MutableState<*>, size: Long): Unit? {
    preferences.settings.cacheSize.set(size)
    return closeChoiceDialog(dialog)
}

/**
 * The chosen speed is stored as the option's Float, for example 1.25f for the "1.25x" entry.
 */
fun applySpeedValue(preferences: Lazy<*>, dialog: MutableState<*>, speed: Float): Unit? {
    preferences.settings.defaultSpeed.set(speed)
    return closeChoiceDialog(dialog)
}

/** The row's tap flips what the switch shows. */
fun toggleExternalPlayer(externalPlayer: State<*>, preferences: Lazy<*>): Unit? {
    // Any value other than true, whether false or null, writes true.
    preferences.settings.useExternalVideoPlayer.set(externalPlayer.value != true)
    return Unit
}

/**
 * Flips the stored padding flag the same way, based on the value the switch shows.
 */
fun toggleBottomPadding(bottomPadding: State<*>, preferences: Lazy<*>): Unit? {
    preferences.settings.playerBottomNavigationBarPadding.set(bottomPadding.value != true)
    return Unit
}

/**
 * Forwards the value unchanged to onSelected.
 */
fun selectOptionFromList(value: Any?, onSelected: Function1<Any?, *>): Unit? {
    onSelected(value)
    return Unit
}

/**
 * Same forwarding as selectOptionFromList.
 */
fun selectOption(value: Any?, onSelected: Function1<Any?, *>): Unit? {
    onSelected(value)
    return Unit
}

/**
 * Callers pass the page's choiceDialog; the cast narrows its star-projected type so that it can be
 * written.
 */
private fun openChoiceDialog(dialog: MutableState<*>, which: PlayerChoiceDialogV2): Unit? {
    @Suppress("UNCHECKED_CAST")
    (dialog as MutableState<PlayerChoiceDialogV2?>).value = which
    return Unit
}

/**
 * Setting null hides whatever dialog is open, because PlayerChoiceDialogsV2 returns early on null.
 */
private fun closeChoiceDialog(dialog: MutableState<*>): Unit? {
    @Suppress("UNCHECKED_CAST")
    (dialog as MutableState<PlayerChoiceDialogV2?>).value = null
    return Unit
}

/**
 * Only these four have open functions; the position and cutout dialogs are opened by lambdas in
 * PlayerSettingV2.
 */
fun openEngineDialog(dialog: MutableState<*>): Unit? = openChoiceDialog(dialog, PlayerChoiceDialogV2.Engine)
fun openOrientationDialog(dialog: MutableState<*>): Unit? = openChoiceDialog(dialog, PlayerChoiceDialogV2.Orientation)
fun openCacheDialog(dialog: MutableState<*>): Unit? = openChoiceDialog(dialog, PlayerChoiceDialogV2.Cache)
fun openSpeedDialog(dialog: MutableState<*>): Unit? = openChoiceDialog(dialog, PlayerChoiceDialogV2.Speed)
/**
 * Every dismiss variant clears the same state; they differ only in name.
 */
fun dismissEngineDialog(dialog: MutableState<*>): Unit? = closeChoiceDialog(dialog)
fun dismissOrientationDialog(dialog: MutableState<*>): Unit? = closeChoiceDialog(dialog)
fun dismissCacheDialog(dialog: MutableState<*>): Unit? = closeChoiceDialog(dialog)
fun dismissSpeedDialog(dialog: MutableState<*>): Unit? = closeChoiceDialog(dialog)
fun dismissPositionDialog(dialog: MutableState<*>): Unit? = closeChoiceDialog(dialog)
fun dismissCutoutDialog(dialog: MutableState<*>): Unit? = closeChoiceDialog(dialog)

/** The fullscreen help: [ControlHelpButton] opens it, its dismissal closes it. */
fun showControlHelp(showControlHelp: MutableState<Boolean>): Unit? {
    // Opens the fullscreen help by raising the flag that FullscreenControlSettingV2 checks.
    showControlHelp.value = true
    return Unit
}

/**
 * Closes that help by clearing the same flag.
 */
fun hideControlHelp(showControlHelp: MutableState<Boolean>): Unit? {
    showControlHelp.value = false
    return Unit
}

/** The slider help's dismissal, as its confirm button does. */
fun hideHelp(showHelp: MutableState<Boolean>): Unit? {
    // Delegates to the same hide that the slider help's confirm content uses.
    PlayerValueSliderHelpContent.hideHelp(showHelp)
    return Unit
}
