package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.stringResource
import app.compat.util.TagIcon
import com.tortaza.easy_i18n.R

/**
 * Uses the tag_manage string from ComposableSingletons14, so the icon is announced like its label.
 */
internal val ComposableSingletons15: @Composable () -> Unit = {
    Icon(
        imageVector = TagIcon.imageVector(),
        contentDescription = stringResource(id = R.string.tag_manage)
    )
}
