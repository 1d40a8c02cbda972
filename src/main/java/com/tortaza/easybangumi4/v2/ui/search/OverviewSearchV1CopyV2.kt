package com.tortaza.easybangumi4.v2.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util.stringResource
import com.tortaza.easy_i18n.R

// Content of the retry TextButton
private val lambda_1: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.click_to_retry)
        )
    }
