/*
 * Holds two reusable composable lambdas: an empty row content, and a back-arrow icon drawn by
 * V2Icon with a fixed content description and the theme accent as tint.
 */
package com.tortaza.easybangumi4.v2.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.v2.theme.V2Theme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object ComposableSingletonsV2InsetComponents {
    internal val lambda_1: @Composable RowScope.() -> Unit = { }

    internal val lambda_2: @Composable () -> Unit = {
        V2Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = V2Theme.colors.accent
        )
    }
}
