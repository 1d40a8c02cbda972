/*
 * Draws the auto-mirrored ArrowBack icon, which flips in right-to-left layouts, with the back
 * string resource as its accessibility description.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.tortaza.easy_i18n.R

import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object VideoComponentLambda3 {
    @Composable
    operator fun invoke() {
        // The explicit white tint replaces the default tint, which follows the surrounding content
        // color, so the arrow stays white whatever theme is around it.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = Color.White
        )
    }

}
