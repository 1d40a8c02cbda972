/*
 * Builds the danmaku settings page from the injected DanmakuDisplayPreferences. Its config flow
 * and enabled-source flow are collected into Compose state and passed to DanmakuDisplaySettingV2,
 * whose callbacks write back to the same preferences. Two remembered flags, confirmReset and
 * showBlockRules, control a reset dialog and the block-rules sheet, which are drawn after the
 * scrolling column. The top-level functions below make the same flag changes, and the same reset,
 * on MutableState holders passed in from outside.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.inject.api.FullTypeReference
import com.tortaza.inject.core.getInject

@Composable
fun DanmakuSettingV2(
    modifier: Modifier = Modifier,
) {
    val inject = getInject()
    // The instance is looked up by its full generic type; the first read happens just below, when
    // the config flow is built.
    val preferences: DanmakuDisplayPreferences by lazy {
        inject.getInstance(object : FullTypeReference<DanmakuDisplayPreferences>() {}.type)
    }
    // Keying remember on preferences reuses one flow across recompositions; seeding with the
    // current config means the first frame shows real values, not a blank state.
    val config by remember(preferences) { preferences.configFlow() }
        .collectAsState(initial = preferences.config)
    // Seeded from get(), so the source toggle starts out matching the stored set.
    val enabledProvenance by preferences.enabledProvenance.flow()
        .collectAsState(initial = preferences.enabledProvenance.get())
    var confirmReset by remember { mutableStateOf(false) }
    var showBlockRules by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())
    ) {
        DanmakuDisplaySettingV2(
            config = config,
            danDanProvenanceEnabled = enabledProvenance.contains("dandanplay"),
            onConfigChange = preferences::setConfig,
            onDanDanProvenanceEnabledChange = { enabled ->
                // 更新已启用的弹幕来源集合
                val provenancePreference = preferences.enabledProvenance
                val provenances = enabledProvenance.toMutableSet()
                if (enabled) provenances.add("dandanplay") else provenances.remove("dandanplay")
                provenancePreference.set(provenances)
            },
            onResetClick = { confirmReset = true },
            onBlockRulesClick = { showBlockRules = true },
        )
        Spacer(Modifier.height(24.dp))
    }

    // Confirm clears the flag and then resets; cancel and outside taps only clear the flag.
    if (confirmReset) {
        AlertDialog(
            onDismissRequest = { confirmReset = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmReset = false
                    preferences.resetToDefaults()
                }) {
                    Text(text = "确定")
                }
            },
            title = { Text(text = "重置弹幕设置") },
            text = { Text(text = "将把显示设置恢复为默认值，已启用的弹幕来源保持不变。") },
            dismissButton = {
                TextButton(onClick = { confirmReset = false }) {
                    Text(text = "取消")
                }
            },
            containerColor = V2Tokens.surface,
        )
    }

    if (showBlockRules) {
        // The sheet writes through updateConfig, not setConfig. Only onDismiss hides it again.
        DanmakuBlockRulesBottomSheet(
            config = config,
            onConfigChange = preferences::updateConfig,
            onDismiss = { showBlockRules = false },
        )
    }
}

// Plain forms of the page's actions, as the shared handlers (DialogActionDispatcher,
// StateBoundAction) call them.

/** The reset's confirm: the dialog closes, then the display settings reset. */
fun applyDanmakuSetting(confirmReset: MutableState<Boolean>, preferences: Lazy<DanmakuDisplayPreferences>): Unit? {
    // Same order as the dialog's confirm button: hide first, then reset.
    confirmReset.value = false
    preferences.value.resetToDefaults()
    return Unit
}

fun openDanmakuDialog(confirmReset: MutableState<Boolean>): Unit? {
    confirmReset.value = true
    return Unit
}

fun closeDanmakuDialog(confirmReset: MutableState<Boolean>): Unit? {
    confirmReset.value = false
    return Unit
}

fun openDanmakuSheet(showBlockRules: MutableState<Boolean>): Unit? {
    showBlockRules.value = true
    return Unit
}

fun closeDanmakuSheet(showBlockRules: MutableState<Boolean>): Unit? {
    showBlockRules.value = false
    return Unit
}

/**
 * Only clears the flag it is given and returns a non-null Unit.
 */
fun dismissDanmakuHelp(showHelp: MutableState<Boolean>): Unit? {
    showHelp.value = false
    return Unit
}
