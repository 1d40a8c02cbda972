package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.stringResource
import app.util2.MiscUtils
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens

internal object ComposableSingletonsFlatLibraryV2Kt2 {
    @Composable
    fun invoke() {
        // Unlike the null-described icons, this one gives screen readers a localized delete label.
        // No padding or size is set here.
        Icon(
          imageVector = MiscUtils.deleteIcon,
          contentDescription = stringResource(R.string.delete),
          tint = V2Tokens.textSecondary
        )
    }
}
