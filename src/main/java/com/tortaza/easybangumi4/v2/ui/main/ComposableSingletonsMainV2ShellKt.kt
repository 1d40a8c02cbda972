/*
 * Holds the composable pieces the main shell uses for its four tabs (home, my_anim, mine_history
 * and more) and for its pager. Each tab gets three lambdas: a Text label from a string resource,
 * an icon that takes the selected flag and switches between a filled and an outlined vector, and
 * the legacy screen it hosts. The last two lambdas render a pager page by looking up mainV2Pages
 * with the page index. No state is stored, and resources and colors are read only when each lambda
 * is composed.
 */
package com.tortaza.easybangumi4.v2.ui.main

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.v2.ui.component.V2Icon
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyHistoryScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyHomeScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyMoreScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyStarScreen
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.outlined.History
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.StarOutline

// Shared composable slots of the main shell: tab labels, tab icons, tab screens and pager pages.
internal object ComposableSingletonsMainV2ShellKt {
    val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.home)
        )
    }

    /**
     * The Boolean is the selected flag: true gives the filled Home vector, and false gives the
     * outlined one. The tint comes from LocalContentColor, so the icon takes whatever content
     * color the calling bar provides. The content description reuses the label string.
     */
    val lambda_2: @Composable (Boolean) -> Unit = { selected: Boolean ->
        val icon = if (selected) Icons.Filled.Home else Icons.Outlined.Home
        V2Icon(
            imageVector = icon,
            contentDescription = stringResource(R.string.home),
            tint = LocalContentColor.current
        )
    }

    val lambda_3: @Composable () -> Unit = {
        LegacyHomeScreen()
    }

    val lambda_4: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_anim)
        )
    }

    /**
     * This follows the same selection rule, but the unselected icon is Icons.Outlined.StarOutline
     * rather than an outlined Star.
     */
    val lambda_5: @Composable (Boolean) -> Unit = { selected: Boolean ->
        val icon = if (selected) Icons.Filled.Star else Icons.Outlined.StarOutline
        V2Icon(
            imageVector = icon,
            contentDescription = stringResource(R.string.my_anim),
            tint = LocalContentColor.current
        )
    }

    val lambda_6: @Composable () -> Unit = {
        LegacyStarScreen()
    }

    val lambda_7: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.mine_history)
        )
    }

    val lambda_8: @Composable (Boolean) -> Unit = { selected: Boolean ->
        val icon = if (selected) Icons.Filled.History else Icons.Outlined.History
        V2Icon(
            imageVector = icon,
            contentDescription = stringResource(R.string.mine_history),
            tint = LocalContentColor.current
        )
    }

    val lambda_9: @Composable () -> Unit = {
        LegacyHistoryScreen()
    }

    val lambda_10: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.more)
        )
    }

    /**
     * With MoreHoriz, the filled and outlined vectors are picked the same way as on the other
     * tabs.
     */
    val lambda_11: @Composable (Boolean) -> Unit = { selected: Boolean ->
        val icon = if (selected) Icons.Filled.MoreHoriz else Icons.Outlined.MoreHoriz
        V2Icon(
            imageVector = icon,
            contentDescription = stringResource(R.string.more),
            tint = LocalContentColor.current
        )
    }

    val lambda_12: @Composable () -> Unit = {
        LegacyMoreScreen()
    }

    /**
     * The pager passes the page index, which is used directly to look up mainV2Pages with no range
     * check, so every index the pager can produce must exist there.
     */
    val lambda_13: @Composable PagerScope.(Int) -> Unit = { page: Int ->
        mainV2Pages[page].content()
    }

    /**
     * This has the same body as lambda_13, so the same index rule holds.
     */
    val lambda_14: @Composable PagerScope.(Int) -> Unit = { page: Int ->
        mainV2Pages[page].content()
    }
}
