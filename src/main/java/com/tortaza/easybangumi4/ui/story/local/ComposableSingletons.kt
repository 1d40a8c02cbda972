package com.tortaza.easybangumi4.ui.story.local

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import glyphs.deleteIcon
import glyphs.searchIcon
import icons.backIcon
import icons.customTagIcon
import resources.clearIcon
import resources.stringResource

/**
 * Composable lambdas shared by the local story screen.
 */
internal object `ComposableSingletons$LocalKt` {
  /**
   * Each lambda is held once in this object, so every caller passes the same instance and Compose
   * can treat the parameter as unchanged between recompositions.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.please_input_keyword_to_search),
        style = MaterialTheme.typography.titleLarge,
    )
  }

  /**
   * Every icon has a localized contentDescription so accessibility services can announce it;
   * passing null would hide the icon from them.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
        imageVector = backIcon(),
        contentDescription = stringResource(R.string.back),
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    Icon(
        imageVector = searchIcon(),
        contentDescription = stringResource(R.string.search),
    )
  }

  internal val lambda_4: @Composable () -> Unit = {
    Icon(
        imageVector = clearIcon(),
        contentDescription = stringResource(R.string.clear),
    )
  }

  internal val lambda_5: @Composable () -> Unit = {
    Icon(
        imageVector = customTagIcon(),
        contentDescription = stringResource(R.string.tag_custom),
    )
  }

  internal val lambda_6: @Composable () -> Unit = {
    Icon(
        imageVector = deleteIcon(),
        contentDescription = stringResource(R.string.delete),
    )
  }
}
