/*
 * Holds fixed composable content for the source manager screen: two toolbar icons, the tab title
 * content and the pager page content. The tab lambda and the page lambda both branch on page index
 * 0, so each tab title matches its page only while both lambdas test the same index. Icon tints
 * use the primary text colour.
 */
package com.tortaza.easybangumi4.v2.ui.source

import androidx.compose.foundation.layout.ColumnScope as t_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.utils.stringRes
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.filled.Add

// Shared static composable lambdas of the source manager page.
object ComposableSingletonsSourceManagerV2Kt {

    /**
     * The content description comes from the long_touch_to_drag string, which tells accessibility
     * users that reordering is done by long-press dragging.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Sort,
            contentDescription = stringRes(R.string.long_touch_to_drag),
            tint = V2Tokens.textPrimary,
        )
    }

    /**
     * Add-repository icon for a toolbar action.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "添加仓库",
            tint = V2Tokens.textPrimary,
        )
    }

    // Tab titles: first page lists installed sources, second the repositories.
    internal val lambda_3: @Composable t_2.(Int, Boolean) -> Unit = { page, _ ->
        Text(
            text = if (page == 0) "已安装" else "番源仓库",
        )
    }

    /**
     * Index 0 renders the installed list, and every other index renders the repository list, so a
     * pager with more than two pages would repeat the repositories page.
     */
    internal val lambda_4: @Composable PagerScope.(Int) -> Unit = { page ->
        if (page == 0) {
            InstalledSourcesV2()
        } else {
            RepositorySourcesV2()
        }
    }
}
