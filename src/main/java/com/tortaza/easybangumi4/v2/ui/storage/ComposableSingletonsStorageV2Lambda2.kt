/*
 * Renders the localized restore label in the theme accent color, for use as a button's row
 * content.
 */
package com.tortaza.easybangumi4.v2.ui.storage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.theme.V2Theme

// 恢复：恢复 button - accent color
internal object ComposableSingletonsStorageV2Lambda2 {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    Text(text = stringResource(R.string.restore), color = V2Theme.colors.accent)
  }
}
