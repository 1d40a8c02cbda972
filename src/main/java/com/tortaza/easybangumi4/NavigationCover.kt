package com.tortaza.easybangumi4

import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover

/** Opens the playback detail of the title [cartoonCover] stands for (a search result, a page's cover). */
fun NavHostController.navigationDetailed(cartoonCover: CartoonCover) {
    navigationDetailed(cartoonCover.id, cartoonCover.source)
}
