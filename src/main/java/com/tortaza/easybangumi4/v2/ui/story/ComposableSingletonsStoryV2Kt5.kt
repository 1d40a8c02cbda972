package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.BackIcons
import app.util.stringResource
import com.tortaza.easy_i18n.R

internal object ComposableSingletonsStoryV2Kt5 {
    @Composable
    fun invoke() {
        // No tint is given, so Icon falls back to the current content colour.
        Icon(
          imageVector = BackIcons.back,
          contentDescription = stringResource(R.string.back)
        )
    }
}
