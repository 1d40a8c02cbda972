/*
 * Drives the v2 settings pages with Compose UI tests under Robolectric, checking both what each
 * page shows and what it stores. Most tests render one page through showPage, in EasyTheme with
 * the application context. They act on nodes, then read each value back through a newly built
 * AndroidPreferenceStore, which shows the value was written out and not only held in memory. One
 * test walks the running app from SplashActivity through onboarding to the settings hub. The
 * danmaku style test puts the page beside the player's overlay and renderer, so it checks that
 * slider values reach the rendering config.
 */
package com.tortaza.easybangumi4.v2.ui.setting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runSkikoComposeUiTest
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.base.preferences.android.AndroidPreferenceStore
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference
import com.tortaza.easybangumi4.danmaku.DanDanPlaySource
import com.tortaza.easybangumi4.danmaku.DanmakuComment
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences
import com.tortaza.easybangumi4.danmaku.DanmakuPreferences
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.runApp
import com.tortaza.easybangumi4.settle
import com.tortaza.easybangumi4.splash.SplashActivity
import com.tortaza.easybangumi4.theme.EasyTheme
import com.tortaza.easybangumi4.theme.LocalEasyDark
import com.tortaza.easybangumi4.ui.cartoon_play.DfmDanmakuOverlay
import com.tortaza.easybangumi4.ui.cartoon_play.DfmDanmakuRenderer
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2ThemeColor
import com.tortaza.inject.core.Inject
import loli.ball.easyplayer2.ExoEasyPlayer
import master.flame.danmaku.danmaku.model.IDisplayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings pages as the settings route shows them: in the app's theme, over its stores. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingPagesTest {

    /**
     * Nodes are found by the text the resources resolve to, so the assertions follow whatever
     * strings the app ships.
     */
    private fun text(id: Int) = APP.instance.getString(id)

    /** A store made anew, as after a restart. */
    private fun newStore() = AndroidPreferenceStore(APP.instance)

    /**
     * A 720 × 1520 px window at density 2, which is 360 × 760 dp; rows lower down therefore need
     * performScrollTo. The block runs only after the first settle.
     */
    private fun showPage(page: @Composable () -> Unit, block: SkikoComposeUiTest.() -> Unit) =
        runSkikoComposeUiTest(Size(720f, 1520f), Density(2f)) {
            setContent {
                // The application is provided as LocalContext, so a page's stores use the same
                // context that newStore reads back from.
                CompositionLocalProvider(LocalContext provides APP.instance) { EasyTheme(page) }
            }
            settle()
            block()
        }

    @Test
    fun moreOpensTheHubAndTheHubOpensEachPage() = runApp(SplashActivity::class.java) {
        onNodeWithText(text(R.string.next)).performClick()
        settle()
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.more)).performClick()
        settle()
        onNodeWithText(text(R.string.setting)).performClick()
        settle()
        // Each hub entry is paired with a text that only its page shows. Some are literal strings
        // because those labels are not taken from resources here.
        val pages = listOf(
            text(R.string.appearance_setting) to text(R.string.dark_on),
            text(R.string.player_setting) to text(R.string.default_speed),
            text(R.string.danmaku_setting) to "屏蔽词",
            text(R.string.download_setting) to text(R.string.downloading_max_count),
            "弹幕源" to "弹弹play",
            "云同步" to "测试连接",
            text(R.string.about) to "6.1.4",
        )
        // Every page is left through its back button, so the hub must be showing again before the
        // next entry is clicked. The check after the loop confirms the hub is still there.
        for ((entry, shown) in pages) {
            onNodeWithText(entry).performClick()
            settle()
            onNodeWithText(shown).assertExists()
            onNodeWithContentDescription("返回").performClick()
            settle()
        }
        onNodeWithText(text(R.string.notification_permission)).assertExists()
    }

    @Test
    fun darkModeAndThemeColourShowInTheThemeAtOnceAndAfterARestart() {
        // Filled inside the composition, so they hold what the theme provides rather than what the
        // preferences hold.
        val dark = mutableStateOf<Boolean?>(null)
        val accent = mutableStateOf<Color?>(null)
        showPage({
            dark.value = LocalEasyDark.current
            accent.value = V2Theme.colors.accent
            AppearanceSettingV2()
        }) {
            onNodeWithText(text(R.string.dark_on)).performClick()
            settle()
            assertEquals(true, dark.value)
            onNodeWithText(V2ThemeColor.Blue.label).performClick()
            settle()
            // Compared with Blue's dark colours, because dark mode is still on when the colour is
            // picked.
            assertEquals(V2ThemeColor.Blue.colors(dark = true).accent, accent.value)
            onNodeWithText(text(R.string.dark_off)).performClick()
            settle()
            assertEquals(false, dark.value)
        }
        // Read after the page is gone. Choosing dark_off is stored as Light, and Blue is kept
        // alongside it.
        val again = SettingPreferences(newStore())
        assertEquals(SettingPreferences.DarkMode.Light, again.darkMode.get())
        assertEquals(V2ThemeColor.Blue, again.themeColor.get())
    }

    @Test
    fun padModeIsChosenInItsDialog() = showPage({ AppearanceSettingV2() }) {
        onNodeWithText(text(R.string.pad_mode)).performClick()
        settle()
        onNodeWithText(text(R.string.always_on)).performClick()
        settle()
        // The dialog's choice is stored at once, and the row then shows the chosen label.
        assertEquals(SettingPreferences.PadMode.ENABLE, SettingPreferences(newStore()).padMode.get())
        onNodeWithText(text(R.string.always_on)).assertExists()
    }

    @Test
    fun defaultSpeedChosenOnThePlayerPageIsReadBackByANewStore() = showPage({ PlayerSettingV2() }) {
        onNodeWithText(text(R.string.default_speed)).performClick()
        settle()
        onNodeWithText("1.5x").performClick()
        settle()
        // The "1.5x" label is stored as the float 1.5.
        assertEquals(1.5f, SettingPreferences(newStore()).defaultSpeed.get())
        onNodeWithText("1.5x").assertExists()
    }

    @Test
    fun theCacheRowIsHiddenForMpvAndTheExternalPlayerRowFlipsItsSwitch() = showPage({ PlayerSettingV2() }) {
        // The cache row shows for the default engine and disappears once mpv is picked. A click on
        // the external-player row itself flips its switch.
        onNodeWithText(text(R.string.max_cache_size)).assertExists()
        onNodeWithText("播放引擎").performClick()
        settle()
        onNodeWithText("mpv").performClick()
        settle()
        onNodeWithText(text(R.string.max_cache_size)).assertDoesNotExist()
        onNodeWithText(text(R.string.use_external_player)).performClick()
        settle()
        val again = SettingPreferences(newStore())
        assertEquals(SettingPreferences.PlaybackEngine.MPV, again.playbackEngine.get())
        assertTrue(again.useExternalVideoPlayer.get())
    }

    @Test
    fun blockRulesAddTextAndRegexRulesAndRejectEmptyAndInvalidOnes() = showPage({ DanmakuSettingV2() }) {
        onNodeWithText("屏蔽词").performClick()
        settle()
        onNodeWithContentDescription("添加屏蔽规则").performClick()
        settle()
        // The one text field is found once and reused; "添加" stays disabled while the field is
        // empty.
        val field = onNode(hasSetTextAction())
        onNodeWithText("添加").assertIsNotEnabled()
        // The padding spaces are trimmed, so the stored text rule is exactly "剧透".
        field.performTextInput("  剧透  ")
        onNodeWithText("添加").performClick()
        settle()
        onNodeWithText("正则匹配").performClick()
        settle()
        // "([" does not compile as a regex, so the error shows and adding stays blocked until the
        // field is replaced with a valid pattern.
        field.performTextInput("([")
        onNodeWithText("正则表达式无效").assertExists()
        onNodeWithText("添加").assertIsNotEnabled()
        field.performTextReplacement("^第\\d+集$")
        onNodeWithText("添加").performClick()
        settle()

        val preferences = DanmakuDisplayPreferences(newStore())
        assertEquals(setOf("剧透"), preferences.blockedTextRules.get())
        assertEquals(setOf("^第\\d+集$"), preferences.blockedRegexRules.get())

        // Turning the rules off keeps them; a delete takes the rule from the list shown.
        onNodeWithText("删除").performClick()
        settle()
        // Only the regex set empties; the text rule added earlier stays.
        assertEquals(emptySet<String>(), preferences.blockedRegexRules.get())
        assertEquals(setOf("剧透"), preferences.blockedTextRules.get())
    }

    @Test
    fun anEmptyRuleChangesNothing() {
        // Calls the dialog action directly: whitespace-only text in Text mode, then empty text in
        // Regex mode. The config stays DEFAULT, and the input state keeps its "   ", so a rejected
        // rule clears nothing.
        val preferences = DanmakuDisplayPreferences(newStore())
        val input = mutableStateOf("   ")
        val onConfigChange: (DanmakuDisplayConfig.() -> DanmakuDisplayConfig) -> Unit = { preferences.updateConfig(it) }
        WebDavDialogAction(onConfigChange, mutableStateOf(DanmakuBlockRuleMode.Text), input.value, input).invoke()
        WebDavDialogAction(onConfigChange, mutableStateOf(DanmakuBlockRuleMode.Regex), "", input).invoke()
        assertEquals(DanmakuDisplayConfig.DEFAULT, preferences.config)
        assertEquals("   ", input.value)
    }

    @Test
    fun resetAfterConfirmKeepsTheBlockRulesAndTheSources() {
        val preferences = DanmakuDisplayPreferences(newStore())
        // Sets non-default style values with a text rule and an empty enabledProvenance, so the
        // test can tell which fields the reset touches.
        preferences.setConfig(
            DanmakuDisplayConfig(
                opacity = 0.5f, preventScrollOcclusion = true, strokeWidth = 3f, topPadding = 24f,
                blockedTextRules = setOf("a"), enabledProvenance = emptySet(),
            ),
        )
        showPage({ DanmakuSettingV2() }) {
            // The reset button lies below the 760 dp window, hence the scroll.
            onNodeWithText("恢复默认").performScrollTo().performClick()
            settle()
            onNodeWithText("确定").performClick()
            settle()
        }
        // Style fields return to their defaults, while the block rules and the empty provenance
        // set survive the reset.
        val config = preferences.config
        assertEquals(1f, config.opacity)
        assertFalse(config.preventScrollOcclusion)
        assertEquals(DanmakuDisplayConfig.DEFAULT.strokeWidth, config.strokeWidth)
        assertEquals(DanmakuDisplayConfig.DEFAULT.topPadding, config.topPadding)
        assertEquals(setOf("a"), config.blockedTextRules)
        assertEquals(emptySet<String>(), config.enabledProvenance)
    }

    /**
     * Each style row's slider changes what the player's renderer (under the player's overlay, fed by the
     * preferences as the playback page feeds it) gets; the values outlast a restart; each row's reset and
     * the reset of all bring the defaults back.
     */
    @Test
    fun danmakuStyleRowsReachTheRendererResetAndOutlastARestart() {
        // The injected instance, which is also the one whose configFlow feeds the overlay below.
        val preferences = Inject.get<DanmakuDisplayPreferences>()
        val renderer = DfmDanmakuRenderer()
        val player = ExoEasyPlayer(ExoPlayer.Builder(APP.instance).build())
        val comment = DanmakuComment(1, 0, DanmakuComment.MODE_SCROLL, 0xFFFFFF, "u", "弹幕", DanDanPlaySource.ID)
        val metrics = APP.instance.resources.displayMetrics
        // Both lambdas fetch again on each call, so a row reads the view and config as they are
        // after its change, not as they were when the test began.
        val view = { renderer.getOrCreateView(APP.instance, 0L, isPlaying = false) }
        val context = { view().getConfig()!! }
        class Row(val title: String, val value: Float, val stored: (DanmakuDisplayConfig) -> Float, val rendered: () -> Float, val expected: Float)
        // Rows run in order, and the line-height row relies on the 24 sp font set by the first
        // row. A scroll speed of 2 renders as a factor of 0.5, the inverse. A line height of 1.5
        // gives a margin of half the font's pixel size, rounded. Stroke and top padding are dp
        // values scaled by density.
        val rows = listOf(
            Row("字体大小", 24f, { it.fontSizeSp }, { view().getCurrentVisibleDanmakus().getCollection().single().textSize }, 24f * metrics.scaledDensity),
            Row("不透明度", 0.5f, { it.opacity }, { context().transparency }, 0.5f),
            Row("滚动速度", 2f, { it.scrollSpeed }, { context().scrollSpeedFactor }, 0.5f),
            Row("显示区域", 0.5f, { it.areaRatio }, { view().height.toFloat() }, 200f), // of the 200 dp (400 px) box
            Row("描边粗细", 3f, { it.strokeWidth }, { context().danmakuStyleValues.single() }, 3f * metrics.density),
            Row("行高", 1.5f, { it.lineHeightFactor }, { context().danmakuMargin.toFloat() }, Math.round(24f * metrics.scaledDensity * 0.5f).toFloat()), // at the 24 sp set above
            Row("顶部留白", 24f, { it.topPadding }, { context().marginTop.toFloat() }, Math.round(24f * metrics.density).toFloat()),
        )
        showPage({
            Column {
                // Remembered so that recomposition does not rebuild the flow; it starts from the
                // current config.
                val config by remember { preferences.configFlow() }.collectAsState(preferences.config)
                Box(Modifier.fillMaxWidth().height(200.dp)) { DfmDanmakuOverlay(renderer, player, listOf(comment), 0L, config) }
                DanmakuSettingV2(Modifier.weight(1f))
            }
        }) {
            for (row in rows) {
                // SetProgress puts the slider straight to the row's value in that row's own units,
                // with no dragging.
                onNodeWithContentDescription(row.title).performSemanticsAction(SemanticsActions.SetProgress) { it(row.value) }
                settle()
                mainClock.advanceTimeBy(100) // the overlay applies a style change 80 ms after the last one
                settle()
                assertEquals(row.title, row.expected, row.rendered(), 0.01f)
            }
            // A non-zero stroke width switches the renderer to the stroked style.
            assertEquals(IDisplayer.DANMAKU_STYLE_STROKEN, context().danmakuStyle)
            val again = DanmakuDisplayPreferences(newStore()).config
            for (row in rows) assertEquals(row.title, row.value, row.stored(again), 0.01f)

            // Each row's own reset restores only its field, checked on the shared preferences
            // right after the click.
            for (row in rows) {
                onNodeWithContentDescription("${row.title} 恢复默认").performScrollTo().performClick()
                settle()
                assertEquals(row.title, row.stored(DanmakuDisplayConfig.DEFAULT), row.stored(preferences.config))
            }
            // All rows are set again so that the reset of all has something to undo. That reset is
            // checked through a new store, which shows it was written out.
            for (row in rows) {
                onNodeWithContentDescription(row.title).performSemanticsAction(SemanticsActions.SetProgress) { it(row.value) }
                settle()
            }
            onNodeWithText("样式全部恢复默认").performScrollTo().performClick()
            settle()
            for (row in rows) assertEquals(row.title, row.stored(DanmakuDisplayConfig.DEFAULT), row.stored(DanmakuDisplayPreferences(newStore()).config))
        }
    }

    @Test
    fun danmakuSourceAndLocalSourceRowsTurnTheirSourceOff() {
        showPage({ DanmakuSourceSettingV2() }) {
            // One click on the source row turns it off, leaving no enabled source ids.
            onNodeWithText("弹弹play").performClick()
            settle()
        }
        assertEquals(emptySet<String>(), DanmakuPreferences(newStore()).enabledSourceIds.get())
        showPage({ LocalSourceSettingV2() }) {
            // The row is found by its description text; the click turns localSourceEnabled off.
            onNodeWithText(text(R.string.local_source_desc)).performClick()
            settle()
        }
        assertFalse(SettingPreferences(newStore()).localSourceEnabled.get())
    }

    @Test
    fun theDevelopersPageShowsTheExtensionRuntime() = showPage({ DevelopersSettingV2() }) {
        onNodeWithText(text(R.string.js_extension)).assertExists()
    }

    @Test
    fun downloadCountIsTypedInItsDialogAndEncodeChosenInItsList() = showPage({ DownloadSettingV2() }) {
        onNodeWithText(text(R.string.downloading_max_count)).performClick()
        settle()
        // The typed "5" is stored as the Long 5 once confirm is clicked.
        onNode(hasSetTextAction()).performTextReplacement("5")
        onNodeWithText(text(R.string.confirm)).performClick()
        settle()
        onNodeWithText(text(R.string.download_decode_type)).performClick()
        settle()
        onNodeWithText("软件编码").performClick()
        settle()
        val again = CartoonDownloadPreference(newStore())
        assertEquals(5L, again.downloadingMaxCount.get())
        assertEquals(CartoonDownloadPreference.DownloadEncode.SOFTWARE, again.downloadEncode.get())
    }
}
