/*
 * Shows the local source page as one row whose switch follows
 * SettingPreferences.localSourceEnabled as collected state. Tapping the row flips the stored
 * value, and moving the switch stores its new state. Both handlers get the same Lazy holder of the
 * preferences and unwrap it when they run; onClick and onCheckedChange below are what they call.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.inject.core.Inject

/** The local source's page: its switch (SettingPreferences.localSourceEnabled). */
@Composable
fun LocalSourceSettingV2(modifier: Modifier = Modifier) {
    // Remembered so that recompositions keep one Lazy, which both handlers share; reading value on
    // the next line resolves it on the first composition.
    val preferences = remember { lazy { Inject.get<SettingPreferences>() } }
    val enabled = preferences.value.localSourceEnabled.collectValue()
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        V2Section(title = stringResource(R.string.local_source)) {
            // enabled goes in as a State holder rather than a read value, so a tap sees the switch
            // state of that moment.
            val onClick = remember { PlayerSettingAction(preferences, enabled, 0) }
            val onCheckedChange = remember { SettingToggleCallback(preferences, 0) }
            V2ActionRow(
                Icons.Filled.FolderOpen,
                stringResource(R.string.local_source),
                stringResource(R.string.local_source_desc),
                { onClick() },
            ) {
                PlayerSwitchV2(enabled.value) { onCheckedChange(it) }
            }
        }
    }
}

// Targets of the page's handlers (PlayerSettingAction, SettingToggleCallback).

/** The row's tap flips what the switch shows. */
fun onClick(enabled: State<*>, preferences: Lazy<*>): Unit? {
    (preferences.value as SettingPreferences).localSourceEnabled.set(enabled.value != true)
    return Unit
}

/**
 * Stores the switch's new state as given, without reading the current one, so it always matches
 * what the user moved the switch to.
 */
fun onCheckedChange(preferences: Lazy<*>, checked: Boolean): Unit? {
    (preferences.value as SettingPreferences).localSourceEnabled.set(checked)
    return Unit
}
