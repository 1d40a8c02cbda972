/*
 * Provides fixed pieces of UI for a device-casting screen: a device-selection prompt with a
 * spinner, a back icon, a change-device label, retry labels, and icon-and-caption pairs for play,
 * pause, stop and refresh. Each value is a stateless composable lambda stored on a single object,
 * so callers reuse one instance instead of building a new lambda on each composition. Nothing is
 * shared between them except the current theme and localized string resources, which each reads
 * when it is composed.
 */
package com.tortaza.easybangumi4.ui.dlna

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easy_i18n.R

object `ComposableSingletons$DlnaKt` {

    // Empty content slot
    internal val lambda_1: @Composable () -> Unit = {}

    /**
     * Centres the prompt and spinner vertically; the spinner is 32 dp square with 16 dp padding on
     * each side, so it takes 64 dp of width.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.please_choose_device))
            CircularProgressIndicator(
                modifier = Modifier.padding(horizontal = 16.dp).size(32.dp),
                color = MaterialTheme.colorScheme.secondary
            )
        }
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, so it still points backward.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }

    /**
     * The RowScope receiver means it can only fill Row-scoped slots, such as button content.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.change_device))
    }

    /**
     * Same content as lambda_6; the two are separate instances.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Text(stringResource(R.string.click_to_retry))
    }

    internal val lambda_6: @Composable () -> Unit = {
        Text(stringResource(R.string.click_to_retry))
    }

    /**
     * The content description gives screen readers the same word that lambda_8 shows as a caption.
     */
    internal val lambda_7: @Composable () -> Unit = {
        Icon(Icons.Filled.PlayArrow, contentDescription = stringResource(R.string.play))
    }

    /**
     * The 12 sp caption uses the theme's onBackground color, read during composition, so it
     * follows theme changes.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.play),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp
        )
    }

    /**
     * Pairs with the caption in lambda_10.
     */
    internal val lambda_9: @Composable () -> Unit = {
        Icon(Icons.Filled.Pause, contentDescription = stringResource(R.string.pause))
    }

    internal val lambda_10: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.pause),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp
        )
    }

    /**
     * Pairs with the caption in lambda_12.
     */
    internal val lambda_11: @Composable () -> Unit = {
        Icon(Icons.Filled.Stop, contentDescription = stringResource(R.string.stop))
    }

    internal val lambda_12: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.stop),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp
        )
    }

    /**
     * Pairs with the caption in lambda_14.
     */
    internal val lambda_13: @Composable () -> Unit = {
        Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.refresh))
    }

    internal val lambda_14: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.refresh),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp
        )
    }
}
