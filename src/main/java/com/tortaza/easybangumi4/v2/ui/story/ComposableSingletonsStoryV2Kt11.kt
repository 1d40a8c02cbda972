/*
 * Lays out a delete action inside a row: an error-colored delete icon, a 6 dp gap, then the
 * localized delete label in the same error color.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.filled.Delete

internal object ComposableSingletonsStoryV2Kt11 {
    @Composable
    fun invoke(
        textButton: RowScope,
    ) {
        // With a null content description, accessibility services read only the delete text that
        // follows, so the action is announced once.
        Icon(
          imageVector = Icons.Filled.Delete,
          contentDescription = null,
          tint = V2Tokens.error
        )
        // Inside the RowScope the children sit side by side, so this 6 dp square spacer acts as a
        // 6 dp horizontal gap.
        Spacer(modifier = Modifier.size(6.dp))
        Text(
          text = stringResource(R.string.delete),
          color = V2Tokens.error
        )
    }
}
