/*
 * Builds the appearance settings page: dark-mode chips, a row of theme colour swatches and a
 * pad-mode row that opens a choice dialog. Each setting is observed from SettingPreferences and
 * written straight back when picked, so the page recomposes with the stored value. One remembered
 * Boolean controls the pad-mode dialog; the row sets it, and dismissing or picking a mode clears
 * it.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TabletAndroid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.setting.SettingPreferences.DarkMode
import com.tortaza.easybangumi4.setting.SettingPreferences.PadMode
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2ThemeColor
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.inject.core.Inject

/**
 * The appearance page: dark mode, theme colour and pad mode. The theme reads the first two from
 * SettingPreferences, so a change shows at once.
 */
@Composable
fun AppearanceSettingV2(modifier: Modifier = Modifier) {
    // The Lazy is remembered, so the lookup happens once for the page's life, and the same object
    // is handed to the pad-mode select handler below.
    val preferences = remember { lazy { Inject.get<SettingPreferences>() } }
    val settings = preferences.value
    // Each preference is read through a delegate, so a stored change recomposes the page with the
    // new value.
    val darkMode by settings.darkMode.collectValue()
    val themeColor by settings.themeColor.collectValue()
    val padMode by settings.padMode.collectValue()
    // Shared by the row's show action, the dialog's dismiss action and its select handler.
    val padModeDialog = remember { mutableStateOf(false) }

    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        V2Section(title = stringResource(R.string.dark_mode)) {
            // Remembering the callback on settings keeps its identity stable, so the remember keys
            // inside DarkModeOption do not rebuild their handlers on every recomposition.
            DarkModeOption(darkMode, remember(settings) { { mode: DarkMode -> settings.darkMode.set(mode) } })
        }
        V2Section(title = stringResource(R.string.theme)) {
            val onSelect = remember(settings) { { color: V2ThemeColor -> settings.themeColor.set(color) } }
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Adds one swatch per theme colour into this LazyRow's scope.
                themeColorItems(themeColor, onSelect, this)
            }
        }
        V2Section(title = "平板") {
            // Remembered without keys, so one handler is kept for as long as the page stays
            // composed.
            val showDialog = remember { StateBoundAction(padModeDialog, 0) }
            V2ActionRow(Icons.Filled.TabletAndroid, stringResource(R.string.pad_mode), padModeLabel(padMode), { showDialog() })
        }
        Spacer(Modifier.height(24.dp))
    }

    // While the flag is false, the dialog and the handlers remembered in this branch leave
    // composition. Each opening therefore builds them anew.
    if (padModeDialog.value) {
        val dismiss = remember { StateBoundAction(padModeDialog, 14) }
        val select = remember { SettingValueChangeHandler(preferences, padModeDialog, 0) }
        // The current pad mode is passed in so its radio button shows as checked.
        PadModeDialogV2(padMode, { dismiss() }, { select(it) })
    }
}

/** The three dark modes as chips, [current] selected; a chip reports its mode to [onSelect]. */
@Composable
internal fun DarkModeOption(current: DarkMode, onSelect: (DarkMode) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The chips always appear in this fixed order, whatever the current mode.
        for (mode in listOf(DarkMode.Auto, DarkMode.Light, DarkMode.Dark)) {
            // Rebuilt only when the callback or the mode changes, which holds across
            // recompositions because the caller remembers onSelect.
            val onClick = remember(onSelect, mode) { DialogActionDispatcher(onSelect, 3, mode) }
            FilterChip(
                selected = mode == current,
                onClick = { onClick() },
                label = { Text(darkModeLabel(mode)) },
            )
        }
    }
}

/** The theme colours, one swatch each, [current] ringed. */
internal fun themeColorItems(current: V2ThemeColor, onSelect: (V2ThemeColor) -> Unit, scope: LazyListScope): Unit? {
    // Swatches follow the enum's declaration order, and each is keyed by its name.
    scope.items(V2ThemeColor.entries, key = ::themeColorKey) { color ->
        ThemeColorOption(color, color == current, onSelect)
    }
    // Always returns a non-null Unit.
    return Unit
}

/**
 * An enum name is unique per entry and is a String, so the keys never collide and can be saved
 * with the list state.
 */
internal fun themeColorKey(color: V2ThemeColor): Any = color.name

