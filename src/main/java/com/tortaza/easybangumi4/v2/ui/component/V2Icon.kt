/*
 * Draws an ImageVector recoloured to a single tint colour. The image is first rendered into an
 * offscreen graphics layer. A rectangle filled with the tint is then drawn over it using SrcIn
 * blending. This keeps the tint only where the image has painted pixels, using their alpha.
 */
package com.tortaza.easybangumi4.v2.ui.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun V2Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    Image(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier
            .graphicsLayer(
                block = GraphicsLayerScope::applyOffscreenCompositing
            )
            .drawWithContent {
                drawContentWithTint(tint)
            },
    )
}

// Offscreen layer so the SrcIn rect below only tints the pixels drawn by the image.
private fun GraphicsLayerScope.applyOffscreenCompositing() {
    // Writes the strategy only when it differs, so a layer that is already offscreen is left
    // unchanged.
    if (compositingStrategy != CompositingStrategy.Offscreen) {
        compositingStrategy = CompositingStrategy.Offscreen
    }
    return Unit
}

private fun ContentDrawScope.drawContentWithTint(tint: Color) {
    // The content has to be drawn first so the following rect has destination pixels to blend
    // against.
    drawContent()
    // SrcIn takes its colour from the tint and its alpha from what was already drawn, so
    // transparent parts of the icon stay transparent.
    drawRect(color = tint, blendMode = BlendMode.SrcIn)
}
