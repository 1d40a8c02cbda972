/*
 * Lists the built-in danmaku sources, and each row shows whether its id is in the enabledSourceIds
 * preference. A row tap and the trailing switch both end in setSourceEnabled, which adds or
 * removes the id in a coroutine from the composition's scope. What is shown follows the collected
 * preference, not the tap itself.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.danmaku.DanmakuPreferences
import com.tortaza.easybangumi4.danmaku.DanmakuSourceMetadata
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The built-in danmaku sources, each turned on or off in DanmakuPreferences. */
@Composable
fun DanmakuSourceSettingV2(modifier: Modifier = Modifier) {
    // Wrapped in lazy inside remember so the injection runs once per composition, on the first
    // read just below.
    val preferences = remember { lazy { Inject.get<DanmakuPreferences>() } }
    val enabledSources = preferences.value.enabledSourceIds.collectValue()
    val scope = rememberCoroutineScope()
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        @Suppress("UNCHECKED_CAST")
        (DanmakuSourceSettingV2Singletons.lambda_1 as @Composable () -> Unit)()
        V2Section(title = "内置弹幕源") {
            DanmakuSourceMetadata.BUILT_IN.forEachIndexed { index, metadata ->
                if (index > 0) V2SectionDivider()
                val enabled = metadata.id in enabledSources.value
                // Keyed only on metadata, because toggleSourceEnabled reads enabledSources when
                // tapped and needs no rebuild when the state changes.
                val onClick = remember(metadata) { DanmakuSourceAction(scope, metadata, preferences, enabledSources, 0) }
                // Also keyed on enabled, since this handler captures the shown value to skip a
                // switch report equal to it.
                val onToggle = remember(metadata, enabled) { DanmakuSourceToggle(enabled, scope, preferences, enabledSources, metadata) }
                V2ActionRow(Icons.Filled.Subtitles, metadata.name, metadata.description, { onClick() }) {
                    PlayerSwitchV2(enabled) { onToggle(it) }
                }
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}

// Targets of the page's handlers (DanmakuSourceAction, DanmakuSourceToggle).

/** The row's tap: the source turns off when on and on when off. */
fun toggleSourceEnabled(scope: CoroutineScope, metadata: DanmakuSourceMetadata, preferences: Lazy<*>, enabledSources: State<*>): Unit? {
    val enabled = (enabledSources.value as Set<*>).contains(metadata.id)
    return setSourceEnabled(scope, metadata, preferences, !enabled)
}

/** The switch: [checked] is kept unless the row showed it already ([enabled]). */
fun onEnabledChange(
    scope: CoroutineScope,
    metadata: DanmakuSourceMetadata,
    enabled: Boolean,
    preferences: Lazy<*>,
    enabledSources: State<*>,
    checked: Boolean,
): Unit? {
    if (checked == enabled) return Unit
    return setSourceEnabled(scope, metadata, preferences, checked)
}

private fun setSourceEnabled(scope: CoroutineScope, metadata: DanmakuSourceMetadata, preferences: Lazy<*>, enabled: Boolean): Unit? {
    val sources = (preferences.value as DanmakuPreferences).enabledSourceIds
    // The new set is built from the stored value when the coroutine runs, not from the one shown:
    // stored {a, b} with b turned off becomes {a}.
    scope.launch {
        sources.set(if (enabled) sources.get() + metadata.id else sources.get() - metadata.id)
    }
    return Unit
}
