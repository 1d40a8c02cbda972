package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.animation.core.h1_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.e_2

import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider

import icons.PlayerIcons
import resources.UiResources

/**
 * Draws the player section rows. The cache row appears only when the effective engine is not MPV;
 * the speed row always appears.
 */
internal class PlayerSettingV2SectionContent(
    private val effectivePlaybackEngine: SettingPreferences.PlaybackEngine,
    private val speedOptions: List<Pair<Float, String>>,
    private val preferences: Lazy<SettingPreferences>,
    private val cacheSize: State<Long>,
    private val choiceDialog: MutableState<PlayerChoiceDialogV2?>,
    private val defaultSpeed: Float,
) : (t_2, Composer, Int) -> Unit {
    companion object {
        private fun openCacheDialog(choiceDialog: MutableState<PlayerChoiceDialogV2?>) {
            choiceDialog.value = PlayerChoiceDialogV2.Cache
        }

        private fun openSpeedDialog(choiceDialog: MutableState<PlayerChoiceDialogV2?>) {
            choiceDialog.value = PlayerChoiceDialogV2.Speed
        }
    }

    override fun invoke(sectionScope: t_2, composer: Composer, changed: Int) {
        // When the change flags permit it and the composer is skipping, the rows already drawn are
        // kept unchanged.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The conditional cache row has its own group, so slot positions stay aligned when the
        // engine switches to or from MPV.
        composer.startReplaceGroup(1184765340)
        // The cache size row is not shown for the MPV engine
        if (effectivePlaybackEngine != SettingPreferences.PlaybackEngine.MPV) {
            // The icon is built once and kept for later compositions
            var icon = UiResources.cachedIcon
            // The icon is held in UiResources, so every instance of this section reuses the one
            // built first.
            if (icon == null) {
                val builder = e_2("Filled.Cached", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidColor(Color.Black)
                val path = h1_2(1)
                path.o(19f, 8f)
                path.n(-4f, 4f)
                path.l(3f)
                path.i(0f, 3.31f, -2.69f, 6f, -6f, 6f)
                path.i(-1.01f, 0f, -1.97f, -0.25f, -2.8f, -0.7f)
                path.n(-1.46f, 1.46f)
                path.h(8.97f, 19.54f, 10.43f, 20f, 12f, 20f)
                path.i(4.42f, 0f, 8f, -3.58f, 8f, -8f)
                path.l(3f)
                path.n(-4f, -4f)
                path.g()
                path.o(6f, 12f)
                path.i(0f, -3.31f, 2.69f, -6f, 6f, -6f)
                path.i(1.01f, 0f, 1.97f, 0.25f, 2.8f, 0.7f)
                path.n(1.46f, -1.46f)
                path.h(15.03f, 4.46f, 13.57f, 4f, 12f, 4f)
                path.i(-4.42f, 0f, -8f, 3.58f, -8f, 8f)
                path.k(1f)
                path.n(4f, 4f)
                path.n(4f, -4f)
                path.k(6f)
                path.g()
                e_2.a(builder, path.a, 0, fill)
                icon = builder.b()
                UiResources.cachedIcon = icon
            }

            val title = UiResources.stringResource(composer, R.string.max_cache_size)
            // A stored size missing from the selection list shows the first entry's label. An
            // empty list makes first() throw.
            val value =
                preferences.value.cacheSizeSelection
                    .firstOrNull { it.first == cacheSize.value }
                    ?.second
                    ?: preferences.value.cacheSizeSelection.first().second

            composer.startReplaceGroup(1184780152)
            val cacheChoiceDialog = choiceDialog
            // The handler is remembered without keys, so it keeps the choiceDialog holder seen at
            // first composition.
            var onCacheClick = composer.rememberedValue()
            if (onCacheClick === Composer.Empty) {
                onCacheClick = { openCacheDialog(cacheChoiceDialog) }
                composer.updateRememberedValue(onCacheClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = onCacheClick as () -> Unit
            composer.endReplaceGroup()
            V2ActionRow(icon, title, value, onClick, null, composer, 3072, 16)
            V2SectionDivider(composer, 0)
        }
        composer.endReplaceGroup()

        val speedIcon = PlayerIcons.speedIcon()
        val speedTitle = UiResources.stringResource(composer, R.string.default_speed)
        // Matching is exact float equality. A default of 1.25f gets a label only if an option is
        // exactly 1.25f; otherwise the label is empty.
        val speedValue = speedOptions.firstOrNull { it.first == defaultSpeed }?.second ?: ""

        composer.startReplaceGroup(1184792056)
        val speedChoiceDialog = choiceDialog
        var onSpeedClick = composer.rememberedValue()
        if (onSpeedClick === Composer.Empty) {
            onSpeedClick = { openSpeedDialog(speedChoiceDialog) }
            composer.updateRememberedValue(onSpeedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = onSpeedClick as () -> Unit
        composer.endReplaceGroup()
        V2ActionRow(speedIcon, speedTitle, speedValue, onClick, null, composer, 3072, 16)
    }
}
