/*
 * Holds six fixed composable content blocks for the local story screen: a search-prompt title and
 * icons for back, search, clear, custom tag and delete. Each is an object field, so it is built
 * once and the same lambda instance is reused wherever it is passed. Each one resolves its
 * localized text through stringResource while composing.
 */
package com.tortaza.easybangumi4.ui.story.local

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Clear

/**
 * Composable lambdas shared by the local story screen.
 */
internal object `ComposableSingletons$LocalKt` {
  /**
   * Uses the theme's titleLarge style, so the prompt follows the current MaterialTheme typography.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.please_input_keyword_to_search),
        style = MaterialTheme.typography.titleLarge,
    )
  }

  /**
   * The auto-mirrored arrow flips in right-to-left layouts, and its contentDescription gives
   * screen readers a localized label.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back),
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = stringResource(R.string.search),
    )
  }

  /**
   * Search and clear use plain filled icons, so they keep the same direction in every layout.
   */
  internal val lambda_4: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = stringResource(R.string.clear),
    )
  }

  /**
   * Like the back arrow, this icon is auto-mirrored and is labeled with the custom-tag string.
   */
  internal val lambda_5: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.Label,
        contentDescription = stringResource(R.string.tag_custom),
    )
  }

  internal val lambda_6: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = stringResource(R.string.delete),
    )
  }
}
