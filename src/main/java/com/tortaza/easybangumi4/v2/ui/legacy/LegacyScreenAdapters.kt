/*
 * Maps each navigation destination and main tab to the v2 composable that draws it, mostly as
 * one-line delegates that pass route arguments straight through. The local play route has only a
 * placeholder, which prints its route name with any query string cut off. The recompose functions
 * at the end restart a screen with a composer passed by hand. All of them go through composeWith
 * with the changed mask's lowest bit set, except the web one, which forwards to
 * recomposeWebViewUser.
 */
package com.tortaza.easybangumi4.v2.ui.legacy

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.recomposeWebViewUser
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.ui.about.AboutV2
import com.tortaza.easybangumi4.v2.ui.main.MainV2Shell
import com.tortaza.easybangumi4.v2.ui.more.MoreV2
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2

// The screens the nav graph's destinations and the main tabs show. A placeholder screen shows
// only the name of its route (the README lists them).

@Composable
private fun RoutePlaceholder(route: String) {
    // The centred Box fills the whole destination, so the route name sits in the middle of the
    // screen.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // substringBefore('?') drops query parameters, so a route a?b=1 shows a, and a route
        // without '?' is shown whole.
        Text(route.substringBefore('?'))
    }
}

@Composable
fun LegacyMainScreen() = MainV2Shell()

@Composable
fun LegacyHomeScreen() = com.tortaza.easybangumi4.v2.ui.home.HomeV2()

@Composable
fun LegacyStarScreen() = com.tortaza.easybangumi4.v2.ui.star.StarV2()

@Composable
fun LegacyHistoryScreen() = com.tortaza.easybangumi4.v2.ui.history.HistoryV2()

@Composable
fun LegacyMoreScreen() = MoreV2()

@Composable
fun LegacyAboutScreen() = AboutV2()

/** The rollback route shows the one playback screen there is, the v2 one. */
@Composable
fun LegacyPlaybackDetailRollbackScreen(id: String, source: String, enterData: CartoonPlayViewModel.EnterData?) =
    PlaybackDetailV2(id, source, enterData)

/**
 * Takes the same three arguments as the playback route and passes them to DlnaV2 unchanged.
 */
@Composable
fun LegacyDlnaScreen(id: String, source: String, enterData: CartoonPlayViewModel.EnterData?) =
    com.tortaza.easybangumi4.v2.ui.dlna.DlnaV2(id, source, enterData)

@Composable
fun LegacyLocalPlayPlaceholderScreen(uuid: String) = RoutePlaceholder(V2Routes.LOCAL_PLAY)

@Composable
fun LegacySettingScreen(router: String) = com.tortaza.easybangumi4.v2.ui.setting.SettingScreenV2(router)

/**
 * defIndex is handed to StoryV2 unchanged, with no range check here.
 */
@Composable
fun LegacyStoryScreen(defIndex: Int) = com.tortaza.easybangumi4.v2.ui.story.StoryV2(defIndex)

@Composable
fun LegacySourcePushScreen() = com.tortaza.easybangumi4.v2.ui.source.SourcePushV2()

/**
 * defIndex is handed to SourceManagerV2 unchanged. The home screen's manage actions reach this
 * route with 0.
 */
@Composable
fun LegacySourceManagerScreen(defIndex: Int) = com.tortaza.easybangumi4.v2.ui.source.SourceManagerV2(defIndex)

/**
 * Both arguments may be null and are passed to SearchV2 as they are.
 */
@Composable
fun LegacySearchScreen(searchKey: String?, sourceKey: String?) = com.tortaza.easybangumi4.v2.ui.search.SearchV2(searchKey, sourceKey)

/**
 * A null key becomes an empty string because SourceConfigV2 takes a non-null String.
 */
@Composable
fun LegacySourceConfigScreen(key: String?) = com.tortaza.easybangumi4.v2.ui.source.SourceConfigV2(key ?: "")

@Composable
fun LegacyTagManageScreen() = com.tortaza.easybangumi4.v2.ui.tags.CartoonTagV2()

@Composable
fun LegacyStorageScreen() = com.tortaza.easybangumi4.v2.ui.storage.StorageV2()

/** Restart of [LegacyMainScreen] for a composer passed by hand. */
fun recomposeLegacyMain(changed: Int, composer: Composer, force: Int): Unit? {
    // Restarts the main shell with the given composer and the changed mask with its lowest bit
    // set.
    composeWith(composer, changed or 1) { LegacyMainScreen() }
    return Unit
}

/** Restart of [LegacySettingScreen] (at its default page) for a composer passed by hand. */
fun recomposeLegacySettings(changed: Int, composer: Composer, force: Int): Unit? {
    // This restart always opens the Appearance page's router, whatever page was showing before.
    composeWith(composer, changed or 1) { LegacySettingScreen(com.tortaza.easybangumi4.ui.setting.SettingPage.Appearance.router) }
    return Unit
}

/** Restart of [LegacyDlnaScreen] (the play on a device) for a composer passed by hand. */
fun recomposeLegacyPlay(
    id: String,
    source: String,
    enterData: CartoonPlayViewModel.EnterData?,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // Restarts the device-play screen with the same id, source and enterData it was first given.
    composeWith(composer, changed or 1) { LegacyDlnaScreen(id, source, enterData) }
    return Unit
}

/** Restart of [LegacyPlaybackDetailRollbackScreen] for a composer passed by hand. */
fun recomposeLegacyDetail(
    id: String,
    source: String,
    enterData: CartoonPlayViewModel.EnterData?,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // Restarts the playback detail screen, which is PlaybackDetailV2, with the same three
    // arguments.
    composeWith(composer, changed or 1) { LegacyPlaybackDetailRollbackScreen(id, source, enterData) }
    return Unit
}

/** Restart of the web page a source opens ([com.tortaza.easybangumi4.ui.WebViewUser]) for a composer passed by hand. */
fun recomposeLegacyWeb(
    view: WebView,
    url: String,
    onSuccess: (WebView) -> Any?,
    onFailure: (WebView) -> Any?,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? = recomposeWebViewUser(view, url, onSuccess, onFailure, changed, 0, composer, force)
