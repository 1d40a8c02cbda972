// TEMPORARY (removed when the shell lands): the shell's navigation API as the shell branch writes it.
package com.tortaza.easybangumi4

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel

val LocalNavController = staticCompositionLocalOf<NavHostController> { error("LocalNavController is provided by V2NavGraph") }

fun NavHostController.navigationDetailed(id: String, source: String, enterData: CartoonPlayViewModel.EnterData? = null) {
    navigate("playback_detail?id=$id&source=$source")
}
