/*
 * Builds the v2 colour set from each theme choice's seed colour and hands it down through a static
 * composition local. V2Theme provides the set to its content, and V2Theme.colors reads it back.
 * Outside any V2Theme, that read falls back to the default seed in light mode. V2Tokens adds fixed
 * spacing and player colours, plus getters that follow the enclosing MaterialTheme. The functions
 * taking a Composer make the same reads through composeRead.
 */
package com.tortaza.easybangumi4.v2.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.ui.common.composeWith

/** The accent colours a v2 screen draws with, made from a [V2ThemeColor] for light or dark. */
@Immutable
data class V2Colors(
    val accent: Color,
    val onAccent: Color,
    val accentContainer: Color,
    val surface: Color,
    val surface2: Color,
)

/** The theme colours the appearance setting offers. */
enum class V2ThemeColor(val label: String, val seed: Color) {
    Pink("粉", Color(0xFFE8608A)),
    Blue("蓝", Color(0xFF3D7BE0)),
    Green("绿", Color(0xFF2E9D63)),
    Purple("紫", Color(0xFF8A5CD0)),
    Orange("橙", Color(0xFFE8833A));

    /**
     * In dark mode the accent moves a quarter of the way toward white, and the container is the
     * seed at 0.28 alpha over the dark surface. In light mode the accent is the seed itself, and
     * the container is the seed at 0.14 alpha over white.
     */
    fun colors(dark: Boolean): V2Colors = if (dark) {
        V2Colors(
            accent = lerp(seed, Color.White, 0.25f),
            onAccent = Color(0xFF1A1A1A),
            accentContainer = seed.copy(alpha = 0.28f).compositeOver(Color(0xFF1C1B1F)),
            surface = Color(0xFF1C1B1F),
            surface2 = Color(0xFF26242A),
        )
    } else {
        V2Colors(
            accent = seed,
            onAccent = Color.White,
            accentContainer = seed.copy(alpha = 0.14f).compositeOver(Color.White),
            surface = Color.White,
            surface2 = Color(0xFFF6F4F7),
        )
    }

    companion object {
        /**
         * Used by V2Theme's default argument and by the initial value of LocalV2Colors.
         */
        val Default = Pink
    }
}

/** The initial value of [LocalV2Colors]: the default theme colour in light mode. */
fun provideInitialValue(): V2Colors = V2ThemeColor.Default.colors(dark = false)

/**
 * A static local, so changing the provided value recomposes the whole provided content, not only
 * the readers.
 */
val LocalV2Colors = staticCompositionLocalOf { provideInitialValue() }

/** Entry point of the v2 colours: [colors] reads those the enclosing [V2Theme] provides. */
object V2Theme {
    val colors: V2Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalV2Colors.current

    /** [colors] read with a composer passed by hand. */
    @JvmName("colorsWith")
    fun getColors(composer: Composer, changed: Int): V2Colors = composeRead(composer, changed) { colors }
}

/** Spacing and neutral colours of v2 screens; the colours follow the enclosing MaterialTheme. */
object V2Tokens {
    val screenHorizontalPadding: Dp = 16.dp
    val PlayerDark = Color(0xFF0E0E10)
    val playerTextSecondary = Color(0xB3FFFFFF)

    /**
     * These follow MaterialTheme rather than V2Theme, so they change with the Material colour
     * scheme, not with the chosen seed.
     */
    val textPrimary: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onSurface
    val textSecondary: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onSurfaceVariant
    val error: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.error
    val divider: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.outlineVariant
    val surface: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.surface
    val surfaceMuted: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.surfaceVariant
    val warmBackground: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.background

    @JvmName("textPrimaryWith")
    fun getTextPrimary(composer: Composer, changed: Int): Color = composeRead(composer, changed) { textPrimary }

    @JvmName("textSecondaryWith")
    fun getTextSecondary(composer: Composer, changed: Int): Color = composeRead(composer, changed) { textSecondary }

    @JvmName("errorWith")
    fun getError(composer: Composer, changed: Int): Color = composeRead(composer, changed) { error }

    @JvmName("dividerWith")
    fun getDivider(composer: Composer, changed: Int): Color = composeRead(composer, changed) { divider }
}

/** Provides the v2 colours of [themeColor] for light or [dark] mode to [content]. */
@Composable
fun V2Theme(
    themeColor: V2ThemeColor = V2ThemeColor.Default,
    dark: Boolean = false,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalV2Colors provides themeColor.colors(dark), content = content)
}

/** Restart of [V2Theme] for a composer passed by hand. */
fun v2ThemeRestart(content: @Composable () -> Unit, changed: Int, composer: Composer, force: Int): Unit? {
    // Restarts with the default theme colour in light mode.
    composeWith(composer, changed or 1) { V2Theme(content = content) }
    return Unit
}

/**
 * Casts [read] to a plain function of a composer and changed flags, then calls it with those
 * given. This lets a caller holding a Composer read values without a composable context.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> composeRead(composer: Composer, changed: Int, read: @Composable () -> T): T =
    (read as (Composer, Int) -> T)(composer, changed)
