package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.AppIcons
import app.util.stringResource
import com.tortaza.easy_i18n.R

object CartoonDownloadComponentSingleton29 {
    /**
     * One shared lambda; the Icon's second argument is its accessibility content description.
     */
    val content: @Composable () -> Unit = {
        Icon(
            AppIcons.clear(),
            stringResource(R.string.clear)
        )
    }
}
