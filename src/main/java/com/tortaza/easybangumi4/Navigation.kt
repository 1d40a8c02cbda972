/*
 * Builds the app's routes from V2Routes and sends the given controller to them. Every free-text
 * argument goes through encode first, so ids and source keys containing slashes, spaces or
 * question marks stay one route segment. Play state travels as JSON text.
 */
package com.tortaza.easybangumi4

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.setting.SettingPage
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.navigation.toJson
import java.net.URLEncoder

/** The navigation of the app's nav graph, for screens that have no controller at hand. */
val LocalNavController = staticCompositionLocalOf<NavHostController> {
    // Reading this with no provider above it in the composition throws instead of giving a
    // controller.
    error("LocalNavController is provided by V2NavGraph")
}

/**
 * Form-encodes as UTF-8, so a space becomes "+" and "/" becomes "%2F": "a b/c" is sent as
 * "a+b%2Fc".
 */
private fun encode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())

/** Opens the playback detail of the title [id] of [source], starting where [enterData] says (or at its start). */
fun NavHostController.navigationDetailed(id: String, source: String, enterData: CartoonPlayViewModel.EnterData? = null) {
    // With no enterData, the route carries the empty JSON object "{}".
    navigate(V2Routes.playbackDetail(encode(id), encode(source), encode(enterData?.toJson() ?: "{}")))
}

/** Opens the playback detail of [cover]'s title. */
fun NavHostController.navigationDetailed(cover: CartoonCover) = navigationDetailed(cover.id, cover.source)

/** Opens the playback detail of [cover]'s title from [navController]. */
@JvmName("navigationDetailedFrom")
fun navigationDetailed(navController: NavHostController, cover: CartoonCover) = navController.navigationDetailed(cover)

/** Opens the search, filled with [searchKey] and set to [sourceKey] when given. */
fun NavHostController.navigationSearch(searchKey: String? = null, sourceKey: String? = null) {
    // Absent keys stay null and are not encoded.
    navigate(V2Routes.search(searchKey?.let(::encode), sourceKey?.let(::encode)))
}

/** Casts the title [id] of [source] to a DLNA device, from where [enterData] says. */
fun NavHostController.navigationDlna(id: String, source: String, enterData: CartoonPlayViewModel.EnterData?) {
    // Here an absent enterData is sent as an empty string, not "{}".
    navigate(V2Routes.dlna(encode(id), encode(source), encode(enterData?.toJson() ?: "")))
}

/** Opens the settings at [page]. */
fun NavHostController.navigationSetting(page: SettingPage) {
    // The page's router goes into the route as it is, without encode.
    navigate(V2Routes.setting(page.router))
}

/** Opens the tag management. */
fun navigationCartoonTag(navController: NavHostController) {
    navController.navigate(V2Routes.TAG_MANAGE)
}
