/*
 * Draws the auto-mirrored ArrowBack icon, which flips in right-to-left layouts, with the back
 * string resource as its accessibility description; it must be invoked from composable code.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.tortaza.easy_i18n.R

import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object VideoComponentLambda10 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }

}
