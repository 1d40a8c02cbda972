package com.tortaza.easybangumi4.v2.ui.main

import androidx.compose.runtime.Composable

/**
 * 主 Tab 页面：首页 / 追番 / 足迹 / 更多。
 *
 * @param label 导航标签 Composable
 * @param icon  导航图标 Composable
 * @param content 页面内容 Composable
 */
sealed class MainV2Page(
    val label: @Composable () -> Unit,
    val icon: @Composable (Boolean) -> Unit,
    val content: @Composable () -> Unit,
) {
    /**
     * Being sealed keeps every when over these pages exhaustive; each page supplies its label, an
     * icon that takes a Boolean, and its content.
     */
    data object Home : MainV2Page(MainNavLabels.homePage, MainNavIcons.homePageIcon, MainV2HomePage)
    data object Star : MainV2Page(MainNavLabels.starPage, MainNavIcons.starPageIcon, MainV2BangumiCollectionPage)
    data object History : MainV2Page(MainNavLabels.historyPage, MainNavIcons.historyPageIcon, MainV2HistoryPage)
    data object More : MainV2Page(MainNavLabels.morePage, MainNavIcons.morePageIcon, MainV2MorePage)
}