@Composable
internal fun ThemeColorOption(color: V2ThemeColor, selected: Boolean, onSelect: (V2ThemeColor) -> Unit) {
    // The whole column is clickable, so tapping the label picks the colour as well as the circle.
    Column(
        modifier = Modifier.clickable { onSelect(color) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 40dp circle is filled with the colour's seed. When selected it gets a 3dp ring, which
        // is drawn inside its bounds, so its size does not change.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(color.seed)
                .then(if (selected) Modifier.border(3.dp, V2Tokens.textPrimary, CircleShape) else Modifier),
        )
        Text(color.label, modifier = Modifier.padding(top = 4.dp), color = V2Tokens.textSecondary, fontSize = 12.sp)
    }
}

/** The pad modes to choose from, [current] checked. */
@Composable
internal fun PadModeDialogV2(current: PadMode, onDismiss: () -> Unit, onSelect: (PadMode) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = onDismiss,
        title = AppearanceSettingV2Lambda2,
        text = {
            Column {
                // The options are listed in this fixed order.
                for (mode in listOf(PadMode.AUTO, PadMode.ENABLE, PadMode.DISABLE)) {
                    // The row and the radio button each get their own handler. Both are keyed on
                    // the callback and the mode, so they survive recomposition.
                    val onRow = remember(onSelect, mode) { PadModeAction(onSelect, mode, 0) }
                    val onRadio = remember(onSelect, mode) { PadModeAction(onSelect, mode, 1) }
                    // clickable comes before padding, so the padded area also takes the tap, and
                    // tapping the label picks the mode.
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onRow() }.padding(vertical = 7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            selected = mode == current,
                            onClick = { onRadio() },
                            colors = RadioButtonDefaults.colors(selectedColor = V2Theme.colors.accent),
                        )
                        Text(padModeLabel(mode), modifier = Modifier.padding(start = 8.dp), color = V2Tokens.textPrimary)
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss, content = AppearanceSettingV2Lambda1)
        },
        containerColor = V2Tokens.surface,
    )
}

/**
 * stringResource needs composition, so this lookup must be composable. As an expression the when
 * must cover every DarkMode, so a new mode fails to compile until it has a label.
 */
@Composable
private fun darkModeLabel(mode: DarkMode): String = when (mode) {
    DarkMode.Auto -> stringResource(R.string.dark_auto)
    DarkMode.Light -> stringResource(R.string.dark_off)
    DarkMode.Dark -> stringResource(R.string.dark_on)
}

/**
 * The same exhaustive when over PadMode means a new pad mode cannot be added without a label.
 */
@Composable
private fun padModeLabel(mode: PadMode): String = when (mode) {
    PadMode.AUTO -> stringResource(R.string.auto)
    PadMode.ENABLE -> stringResource(R.string.always_on)
    PadMode.DISABLE -> stringResource(R.string.always_off)
}

// Targets of the page's handlers (DialogActionDispatcher, PadModeAction, SettingValueChangeHandler,
// StateBoundAction).

fun selectDarkMode(onSelect: Function1<DarkMode, *>, mode: DarkMode): Unit? {
    // Forwards the mode unchanged and always returns a non-null Unit.
    onSelect(mode)
    return Unit
}

/**
 * Forwards the mode to onSelect, exactly as the radio variant below does.
 */
fun selectPadModeFromRow(onSelect: Function1<PadMode, *>, mode: PadMode): Unit? {
    onSelect(mode)
    return Unit
}

/**
 * Forwards the mode to onSelect in the same way as the row variant.
 */
fun selectPadModeFromRadio(onSelect: Function1<PadMode, *>, mode: PadMode): Unit? {
    onSelect(mode)
    return Unit
}

/** Keeps [mode] and closes the dialog. */
fun selectPadMode(preferences: Lazy<*>, dialog: MutableState<Boolean>, mode: PadMode): Unit? {
    (preferences.value as SettingPreferences).padMode.set(mode)
    // The mode is written before the flag is cleared, so one pick both saves the choice and closes
    // the dialog.
    dialog.value = false
    return Unit
}

fun showPadModeDialog(dialog: MutableState<Boolean>): Unit? {
    // Setting the flag composes PadModeDialogV2 on the next recomposition.
    dialog.value = true
    return Unit
}

fun dismissPadModeDialog(dialog: MutableState<Boolean>): Unit? {
    // Closes the dialog without changing the stored pad mode.
    dialog.value = false
    return Unit
}
