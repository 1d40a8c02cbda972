/*
 * Renders the localized cancel label in the V2Tokens primary text color, unlike the accent color
 * used by the restore label.
 */
package com.tortaza.easybangumi4.v2.ui.storage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Tokens

// Cancel button label
internal object ComposableSingletonsStorageV2Lambda7 {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    // The rowScope argument is not read.
    Text(text = stringResource(R.string.cancel), color = V2Tokens.textPrimary)
  }
}
