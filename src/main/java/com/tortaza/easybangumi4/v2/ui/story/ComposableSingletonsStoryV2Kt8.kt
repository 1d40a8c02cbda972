package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.FlatIcons
import app.util.stringResource
import com.tortaza.easy_i18n.R

internal object ComposableSingletonsStoryV2Kt8 {
    @Composable
    fun invoke() {
        // Uses the cancel string as its description. The tint follows the local content colour.
        Icon(
          imageVector = FlatIcons.cancel,
          contentDescription = stringResource(R.string.cancel)
        )
    }
}
