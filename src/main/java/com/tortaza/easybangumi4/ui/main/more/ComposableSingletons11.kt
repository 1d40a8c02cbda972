/*
 * Draws the filled VisibilityOff icon and describes it with the in_private string, the same
 * wording ComposableSingletons1 shows as text, so accessibility services read the label text.
 */
package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.filled.VisibilityOff

internal val ComposableSingletons11: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.VisibilityOff,
        contentDescription = stringResource(id = R.string.in_private)
    )
}
