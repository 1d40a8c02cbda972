/*
 * Shows a help icon button whose click raises the shared showControlHelp flag to true, so
 * whichever composable reads that state can open the control help.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ControlHelpButton(showControlHelp: MutableState<Boolean>) {
    IconButton(
        onClick = { showControlHelp.showControlHelp() },
    ) {
        Icon(Icons.Default.HelpOutline, contentDescription = null)
    }
}

/**
 * This only sets the flag to true; ControlHelpDismissButton sets the same state back to false.
 */
internal fun MutableState<Boolean>.showControlHelp() {
    value = true
}
