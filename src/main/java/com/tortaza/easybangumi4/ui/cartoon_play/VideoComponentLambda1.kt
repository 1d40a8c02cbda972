/*
 * Draws the click_to_retry string resource as white Text; invoke must run inside composition
 * because stringResource reads the current resources from it.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.tortaza.easy_i18n.R

import androidx.compose.ui.res.stringResource

object VideoComponentLambda1 {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.click_to_retry),
            color = Color.White
        )
    }

}
