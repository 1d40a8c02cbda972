/*
 * Draws the fullscreen player's side panel as a full-height surface sized by width modifiers. The
 * caller's content goes inside FullscreenPanelContent, which applies the cutout and navigation bar
 * padding. A click handler with no visible feedback takes the taps inside the panel.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.ui.common.PlayerCutoutInsets

internal class FullscreenSidePanelAnimated(
    private val panelModifier: Modifier,
    private val cutoutInsets: PlayerCutoutInsets.Resolved,
    private val content: @Composable ColumnScope.() -> Unit,
) {
    private companion object {
        // Clicks on the panel are consumed here and do nothing.
        fun onPanelNoOp() {
        }
    }

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // Because panelModifier comes first, whatever the caller applies wraps the sizing and
        // click handling added after it.
        androidx.compose.material3.Surface(
            modifier = panelModifier
                .fillMaxHeight()
                .fillMaxWidth(0.45f)
                .widthIn(max = 360.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onPanelNoOp() },
                ),
            color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            content = {
                FullscreenPanelContent(
                    cutoutInsets = cutoutInsets,
                    content = content,
                )()
            },
        )
    }
}
