/*
 * Renders the About screen as a scrolling column under a header with a back action. Below the logo
 * is one section with a fixed first row, then one row per entry of C.aboutList, separated by
 * dividers. Clicks and back go through AboutLambda0 objects created with the entry or the nav
 * controller. onAboutClick opens a Url entry with an ACTION_VIEW intent, and onBackClick pops the
 * back stack.
 */
package com.tortaza.easybangumi4.v2.ui.about

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.C
import com.tortaza.easybangumi4.LocalNavController
import com.tortaza.easybangumi4.ui.about.AboutLambda0
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2InsetItem
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import com.tortaza.easybangumi4.v2.ui.component.V2Section
import com.tortaza.easybangumi4.v2.ui.component.V2SectionDivider

/** The About route: the logo, the version and the links of [C.aboutList]. */
@Composable
fun AboutV2() {
    val nav = LocalNavController.current
    Column(Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        V2SecondaryHeader(stringResource(R.string.about), onBack = { AboutLambda0(nav, 1).invoke() })
        // Only this inner column scrolls; the header stays fixed above it.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Image(
                painterResource(com.tortaza.easybangumi4.R.mipmap.logo_new),
                null,
                Modifier.padding(24.dp).size(72.dp).align(Alignment.CenterHorizontally),
            )
            V2Section(stringResource(R.string.about)) {
                // The fixed first row has no divider above it; each later row gets one.
                ComposableSingletonsAboutV2.lambda_1(this)
                C.aboutList.forEach { about ->
                    V2SectionDivider()
                    AboutItemV2(about) { AboutLambda0(about, 0).invoke() }
                }
            }
        }
    }
}

/** A row that only shows a value: [icon], [title] and [value]. */
@Composable
fun AboutStaticRowV2(icon: ImageVector, title: String, value: String) {
    // Tapping the row does nothing.
    V2InsetItem(icon, title, value, onClick = {})
}

/** The row of one entry of [C.aboutList]. */
@Composable
fun AboutItemV2(about: C.About, onClick: () -> Unit) {
    // Shows the entry's title string resource, with the url as the value text.
    when (about) {
        is C.About.Url -> V2InsetItem(Icons.AutoMirrored.Filled.OpenInNew, stringResource(about.title), about.url, onClick)
    }
}

/** Opens the entry: a link in the browser. */
fun onAboutClick(about: C.About): Unit? {
    when (about) {
        is C.About.Url -> APP.instance.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(about.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
    return Unit
}

/** Back from the About screen. */
fun onBackClick(nav: NavHostController): Unit? {
    // The result of popBackStack is ignored, so a back with nothing to pop does nothing more.
    nav.popBackStack()
    return Unit
}

/** Restart of [AboutItemV2] for a composer passed by hand. */
fun recomposeAboutItem(about: C.About, onClick: () -> Unit, changed: Int, composer: Composer, force: Int): Unit? {
    // Runs AboutItemV2 under [composer] with the lowest bit of changed set.
    composeWith(composer, changed or 1) { AboutItemV2(about, onClick) }
    return Unit
}
