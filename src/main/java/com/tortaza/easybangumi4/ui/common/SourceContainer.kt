/*
 * Waits for the source bundle from the injected source-state case and shows a loading page until
 * its flow gives a non-null value, then hands the bundle to the caller's content. The keyed form
 * also looks up one source and its detail component by key in that bundle. Its body is split out
 * into its own composable so it can sit inside another box. Each call site collects its own flow,
 * fetched once per composition position.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.inject.core.Inject

/** Shows [content] with the sources once they are loaded (a loading page until then). */
@Composable
fun SourceContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    content: @Composable (SourceBundle) -> Unit,
) {
    // remember has no keys, so the flow is fetched from the injector once and kept, and
    // recomposition does not start a new collection.
    val flow = remember { Inject.get<SourceStateCase>().flowBundle() }
    // The initial value is null, and that is what selects the loading page before the first
    // emission.
    val bundle by flow.collectAsState(null)
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        // Binding to a local gives a value that can be smart-cast, which a delegated property
        // cannot be.
        when (val loaded = bundle) {
            null -> LoadingPage(Modifier.fillMaxSize())
            else -> content(loaded)
        }
    }
}

/**
 * The keyed form: shows [content] once the sources are loaded (a loading page until then), with the
 * source [key] and its detail component (null when that source is not enabled or has no detail; the
 * page tells so itself). The playback page waits for its title's source through it (DetailedContainer).
 */
@Composable
fun SourceContainer(
    key: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    content: @Composable (SourceBundle, Source?, DetailedComponent?) -> Unit,
) {
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        SourceContainerBody(key, Modifier.fillMaxSize(), backgroundColor, content)
    }
}

/** What [SourceContainer] of [key] shows inside its box: the loading page, then [content]. */
@Composable
fun SourceContainerBody(
    key: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    content: @Composable (SourceBundle, Source?, DetailedComponent?) -> Unit,
) {
    val flow = remember { Inject.get<SourceStateCase>().flowBundle() }
    val bundle by flow.collectAsState(null)
    when (val loaded = bundle) {
        // Unlike the unkeyed form, the loading page here takes the caller's modifier and paints
        // the background again, on top of the outer box's background.
        null -> LoadingPage(modifier.background(backgroundColor))
        else -> content(loaded, loaded.source(key), loaded.detailed(key))
    }
}
