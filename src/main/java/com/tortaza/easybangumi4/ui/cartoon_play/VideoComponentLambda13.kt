package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.tortaza.easy_i18n.R

import common.CloseIcon
import common.getString

/**
 * Same as VideoComponentLambda11 and VideoComponentLambda12; edits to one do not carry over.
 */
object VideoComponentLambda13 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = CloseIcon,
            contentDescription = getString(R.string.close)
        )
    }

}
