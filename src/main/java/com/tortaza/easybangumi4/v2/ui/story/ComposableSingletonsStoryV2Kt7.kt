package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.ClearIcons
import app.util.stringResource
import com.tortaza.easy_i18n.R

internal object ComposableSingletonsStoryV2Kt7 {
    @Composable
    fun invoke() {
        // No tint is given, so the icon follows the surrounding content colour.
        Icon(
          imageVector = ClearIcons.clear,
          contentDescription = stringResource(R.string.clear)
        )
    }
}
