/*
 * Lays out fullscreen panel content in a column that fills the available space. It adds end
 * padding equal to the right-side cutout inset and then adds the navigation bar insets on top of
 * that.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortaza.easybangumi4.ui.common.PlayerCutoutInsets

internal class FullscreenPanelContent(
    private val cutoutInsets: PlayerCutoutInsets.Resolved,
    private val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    end = cutoutInsets.paddingFor(
                        PlayerCutoutInsets.Side.RIGHT,
                    ),
                )
                .navigationBarsPadding(),
            content = content,
        )
    }
}
