/*
 * Draws the filled Edit icon; its content description is a hard-coded string, so it does not
 * follow the app's language resources.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit

object VideoComponentLambda14 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = "编辑自定义倍速"
        )
    }

}
