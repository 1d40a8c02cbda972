/*
 * Starts the source controller when the app's content first composes, by reading the lazily made
 * host controller, and otherwise just shows the content.
 */
package com.tortaza.easybangumi4.plugin.source

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.inject.core.Inject

/** The source controller the host keeps; asking for it starts the sources loading. */
val hostState: SourceController by lazy(::createHostState)

fun createHostState(): SourceController = Inject.get<SourceController>()

/** Hosts the app's content with the sources started; screens follow them through SourceStateCase. */
@Composable
fun SourcesHost(content: @Composable () -> Unit) {
    // remember reads hostState once for this composition slot, so later recompositions skip the
    // read.
    remember { hostState }
    content()
}

/** Restart of [SourcesHost] for a composer passed by hand. */
fun sourcesHostRestart(content: @Composable () -> Unit, changed: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { SourcesHost(content) }
    // Always returns Unit, never null.
    return Unit
}
