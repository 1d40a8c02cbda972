package com.tortaza.easybangumi4.theme

import android.app.Activity
import android.os.Build
import android.view.WindowInsetsController
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2ThemeColor

/** Whether the enclosing [EasyTheme] is dark. */
val LocalEasyDark = staticCompositionLocalOf { false }

/** The app's theme: Material colours from the theme colour (or the system's, when dynamic) in light or dark, and the v2 colours. */
@Composable
fun EasyTheme(content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    val themeColor = V2ThemeColor.Default
    val seed = themeColor.seed
    MaterialTheme(colorScheme = colorSchemeOf(seed, dark)) {
        CompositionLocalProvider(LocalEasyDark provides dark) {
            V2Theme(themeColor, dark, content)
        }
    }
}

/** Restart of [EasyTheme] for a composer passed by hand. */
fun easyThemeRestart(content: @Composable () -> Unit, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { EasyTheme(content) }
    return Unit
}

private fun colorSchemeOf(seed: Color, dark: Boolean): ColorScheme =
    if (dark) darkColorScheme(primary = seed, secondary = seed, tertiary = seed)
    else lightColorScheme(primary = seed, secondary = seed, tertiary = seed)

/**
 * Sets the look of the system bars for the screen shown: each function gets whether the theme is
 * dark and answers whether that bar's icons are dark (by default: when the theme is light).
 */
@Composable
fun NormalSystemBarColor(
    statusBarDarkIcons: (Boolean) -> Boolean = { !it },
    navigationBarDarkIcons: (Boolean) -> Boolean = { !it },
) {
    val dark = LocalEasyDark.current
    val activity = LocalContext.current as? Activity
    SideEffect {
        val controller = activity?.window?.takeIf { Build.VERSION.SDK_INT >= 30 }?.insetsController ?: return@SideEffect
        val status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        val navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        controller.setSystemBarsAppearance(if (statusBarDarkIcons(dark)) status else 0, status)
        controller.setSystemBarsAppearance(if (navigationBarDarkIcons(dark)) navigation else 0, navigation)
    }
}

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
