/*
 * Supplies one shared composable that lays out a loading image, a 16 dp gap and the localized
 * creating-in-progress text in a single row.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.LoadingImage
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsCartoonDownloadComponentKt16 {

    // Loading indicator shown while the local cartoon is being created
    @kotlin.jvm.JvmField
    val lambda1: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            LoadingImage()
            // A fixed 16 dp spacer keeps the text off the loading image, and changing it shifts
            // the label sideways.
            Spacer(Modifier.size(16.dp))
            Text(stringResource(R.string.local_cartoon_creating))
        }
    }
}
