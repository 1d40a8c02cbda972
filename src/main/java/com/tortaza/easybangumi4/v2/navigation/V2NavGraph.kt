/*
 * Declares the app's navigation routes and graph, plus the helpers destinations use to read their
 * arguments. Route patterns in V2Routes carry query placeholders, which the graph registers
 * through stringArgs or intArg. The builder functions fill in those placeholders with
 * caller-encoded values, and decodeUrl turns them back. Playback enter data travels as a JSON
 * string, written by toJson and read by toPlaybackEnterDataOrNull. The graph provides the
 * controller through LocalNavController, so screens navigate without it being passed down.
 */
package com.tortaza.easybangumi4.v2.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.SavedState
import androidx.savedstate.read
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.navigation.decodeOrRaw
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.common.composeWith
import org.json.JSONException
import org.json.JSONObject

/** The routes of [V2NavGraph]; the builders take argument values already URL-encoded. */
object V2Routes {
    const val MAIN = "main"
    /**
     * The placeholder names must match the argument names registered for the route in V2NavGraph.
     * The detail, rollback and DLNA routes share the same three.
     */
    const val PLAYBACK_DETAIL = "detail?id={id}&source={source}&enter_data={enter_data}"
    const val PLAYBACK_DETAIL_ROLLBACK = "detail_rollback?id={id}&source={source}&enter_data={enter_data}"
    const val DLNA = "dlna?id={id}&source={source}&enter_data={enter_data}"
    const val LOCAL_PLAY = "local_play?uuid={uuid}"
    const val SETTING = "setting?router={router}"
    const val HISTORY = "history"
    const val STORY = "story?defIndex={defIndex}"
    const val SOURCE_PUSH = "source_push"
    const val SOURCE_MANAGER = "source_manager?defIndex={defIndex}"
    const val SEARCH = "search?defSearchKey={defSearchKey}&defSourceKey={defSourceKey}"
    const val ABOUT = "about"
    const val SOURCE_CONFIG = "source_config?key={key}"
    const val TAG_MANAGE = "tag_manage"
    const val STORAGE = "storage"

    fun playbackDetail(id: String, source: String, enterData: String) = "detail?id=$id&source=$source&enter_data=$enterData"
    fun dlna(id: String, source: String, enterData: String) = "dlna?id=$id&source=$source&enter_data=$enterData"
    fun localPlay(uuid: String) = "local_play?uuid=$uuid"
    fun setting(router: String) = "setting?router=$router"
    fun story(defIndex: Int) = "story?defIndex=$defIndex"
    fun sourceManager(defIndex: Int) = "source_manager?defIndex=$defIndex"
    /**
     * Leaves out any null key. For example, search(null, "k") gives "search?defSourceKey=k", and
     * search(null, null) gives "search?".
     */
    fun search(searchKey: String?, sourceKey: String?) =
        listOfNotNull(searchKey?.let { "defSearchKey=$it" }, sourceKey?.let { "defSourceKey=$it" })
            .joinToString("&", prefix = "search?")
    fun sourceConfig(key: String) = "source_config?key=$key"
}

/**
 * Each argument is an optional, nullable string defaulting to null, so a route can be opened with
 * any of its query parameters left out.
 */
