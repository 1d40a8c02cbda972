package com.tortaza.easybangumi4.v2.ui.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.compat.util.TagIcon
import app.util.AboutIcon
import app.util2.SettingIcon
import app.util2.e_2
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
import glyphs.DownloadIcon
import icons.DownloadIcon as PushIcon
import vectors.ProbeSniffer

/** The More tab: its header and one row per entry, each opening its route. */
@Composable
fun MoreV2() {
    val nav = LocalNavController.current
    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground).verticalScroll(rememberScrollState())) {
        MoreHeader()
        V2Section(stringResource(R.string.source_manage)) {
            MoreItem(ProbeSniffer.imageVector(), stringResource(R.string.source_manage), "", remember(nav) { { openFirstEntry(nav) } })
            V2SectionDivider()
            MoreItem(PushIcon, stringResource(R.string.extension_push), "", remember(nav) { { openSecondEntry(nav) } })
        }
        V2Section(stringResource(R.string.more)) {
            MoreItem(TagIcon.imageVector(), stringResource(R.string.tag_manage), "", remember(nav) { { openThirdEntry(nav) } })
            V2SectionDivider()
            MoreItem(e_2.e(), stringResource(R.string.backup_and_store), "", remember(nav) { { openFourthEntry(nav) } })
            V2SectionDivider()
            MoreItem(DownloadIcon.imageVector(), stringResource(R.string.local_download), "", remember(nav) { { openFifthEntry(nav) } })
            V2SectionDivider()
            MoreItem(SettingIcon.imageVector(), stringResource(R.string.setting), "", remember(nav) { { openSixthEntry(nav) } })
            V2SectionDivider()
            MoreItem(AboutIcon.imageVector(), stringResource(R.string.about), "", remember(nav) { { openSeventhEntry(nav) } })
        }
    }
}

/** The title over the entries. */
@Composable
fun MoreHeader() {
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
    V2InsetItem(icon, title, subtitle, action, content)
}

/** Source management. */
fun openFirstEntry(nav: NavHostController): Unit? {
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
