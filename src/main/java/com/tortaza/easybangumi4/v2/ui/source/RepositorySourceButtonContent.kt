/*
 * Builds the content slot for a source action button: when isInstalling is true, a small spinner
 * comes before the label; otherwise only the label shows. Both values are captured when the lambda
 * is built, so showing a change needs a freshly built lambda.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal fun buildRepositorySourceButtonContent(
    isInstalling: Boolean,
    actionLabel: String,
): @Composable RowScope.() -> Unit = {
    if (isInstalling) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(end = 6.dp)
                .size(14.dp),
            color = V2Tokens.textPrimary,
            strokeWidth = 2.dp,
        )
    }
    Text(
        text = actionLabel,
        fontWeight = FontWeight.SemiBold,
    )
}