private fun stringArgs(vararg names: String): List<NamedNavArgument> = names.map {
    navArgument(it) {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/**
 * A non-nullable int argument that is 0 when the query leaves it out.
 */
private fun intArg(name: String): List<NamedNavArgument> = listOf(
    navArgument(name) {
        type = NavType.IntType
        defaultValue = 0
    },
)

/** The app's navigation graph, [startRoute] first; screens find [navController] in [LocalNavController]. */
@Composable
fun V2NavGraph(navController: NavHostController, startRoute: String) {
    // screens supplies the content of each destination. Each composable call pairs a route pattern
    // and its arguments with one of its lambdas.
    val screens = ComposableSingletonsV2NavGraphKt
    CompositionLocalProvider(LocalNavController provides navController) {
        NavHost(navController, startDestination = startRoute) {
            composable(V2Routes.MAIN, content = screens.lambda1)
            composable(V2Routes.PLAYBACK_DETAIL, stringArgs("id", "source", "enter_data"), content = screens.lambda2)
            composable(V2Routes.PLAYBACK_DETAIL_ROLLBACK, stringArgs("id", "source", "enter_data"), content = screens.lambda3)
            composable(V2Routes.DLNA, stringArgs("id", "source", "enter_data"), content = screens.lambda4)
            composable(V2Routes.LOCAL_PLAY, stringArgs("uuid"), content = screens.lambda5)
            composable(V2Routes.SETTING, stringArgs("router"), content = screens.lambda6)
            composable(V2Routes.HISTORY, content = screens.lambda8)
            composable(V2Routes.STORY, intArg("defIndex"), content = screens.lambda9)
            composable(V2Routes.SOURCE_PUSH, content = screens.lambda10)
            composable(V2Routes.SOURCE_MANAGER, intArg("defIndex"), content = screens.lambda11)
            composable(V2Routes.SEARCH, stringArgs("defSearchKey", "defSourceKey"), content = screens.lambda12)
            composable(V2Routes.ABOUT, content = screens.lambda13)
            composable(V2Routes.SOURCE_CONFIG, stringArgs("key"), content = screens.lambda14)
            composable(V2Routes.TAG_MANAGE, content = screens.lambda15)
            composable(V2Routes.STORAGE, content = screens.lambda16)
        }
    }
}

/** Restart of [V2NavGraph] for a composer passed by hand. */
fun recomposeNavGraph(navController: NavHostController, startRoute: String, changed: Int, flags: Int, composer: Composer, force: Int): Unit? {
    // Runs V2NavGraph under [composer] with the lowest bit of changed set.
    composeWith(composer, changed or 1) { V2NavGraph(navController, startRoute) }
    return Unit
}

/** The surface a screen of the older design sits on: the theme's background, full size. */
@Composable
fun LegacySurface(content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = content)
}

/** [value] URL-decoded; null stays null and a malformed value stays as given. */
fun decodeUrl(value: String?): String? = value?.let(::decodeOrRaw)

/** The enter data this JSON holds, or null when it is blank, not JSON, or names no play line. */
fun String.toPlaybackEnterDataOrNull(): CartoonPlayViewModel.EnterData? {
    val json = try {
        // ifBlank returns null from the function for text such as "  " before any parsing. Other
        // text goes to JSONObject, which throws JSONException when it is not valid JSON.
        JSONObject(ifBlank { return null })
    } catch (e: JSONException) {
        return null
    }
    // playLineId is the only required key. optString, optInt and optLong supply their defaults for
    // any other key that is absent.
    if (!json.has("playLineId")) return null
    return CartoonPlayViewModel.EnterData(
        playLineId = json.optString("playLineId"),
        playLineLabel = json.optString("playLineLabel"),
        playLineIndex = json.optInt("playLineIndex"),
        episodeId = json.optString("episodeId"),
        episodeLabel = json.optString("episodeLabel"),
        episodeOrder = json.optInt("episodeOrder"),
        episodeIndex = json.optInt("episodeIndex"),
        adviceProgress = json.optLong("adviceProgress"),
    )
}

/** The JSON that [toPlaybackEnterDataOrNull] reads back. */
fun CartoonPlayViewModel.EnterData.toJson(): String = JSONObject()
    .put("playLineId", playLineId)
    .put("playLineLabel", playLineLabel)
    .put("playLineIndex", playLineIndex)
    .put("episodeId", episodeId)
    .put("episodeLabel", episodeLabel)
    .put("episodeOrder", episodeOrder)
    .put("episodeIndex", episodeIndex)
    .put("adviceProgress", adviceProgress)
    .toString()

// The destinations read their arguments the way Android's Bundle gives them; here navigation keeps
// them in a SavedState. Bundle.getInt gives 0 for an absent key.
internal fun SavedState.getString(key: String): String? = read { getStringOrNull(key) }
/**
 * A destination therefore cannot tell an absent int argument from an explicit 0.
 */
internal fun SavedState.getInt(key: String): Int = read { getIntOrNull(key) } ?: 0
