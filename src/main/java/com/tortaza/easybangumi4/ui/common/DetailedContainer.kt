package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.inject.core.Inject

/**
 * Shows [content] once the sources are loaded, as [SourceContainer] does (a loading page until then),
 * with the source [sourceKey] and its detail component (null when the source is not enabled or has
 * no detail; the detail page tells so itself).
 */
@Composable
fun DetailedContainer(
    sourceKey: String,
    content: @Composable (SourceBundle, Source?, DetailedComponent?) -> Unit,
) {
    val flow = remember { Inject.get<SourceStateCase>().flowBundle() }
    val bundle by flow.collectAsState(null)
    when (val loaded = bundle) {
        null -> LoadingPage(Modifier.fillMaxSize())
        else -> content(loaded, loaded.source(sourceKey), loaded.detailed(sourceKey))
    }
}
