/*
 * Carries one cartoon cover along with a source key, a source label and two integer indexes.
 */
package com.tortaza.easybangumi4.v2.ui.search

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover

data class V2OverviewResult(
    val sourceKey: String,
    val sourceLabel: String,
    val sourceIndex: Int,
    val resultIndex: Int,
    val cover: CartoonCover,
)
