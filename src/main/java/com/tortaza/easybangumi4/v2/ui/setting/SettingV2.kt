/*
 * Routes the settings pages. SettingScreenV2 turns the route string into a SettingPage, shows a
 * header with that page's title and a back action, and gives the rest of the height to the page's
 * composable. FirstSettingV2 is the hub: a notification switch that is refreshed on every resume,
 * then entries whose handlers call the navigate functions at the end. Those functions open a page
 * through navigationSetting, except about, which navigates by its own V2Routes route.
 */
@file:JvmMultifileClass
@file:JvmName("SettingV2Kt")

package com.tortaza.easybangumi4.v2.ui.setting

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Source
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.navigationSetting
import com.tortaza.easybangumi4.ui.setting.SettingPage
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2ActionRow
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader

/** The settings route: the header and the page [router] names (the hub for an unknown one). */
@Composable
fun SettingScreenV2(router: String) {
    // Parsed only when the route string changes.
    val page = remember(router) { SettingPage.of(router) }
    val navController = LocalNavController.current
    Column(modifier = Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        // Back pops one entry off the nav back stack.
        V2SecondaryHeader(title = settingPageTitle(page), onBack = { navController.popBackStack() })
        // weight(1f) gives the page the height left below the header, and each page's own
        // verticalScroll scrolls inside it.
        val modifier = Modifier.weight(1f)
        // Exhaustive when, so a new SettingPage needs a branch here and a title in
        // settingPageTitle.
        when (page) {
            SettingPage.First -> FirstSettingV2(navController, modifier)
            SettingPage.Appearance -> AppearanceSettingV2(modifier)
            SettingPage.Player -> PlayerSettingV2(modifier)
            SettingPage.Danmaku -> DanmakuSettingV2(modifier)
            SettingPage.Download -> DownloadSettingV2(modifier)
            SettingPage.DanmakuSource -> DanmakuSourceSettingV2(modifier)
            SettingPage.CloudSync -> CloudSyncSettingV2(modifier)
            SettingPage.LocalSource -> LocalSourceSettingV2(modifier)
            SettingPage.Developers -> DevelopersSettingV2(modifier)
        }
    }
}

@Composable
private fun settingPageTitle(page: SettingPage): String = when (page) {
    SettingPage.First -> stringResource(R.string.setting)
    SettingPage.Appearance -> stringResource(R.string.appearance_setting)
    SettingPage.Player -> stringResource(R.string.player_setting)
    SettingPage.Danmaku -> stringResource(R.string.danmaku_setting)
    SettingPage.Download -> stringResource(R.string.download_setting)
    SettingPage.DanmakuSource -> "弹幕源"
    SettingPage.CloudSync -> "云同步"
    SettingPage.LocalSource -> stringResource(R.string.local_source)
    SettingPage.Developers -> stringResource(R.string.developers_setting)
}

/**
 * The hub: the app's notifications, then an entry for each page (appearance, player, danmaku,
 * download, danmaku source), cloud sync and about.
 */
@Composable
fun FirstSettingV2(navController: NavHostController, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Read once when first composed; later values come only from the resume observer below.
    val notificationsEnabled = remember { mutableStateOf(notificationsEnabled(context)) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Re-reads on every resume, so coming back to the page shows the current value. The observer
    // is removed on dispose, and a new lifecycle owner or context registers a fresh one.
    DisposableEffect(lifecycleOwner, context) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) notificationsEnabled.value = notificationsEnabled(context)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        V2Section(title = "通知") {
            // The row tap and the switch each get their own handler, keyed on the context; the
            // notificationsEnabled state is passed to the tap handler.
            val openSetting = remember(context) { DialogActionDispatcher(context, 2, notificationsEnabled) }
            val onCheckedChange = remember(context) { SettingToggleCallback(context, 2) }
            V2ActionRow(
                Icons.Filled.Notifications,
                stringResource(R.string.notification_permission),
                stringResource(R.string.notification_permission_msg),
                { openSetting() },
            ) {
                // The switch shows the last value read, whether from the first composition or the
                // latest resume.
                PlayerSwitchV2(notificationsEnabled.value) { onCheckedChange(it) }
            }
        }
        V2Section(title = stringResource(R.string.setting)) {
            // The entries differ only in icon, title and the kind given to NavigationAction, and
            // each has its own kind.
            SettingEntry(Icons.Filled.Palette, stringResource(R.string.appearance_setting), navController, 0)
            V2SectionDivider()
            SettingEntry(Icons.Filled.PlayCircle, stringResource(R.string.player_setting), navController, 1)
            V2SectionDivider()
            SettingEntry(Icons.Filled.Subtitles, stringResource(R.string.danmaku_setting), navController, 2)
            V2SectionDivider()
            SettingEntry(Icons.Filled.Download, stringResource(R.string.download_setting), navController, 3)
            V2SectionDivider()
            SettingEntry(Icons.Filled.Source, "弹幕源", navController, 4)
        }
        V2Section(title = stringResource(R.string.more)) {
            SettingEntry(Icons.Filled.Cloud, "云同步", navController, 5)
            V2SectionDivider()
            SettingEntry(Icons.Filled.Info, stringResource(R.string.about), navController, 6)
        }
        Spacer(Modifier.height(24.dp))
    }
}

/** A hub row that opens its page through [NavigationAction] of [kind]. */
@Composable
private fun SettingEntry(icon: androidx.compose.ui.graphics.vector.ImageVector, title: String, navController: NavHostController, kind: Int) {
    // Keyed on both the controller and the kind, so a row keeps its handler across recompositions.
    val open = remember(navController, kind) { NavigationAction(navController, kind) }
    // Hub rows have an empty subtitle.
    V2ActionRow(icon, title, "", { open() })
}

// Targets of the hub's handlers (NavigationAction, DialogActionDispatcher, SettingToggleCallback).

fun navigateToAppearance(navController: NavHostController): Unit? {
    // Pushes the appearance page through navigationSetting, as the other setting pages below do.
    navController.navigationSetting(SettingPage.Appearance)
    return Unit
}

fun navigateToPlayer(navController: NavHostController): Unit? {
    navController.navigationSetting(SettingPage.Player)
    return Unit
}

fun navigateToDanmaku(navController: NavHostController): Unit? {
    navController.navigationSetting(SettingPage.Danmaku)
    return Unit
}

fun navigateToDownload(navController: NavHostController): Unit? {
    navController.navigationSetting(SettingPage.Download)
    return Unit
}

fun navigateToDanmakuSource(navController: NavHostController): Unit? {
    navController.navigationSetting(SettingPage.DanmakuSource)
    return Unit
}

fun navigateToCloudSync(navController: NavHostController): Unit? {
    navController.navigationSetting(SettingPage.CloudSync)
    return Unit
}

/**
 * About is not a SettingPage, so it navigates straight to its route.
 */
fun navigateToAbout(navController: NavHostController): Unit? {
    navController.navigate(V2Routes.ABOUT)
    return Unit
}
