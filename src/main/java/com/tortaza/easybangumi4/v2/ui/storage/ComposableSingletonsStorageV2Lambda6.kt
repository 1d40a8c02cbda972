/*
 * Builds the content of the backup button: the filled Backup icon followed by the localized
 * start_backup label in medium font weight.
 */
package com.tortaza.easybangumi4.v2.ui.storage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R

// Backup button content: backup icon and label
internal object ComposableSingletonsStorageV2Lambda6 {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    // The icon has no content description; the text that follows carries the meaning.
    Icon(imageVector = Icons.Filled.Backup, contentDescription = null)
    // Both children go into the caller's row, so they sit side by side. The 8 dp start padding
    // keeps the label away from the icon.
    Text(text = stringResource(R.string.start_backup), modifier =
        Modifier.padding(start = 8.dp), fontWeight = FontWeight.Medium)
  }
}
