/*
 * Draws the filled Close icon, with the close string resource as its content description, so
 * screen readers announce it in the app's current language.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.tortaza.easy_i18n.R

import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Close

object VideoComponentLambda13 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.close)
        )
    }

}
