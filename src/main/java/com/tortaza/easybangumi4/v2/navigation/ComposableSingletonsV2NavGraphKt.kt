/*
 * Supplies the composable bodies for each destination of a navigation graph, one lambda per
 * screen, so each is built once and reused. Each body reads its route arguments from the
 * NavBackStackEntry, applies NormalSystemBarColor (lambda3 and lambda7 do not), and renders a
 * legacy or v2 screen, some wrapped in LegacySurface. The playback routes share one pattern: raw
 * id, source and enter_data strings with fallbacks, decoded, then enter data converted by
 * toPlaybackEnterDataOrNull. lambda8 reads lambda7 during initialization, so their order matters.
 */
package com.tortaza.easybangumi4.v2.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.tortaza.easybangumi4.navigation.decodePlaybackDetailRouteArguments
import com.tortaza.easybangumi4.theme.NormalSystemBarColor
import com.tortaza.easybangumi4.ui.setting.SettingPage
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyAboutScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyDlnaScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyHistoryScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyLocalPlayPlaceholderScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyMainScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyPlaybackDetailRollbackScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacySearchScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacySettingScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacySourceConfigScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacySourceManagerScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacySourcePushScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyStorageScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyStoryScreen
import com.tortaza.easybangumi4.v2.ui.legacy.LegacyTagManageScreen
import com.tortaza.easybangumi4.v2.ui.playback.PlaybackDetailV2
import java.net.URLDecoder

internal object ComposableSingletonsV2NavGraphKt {
    internal val lambda1: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        NormalSystemBarColor()
        LegacyMainScreen()
    }

    /**
     * Missing id and source become empty strings, and missing enter_data becomes "{}", before all
     * three go through decodePlaybackDetailRouteArguments. NormalSystemBarColor gets a lambda
     * returning false here instead of the no-argument call used elsewhere.
     */
    internal val lambda2: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        val rawId = entry.arguments?.getString("id") ?: ""
        val rawSource = entry.arguments?.getString("source") ?: ""
        val rawEnterData = entry.arguments?.getString("enter_data") ?: "{}"
        val decoded = decodePlaybackDetailRouteArguments(
            rawId,
            rawSource,
            rawEnterData,
        )
        NormalSystemBarColor({ false })
        PlaybackDetailV2(
            decoded.id,
            decoded.source,
            decoded.enterDataJson.toPlaybackEnterDataOrNull(),
        )
    }

    /**
     * Reads and decodes arguments exactly as lambda2 does, but renders the rollback screen and
     * makes no NormalSystemBarColor call.
     */
    internal val lambda3: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        val rawId = entry.arguments?.getString("id") ?: ""
        val rawSource = entry.arguments?.getString("source") ?: ""
        val rawEnterData = entry.arguments?.getString("enter_data") ?: "{}"
        val decoded = decodePlaybackDetailRouteArguments(
            rawId,
            rawSource,
            rawEnterData,
        )

        LegacyPlaybackDetailRollbackScreen(
            decoded.id,
            decoded.source,
            decoded.enterDataJson.toPlaybackEnterDataOrNull(),
        )
    }

    /**
     * Decodes with URLDecoder directly instead of decodePlaybackDetailRouteArguments, and a
     * missing enter_data falls back to "" rather than "{}". URLDecoder turns '+' into a space and
     * throws IllegalArgumentException on a malformed percent escape such as "%zz".
     */
    internal val lambda4: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        val rawId = entry.arguments?.getString("id") ?: ""
        val rawSource = entry.arguments?.getString("source") ?: ""
        // Route arguments arrive URL-encoded
        val decodedEnterData =
            URLDecoder.decode(entry.arguments?.getString("enter_data") ?: "", Charsets.UTF_8.name())
        NormalSystemBarColor()
        LegacyDlnaScreen(
            URLDecoder.decode(rawId, Charsets.UTF_8.name()),
            URLDecoder.decode(rawSource, Charsets.UTF_8.name()),
            decodedEnterData.toPlaybackEnterDataOrNull(),
        )
    }

    /**
     * A missing uuid is passed on as an empty string.
     */
    internal val lambda5: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        NormalSystemBarColor({ false })
        LegacyLocalPlayPlaceholderScreen(
            entry.arguments?.getString("uuid") ?: "",
        )
    }

    /**
     * With no router argument, the settings screen opens at the Appearance page's router.
     */
    internal val lambda6: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        val settingRouter = entry.arguments?.getString("router")
            ?: SettingPage.Appearance.router
        NormalSystemBarColor()
        LegacySettingScreen(
            settingRouter,
        )
    }

    /**
     * Takes no scope or entry because it is only used as LegacySurface content in lambda8. Object
     * properties initialize top to bottom, so it must stay declared above lambda8, or lambda8
     * would capture it before it is set.
     */
    internal val lambda7: @Composable () -> Unit = {
        LegacyHistoryScreen()
    }

    internal val lambda8: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        NormalSystemBarColor()
        LegacySurface(lambda7)
    }

    /**
     * Bundle.getInt already returns 0 for an absent key, so the index is 0 whether the key or the
     * whole bundle is missing.
     */
    internal val lambda9: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        NormalSystemBarColor()
        LegacyStoryScreen(
            entry.arguments?.getInt("defIndex") ?: 0,
        )
    }

    internal val lambda10: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        NormalSystemBarColor()
        LegacySourcePushScreen()
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so the -1 fallback applies only when the
     * arguments bundle itself is null.
     */
    internal val lambda11: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        NormalSystemBarColor()
        LegacySurface {
            LegacySourceManagerScreen(
                entry.arguments?.getInt("defIndex") ?: -1,
            )
        }
    }

    /**
     * Both keys may be null, and the nullable values are passed straight to decodeUrl.
     */
    internal val lambda12: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        NormalSystemBarColor()
        LegacySurface {
            LegacySearchScreen(
                decodeUrl(entry.arguments?.getString("defSearchKey")),
                decodeUrl(entry.arguments?.getString("defSourceKey")),
            )
        }
    }

    internal val lambda13: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        NormalSystemBarColor()
        LegacyAboutScreen()
    }

    /**
     * The source key goes through decodeUrl, as in lambda12.
     */
    internal val lambda14: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
        NormalSystemBarColor()
        LegacySurface {
            LegacySourceConfigScreen(
                decodeUrl(entry.arguments?.getString("key")),
            )
        }
    }

    /**
     * Reads no route arguments.
     */
    internal val lambda15: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        NormalSystemBarColor()
        LegacyTagManageScreen()
    }

    internal val lambda16: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        NormalSystemBarColor()
        LegacyStorageScreen()
    }
}
