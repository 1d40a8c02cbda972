package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.tortaza.easy_i18n.R

import common.ArrowBackIcon
import common.getString

/**
 * Back arrow whose content description is the localized back string, read out by accessibility
 * services.
 */
object VideoComponentLambda10 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = ArrowBackIcon,
            contentDescription = getString(R.string.back)
        )
    }

}
