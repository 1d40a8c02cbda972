/*
 * Lazy-list item that draws the cartoon's identity block through V2MediaIdentity, with no trailing
 * divider, unlike the sections that end with PlayerDividerV2.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo

internal class CartoonPlayV2DetailMediaIdentityItem(
    private val cartoon: CartoonInfo,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        V2MediaIdentity(cartoon)
    }
}
