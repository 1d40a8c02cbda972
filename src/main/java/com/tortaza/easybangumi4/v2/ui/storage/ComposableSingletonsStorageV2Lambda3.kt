/*
 * Shows the app logo at 36 dp square, labeled for accessibility with the localized cartoon_data
 * string.
 */
package com.tortaza.easybangumi4.v2.ui.storage

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.ui.common.OkImage

// App logo image
internal object ComposableSingletonsStorageV2Lambda3 {
  @Composable
  operator fun invoke() {
    val contentDescription = stringResource(R.string.cartoon_data)
    // The logo comes from the app module's R, while the description string comes from the
    // easy_i18n R imported above.
    OkImage(Modifier.size(36.dp), com.tortaza.easybangumi4.R.mipmap.logo_new,
        contentDescription)
  }
}
