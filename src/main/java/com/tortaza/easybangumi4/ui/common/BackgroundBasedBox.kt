/*
 * Places both measured layers within the given scope; placing content after background puts
 * content in front.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.ui.layout.Placeable

/** The box's placement: the background, then the content over it, both at its origin. */
fun placeLayers(background: Placeable, content: Placeable, scope: Placeable.PlacementScope): Unit? {
    with(scope) {
        background.place(0, 0)
        content.place(0, 0)
    }
    return Unit
}
