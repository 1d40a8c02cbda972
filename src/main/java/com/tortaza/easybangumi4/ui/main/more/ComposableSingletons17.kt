package com.tortaza.easybangumi4.ui.main.more

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.util.stringResource
import com.tortaza.easy_i18n.R
import kotlin.text.j_2

/**
 * Uses the backup_and_store string from ComposableSingletons16, so the icon is announced like its
 * label.
 */
internal val ComposableSingletons17: @Composable () -> Unit = {
    Icon(
        imageVector = j_2.g(),
        contentDescription = stringResource(id = R.string.backup_and_store)
    )
}
