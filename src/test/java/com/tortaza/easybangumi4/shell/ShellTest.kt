/*
 * Exercises the app shell from SplashActivity: the tabs after onboarding, back handling, a bottom
 * bar supplied by the view model, snackbars, route argument encoding and theme switching. Most
 * tests drive the running activity with Compose finders and settle between actions. Two replace
 * the activity's content with setContent to host V2NavGraph or EasyTheme directly, then read
 * values captured during composition. The last test calls the route decoding helpers with no UI at
 * all.
 */
package com.tortaza.easybangumi4.shell

import androidx.activity.compose.setContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.savedstate.SavedState
import androidx.savedstate.read
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.navigation.decodePlaybackDetailRouteArguments
import com.tortaza.easybangumi4.navigationDetailed
import com.tortaza.easybangumi4.navigationSearch
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.theme.EasyTheme
import com.tortaza.easybangumi4.theme.LocalEasyDark
import com.tortaza.inject.core.Inject
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel
import com.tortaza.easybangumi4.ui.common.moeSnackBar
import com.tortaza.easybangumi4.ui.main.MainViewModel
import com.tortaza.easybangumi4.v2.navigation.V2NavGraph
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.navigation.decodeUrl
import com.tortaza.easybangumi4.v2.navigation.toPlaybackEnterDataOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ShellTest {

    private fun text(id: Int) = APP.instance.getString(id)

    private fun SavedState.string(key: String): String? = read { getStringOrNull(key) }

    private fun SkikoComposeUiTest.passOnboarding() {
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
    }

    @Test
    fun afterTheOnboardingTheShellShowsItsTabsAndMoreOpensAbout() = runApp(SplashActivity::class.java) {
        passOnboarding()
        // Each tab must be a selectable node, not just a piece of text.
        for (tab in listOf(R.string.home, R.string.my_anim, R.string.mine_history, R.string.more)) {
            onNode(hasText(text(tab)) and isSelectable()).assertExists()
        }
        onNodeWithText(text(R.string.mine_history)).performClick()
        settle()
        onNodeWithText(text(R.string.no_history)).assertExists()

        onNodeWithText(text(R.string.more)).performClick()
        settle()
        onNodeWithText(text(R.string.about)).performClick()
        settle()
        onNodeWithText(text(R.string.version)).assertExists()
        // The about page shows the literal 6.1.4 next to its version label.
        onNodeWithText("6.1.4").assertExists()
    }

    @Test
    fun theBackKeyPopsARouteAndLeavesFromTheMainTabs() = runApp(SplashActivity::class.java) { activity ->
        passOnboarding()
        onNodeWithText(text(R.string.more)).performClick()
        settle()
        onNodeWithText(text(R.string.about)).performClick()
        settle()
        // The first back press pops About and returns to the More tab, and the activity stays
        // open.
        @Suppress("DEPRECATION") activity.onBackPressed()
        settle()
        onNodeWithText("6.1.4").assertDoesNotExist()
        onNode(hasText(text(R.string.more)) and isSelectable()).assertExists()
        assertFalse(activity.isFinishing)
        // A back press on a main tab finishes the activity.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCustomBottomBarReplacesTheNavigationWhileSet() = runApp(SplashActivity::class.java) { activity ->
        passOnboarding()
        // ViewModelProvider over the activity returns the activity-scoped MainViewModel that the
        // shell reads.
        val mainViewModel = ViewModelProvider.create(activity)[MainViewModel::class]
        // A non-null lambda takes the place of the bottom navigation, and setting it back to null
        // restores the navigation.
        mainViewModel.customBottomBar = { Text("2 selected") }
        settle()
        onNodeWithText("2 selected").assertExists()
        onNodeWithText(text(R.string.my_anim)).assertDoesNotExist()
        mainViewModel.customBottomBar = null
        settle()
        onNodeWithText(text(R.string.my_anim)).assertExists()
    }

    @Test
    fun aRaisedSnackbarShows() = runApp(SplashActivity::class.java) {
        passOnboarding()
        "Copied".moeSnackBar()
        settle()
        onNodeWithText("Copied").assertExists()
    }

    @Test
    fun routeArgumentsArriveAsTheyWereGiven() = runApp(SplashActivity::class.java) { activity ->
        lateinit var nav: NavHostController
        // Replaces the shell with a bare nav graph starting at MAIN so that the test can capture
        // its controller.
        activity.setContent {
            EasyTheme {
                nav = rememberNavController().also { V2NavGraph(it, V2Routes.MAIN) }
            }
        }
        settle()
        // The line, episode and id contain &, /, ?, = and a space, all of which must be encoded
        // inside a route. Decoding has to return them unchanged.
        val enterData = CartoonPlayViewModel.EnterData("line&1", "Line 1", 0, "ep/2", "EP 2", 2, 1, 90_000L)
        val id = "https://host.example/a?b=c&d=e f"
        nav.navigationDetailed(id, "src 1", enterData)
        settle()
        val args = nav.currentBackStackEntry!!.arguments!!
        val decoded = decodePlaybackDetailRouteArguments(args.string("id")!!, args.string("source")!!, args.string("enter_data")!!)
        assertEquals(id, decoded.id)
        assertEquals("src 1", decoded.source)
        assertEquals(enterData, decoded.enterDataJson.toPlaybackEnterDataOrNull())

        nav.navigationSearch("k&y", null)
        settle()
        val search = nav.currentBackStackEntry!!.arguments!!
        assertEquals("k&y", decodeUrl(search.string("defSearchKey")))
        // A null source key comes back as null.
        assertNull(decodeUrl(search.string("defSourceKey")))
    }

    @Test
    fun theThemeFollowsTheDarkModeSetting() = runApp(SplashActivity::class.java) { activity ->
        val settings = Inject.get<SettingPreferences>()
        var dark: Boolean? = null
        var text = Color.Unspecified
        // Records the dark flag and the content color each time the theme composes.
        activity.setContent { EasyTheme { dark = LocalEasyDark.current; text = LocalContentColor.current } }
        settings.darkMode.set(SettingPreferences.DarkMode.Dark)
        settle()
        assertEquals(true, dark)
        // Luminance above 0.5 means light text on the dark background, and below 0.5 on the light
        // one.
        assertTrue("text reads on the dark background", text.luminance() > 0.5f)
        settings.darkMode.set(SettingPreferences.DarkMode.Light)
        settle()
        assertEquals(false, dark)
        assertTrue(text.luminance() < 0.5f)
    }

    @Test
    fun enterDataThatNamesNoPlayLineIsNone() {
        // An empty string, an empty object and invalid JSON all give null, meaning no play line.
        assertNull("".toPlaybackEnterDataOrNull())
        assertNull("{}".toPlaybackEnterDataOrNull())
        assertNull("not json".toPlaybackEnterDataOrNull())
        // 100% is not valid percent-encoding, yet the id comes back exactly as given.
        assertEquals("100%", decodePlaybackDetailRouteArguments("100%", "", "").id)
    }
}
