/*
 * Draws the More tab as a scrolling column: a bold title, a source section and a general section
 * of rows. Most rows take their icon, title and sometimes subtitle from the More page's shared
 * pieces. These rows open their destination through a MoreSectionInvoker built from the nav
 * controller and an index. The push row is a plain MoreItem with a Material icon. The private-mode
 * row reads the setting as state and writes its inverse back through onMoreItemClick. The open
 * functions navigate to each destination, and the recompose helpers restart the composables under
 * a composer passed in.
 */
package com.tortaza.easybangumi4.v2.ui.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.ui.setting.SettingPage
import com.tortaza.easybangumi4.v2.navigation.V2Routes
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2InsetItem
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider
import com.tortaza.easybangumi4.navigationSetting
import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.main.more.MoreSectionInvoker
import com.tortaza.easybangumi4.ui.main.more.`ComposableSingletons$MoreKt` as Pieces
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.ui.setting.PlayerSwitchV2
import com.tortaza.easybangumi4.v2.ui.setting.collectValue
import com.tortaza.inject.core.Inject
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download

/**
 * The More tab: its header, the private-mode switch and one row per entry, each drawn with the
 * More page's label and icon pieces and opening its route through [MoreSectionInvoker].
 */
@Composable
fun MoreV2() {
    val nav = LocalNavController.current
    // The Lazy itself is remembered, so Inject.get runs at most once while this composable stays
    // in the composition, not on every recomposition.
    val preferences = remember { lazy { Inject.get<SettingPreferences>() } }
    // collectValue turns the private-mode preference into a State that both the switch and the
    // toggle read.
    val inPrivate = preferences.value.inPrivate.collectValue()
    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground).verticalScroll(rememberScrollState())) {
        MoreHeader()
        V2Section(stringResource(R.string.source_manage)) {
            // Each invoker is remembered per nav controller, and the index is the only thing that
            // tells the entries apart.
            MoreEntry(Pieces.lambda_5, Pieces.lambda_4, remember(nav) { MoreSectionInvoker(nav, 6) })
            V2SectionDivider()
            val push = remember(nav) { MoreSectionInvoker(nav, 7) }
            MoreItem(Icons.Filled.Download, stringResource(R.string.extension_push), "", { push() })
        }
        V2Section(stringResource(R.string.more)) {
            // Rebuilt when the inPrivate State object changes. The row tap and the switch share
            // this toggle, so both flip the same setting.
            val toggle = remember(inPrivate) { { onMoreItemClick(inPrivate, preferences) } }
            MoreEntry(Pieces.lambda_3, Pieces.lambda_1, toggle, Pieces.lambda_2) {
                // The switch's proposed value is ignored, and toggle inverts the stored value
                // instead; for example, a stored true writes false.
                PlayerSwitchV2(inPrivate.value) { toggle() }
            }
            V2SectionDivider()
            MoreEntry(Pieces.lambda_7, Pieces.lambda_6, remember(nav) { MoreSectionInvoker(nav, 8) })
            V2SectionDivider()
            MoreEntry(Pieces.lambda_9, Pieces.lambda_8, remember(nav) { MoreSectionInvoker(nav, 9) })
            V2SectionDivider()
            MoreEntry(Pieces.lambda_11, Pieces.lambda_10, remember(nav) { MoreSectionInvoker(nav, 10) })
            V2SectionDivider()
            MoreEntry(Pieces.lambda_13, Pieces.lambda_12, remember(nav) { MoreSectionInvoker(nav, 11) })
            V2SectionDivider()
            MoreEntry(Pieces.lambda_17, Pieces.lambda_14, remember(nav) { MoreSectionInvoker(nav, 12) })
        }
    }
}

/** A row of [V2InsetItem]'s look whose [icon], [title] and [subtitle] are the page's pieces. */
@Composable
private fun MoreEntry(
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    action: () -> Any?,
    subtitle: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { action() }.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The icon piece gets the accent colour through LocalContentColor, so any icon inside it
        // that uses the content colour follows the theme.
        CompositionLocalProvider(LocalContentColor provides V2Theme.colors.accent, content = icon)
        Column(modifier = Modifier.weight(1f)) {
            // The title and subtitle pieces get their style and colour through ProvideTextStyle,
            // so a plain Text inside them picks both up.
            ProvideTextStyle(MaterialTheme.typography.bodyLarge.copy(color = V2Tokens.textPrimary), title)
            if (subtitle != null) ProvideTextStyle(MaterialTheme.typography.bodySmall.copy(color = V2Tokens.textSecondary), subtitle)
        }
        // Trailing content, such as the private-mode switch, sits after a 4dp spacer plus the
        // row's 16dp spacing.
        if (content != null) {
            Spacer(Modifier.width(4.dp))
            content()
        }
    }
}

/** Turns private mode (no history is written) off when [inPrivate] shows it on, else on. */
fun onMoreItemClick(inPrivate: State<Boolean>, preferences: Lazy<SettingPreferences>): Unit? {
    // Writes the inverse of the value last read; for example, when inPrivate shows false, true is
    // stored.
    preferences.value.inPrivate.set(!inPrivate.value)
    return Unit
}

/** The title over the entries. */
@Composable
fun MoreHeader() {
    // Uses the screen's horizontal padding token, while the rows below use a fixed 16dp.
    Text(
        text = stringResource(R.string.more),
        modifier = Modifier.fillMaxWidth().padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 16.dp),
        color = V2Tokens.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** One entry: [icon], [title], [subtitle] when not blank, and [content] at the end. */
@Composable
fun MoreItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    action: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // Passes everything to V2InsetItem unchanged, including an empty subtitle and a null content.
    V2InsetItem(icon, title, subtitle, action, content)
}

/** Source management. */
fun openFirstEntry(nav: NavHostController): Unit? {
    // Opens the source manager route with the argument 0.
    nav.navigate(V2Routes.sourceManager(0))
    return Unit
}

/** Source push. */
fun openSecondEntry(nav: NavHostController): Unit? {
    nav.navigate(V2Routes.SOURCE_PUSH)
    return Unit
}

/** Tag management. */
fun openThirdEntry(nav: NavHostController): Unit? {
    nav.navigate(V2Routes.TAG_MANAGE)
    return Unit
}

/** Backup and restore. */
fun openFourthEntry(nav: NavHostController): Unit? {
    nav.navigate(V2Routes.STORAGE)
    return Unit
}

/** Downloads and the local library. */
fun openFifthEntry(nav: NavHostController): Unit? {
    nav.navigate(V2Routes.story(0))
    return Unit
}

/** Settings. */
fun openSixthEntry(nav: NavHostController): Unit? {
    // Settings go through the navigationSetting extension, opened at its first page, rather than
    // through a V2Routes entry.
    nav.navigationSetting(SettingPage.First)
    return Unit
}

/** About. */
fun openSeventhEntry(nav: NavHostController): Unit? {
    nav.navigate(V2Routes.ABOUT)
    return Unit
}

/** Restart of [MoreV2] for a composer passed by hand. */
fun recomposeMore(changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { MoreV2() }
    return Unit
}

/** Restart of [MoreHeader] for a composer passed by hand. */
fun recomposeMoreHeader(changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { MoreHeader() }
    return Unit
}

/** Restart of [MoreItem] for a composer passed by hand. */
fun recomposeMoreItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    action: () -> Any?,
    content: Function2<Composer, Int, Any?>?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit? {
    @Suppress("UNCHECKED_CAST")
    val slot = content as (@Composable () -> Unit)?
    composeWith(composer, changed or 1) { MoreItem(icon, title, subtitle, { action() }, slot) }
    return Unit
}
