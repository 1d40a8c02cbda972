/*
 * Builds the app's Compose theme from three settings flows: dark mode, dynamic colour and theme
 * colour. It derives one seed colour and a Material scheme from them, and it publishes the
 * darkness through LocalEasyDark. NormalSystemBarColor reads that local to set the status and
 * navigation bar icons, so it sees the real darkness only when composed inside EasyTheme; outside,
 * the default false applies. The restart functions run either composable on a composer given by
 * hand.
 */
package com.tortaza.easybangumi4.theme

import android.app.Activity
import android.os.Build
import android.view.WindowInsetsController
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.inject.core.Inject

/** Whether the enclosing [EasyTheme] is dark. */
val LocalEasyDark = staticCompositionLocalOf { false }

/**
 * The app's theme: Material colours from the theme colour of the settings (or the system's accent,
 * when dynamic colour is on and the system has one) in light or dark as the dark-mode setting says,
 * and the v2 colours; the content colour is the background's.
 */
@Composable
fun EasyTheme(content: @Composable () -> Unit) {
    // Fetched once, and kept for as long as EasyTheme stays composed.
    val settings = remember { Inject.get<SettingPreferences>() }
    // Each setting starts from its stored value, so the first frame already uses it, and then
    // follows the setting's flow. Keying remember on settings keeps one flow across recompositions
    // instead of collecting a new one each time.
    val darkMode by remember(settings) { settings.darkMode.flow() }.collectAsState(settings.darkMode.get())
    val dynamic by remember(settings) { settings.isThemeDynamic.flow() }.collectAsState(settings.isThemeDynamic.get())
    val themeColor by remember(settings) { settings.themeColor.flow() }.collectAsState(settings.themeColor.get())
    val dark = when (darkMode) {
        SettingPreferences.DarkMode.Dark -> true
        SettingPreferences.DarkMode.Light -> false
        // Auto follows the system setting and recomposes when that setting changes.
        SettingPreferences.DarkMode.Auto -> isSystemInDarkTheme()
    }
    val context = LocalContext.current
    // The system accent colour exists only from API 31. Below that, or with dynamic colour off,
    // the setting's own seed is used, so a dynamic setting left on has no effect on older systems.
    val seed = if (dynamic && Build.VERSION.SDK_INT >= 31) Color(context.getColor(android.R.color.system_accent1_500)) else themeColor.seed
    val colorScheme = colorSchemeOf(seed, dark)
    MaterialTheme(colorScheme = colorScheme) {
        // What draws in the content colour reads on the theme's background, as under an Android window.
        CompositionLocalProvider(LocalEasyDark provides dark, LocalContentColor provides colorScheme.onBackground) {
            // V2Theme gets the stored theme colour, not the accent-derived seed. With dynamic
            // colour on, the two themes can therefore differ.
            V2Theme(themeColor, dark, content)
        }
    }
}

/** Restart of [EasyTheme] for a composer passed by hand. */
fun easyThemeRestart(content: @Composable () -> Unit, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { EasyTheme(content) }
    return Unit
}

/**
 * All three accent roles take the seed unchanged. Every other role keeps the Material default for
 * light or dark.
 */
private fun colorSchemeOf(seed: Color, dark: Boolean): ColorScheme =
    if (dark) darkColorScheme(primary = seed, secondary = seed, tertiary = seed)
    else lightColorScheme(primary = seed, secondary = seed, tertiary = seed)

/**
 * Sets the look of the system bars for the screen shown: each function gets whether the theme is
 * dark and answers whether that bar's icons are dark (by default: when the theme is light).
 */
@Composable
fun NormalSystemBarColor(
    statusBarDarkIcons: (Boolean) -> Boolean = ::onDarkModeChange,
    navigationBarDarkIcons: (Boolean) -> Boolean = ::onDynamicColorChange,
) {
    // Read during composition. The SideEffect then applies after each successful recomposition, so
    // a change of darkness updates both bars.
    val dark = LocalEasyDark.current
    val activity = LocalContext.current as? Activity
    SideEffect {
        // insetsController and the appearance flags exist only from API 30. On older systems, or
        // when the context is no Activity, the effect does nothing.
        val controller = activity?.window?.takeIf { Build.VERSION.SDK_INT >= 30 }?.insetsController ?: return@SideEffect
        val status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        val navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        // The mask limits each call to its one flag, so the status call never touches the
        // navigation bar's setting. Passing the flag gives dark icons; passing 0 clears it and
        // gives light icons.
        controller.setSystemBarsAppearance(if (statusBarDarkIcons(dark)) status else 0, status)
        controller.setSystemBarsAppearance(if (navigationBarDarkIcons(dark)) navigation else 0, navigation)
    }
}

/** The status bar's icons are dark when the theme ([dark]) is light. */
fun onDarkModeChange(dark: Boolean): Boolean = !dark

/** The navigation bar's icons are dark when the theme ([dark]) is light. */
fun onDynamicColorChange(dark: Boolean): Boolean = !dark

/** Restart of [NormalSystemBarColor] for a composer passed by hand. */
fun recomposeTheme(
    statusBarDarkIcons: (Boolean) -> Boolean,
    navigationBarDarkIcons: (Boolean) -> Boolean,
    changed: Int,
    flags: Int,
    composer: Composer,
    force: Int,
): Unit? {
    composeWith(composer, changed or 1) { NormalSystemBarColor(statusBarDarkIcons, navigationBarDarkIcons) }
    return Unit
}
