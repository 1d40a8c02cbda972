/*
 * Pairs one search source with the Compose lazy paging items that hold its cartoon covers.
 */
package com.tortaza.easybangumi4.v2.ui.search

import androidx.paging.compose.LazyPagingItems
import com.tortaza.easybangumi4.plugin.api.component.search.SearchComponent
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover

data class V2OverviewPage(
    val source: SearchComponent,
    val page: LazyPagingItems<CartoonCover>,
)
