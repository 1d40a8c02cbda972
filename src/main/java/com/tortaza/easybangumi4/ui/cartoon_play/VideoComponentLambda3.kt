package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.tortaza.easy_i18n.R

import common.ArrowBackIcon
import common.getString

/**
 * Like VideoComponentLambda10, but with an explicit tint as well as the localized description.
 */
object VideoComponentLambda3 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = ArrowBackIcon,
            contentDescription = getString(R.string.back),
            tint = Color.White
        )
    }

}
