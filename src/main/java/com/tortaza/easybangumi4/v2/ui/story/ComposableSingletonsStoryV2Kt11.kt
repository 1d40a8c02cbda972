package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.stringResource
import app.util2.MiscUtils
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsStoryV2Kt11 {
    @Composable
    fun invoke(
        textButton: RowScope,
    ) {
        // No description, because the delete Text next to it already names the action.
        Icon(
          imageVector = MiscUtils.deleteIcon,
          contentDescription = null,
          tint = V2Tokens.error
        )
        // A 6dp gap between icon and label. The caller's Row places all three side by side.
        Spacer(modifier = Modifier.size(6.dp))
        Text(
          text = stringResource(R.string.delete),
          color = V2Tokens.error
        )
    }
}
