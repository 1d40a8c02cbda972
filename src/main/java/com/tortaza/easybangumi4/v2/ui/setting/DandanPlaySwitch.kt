/*
 * Passes the DandanPlay enabled flag and its change callback, unchanged, to PlayerSwitchV2.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.runtime.Composable

@Composable
internal fun DandanPlaySwitch(
    dandanPlayEnabled: Boolean,
    onDandanPlayChange: (Boolean) -> Unit,
) {
    PlayerSwitchV2(dandanPlayEnabled, onDandanPlayChange)
}
