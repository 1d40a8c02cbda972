/*
 * Holds one composable grid-item lambda as a singleton value, so every use shares the same
 * instance, which shows a 256 dp empty-page placeholder.
 */
package com.tortaza.easybangumi4.v2.ui.star

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.ui.common.EmptyPage

object ComposableSingletonsStarListV1CopyV2 {
    /**
     * The LazyGridItemScope receiver means this can only be called inside a lazy grid item block.
     */
    internal val lambda1: @Composable LazyGridItemScope.() -> Unit = {
        EmptyPage(modifier = Modifier.size(256.dp))
    }
}
