package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import common.ArrowBackIcon

/**
 * With a null contentDescription, accessibility services treat this back arrow as decorative.
 */
object VideoComponentLambda15 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = ArrowBackIcon,
            contentDescription = null,
            tint = Color.White
        )
    }

}
