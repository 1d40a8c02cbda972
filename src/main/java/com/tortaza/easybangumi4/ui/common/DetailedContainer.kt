package com.tortaza.easybangumi4.ui.common

import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.detailed.DetailedComponent
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle

/**
 * The playback page's source container: the keyed [SourceContainer] of [sourceKey] (a loading page
 * until the sources are loaded, then [content] with the source and its detail component).
 */
@Composable
fun DetailedContainer(
    sourceKey: String,
    content: @Composable (SourceBundle, Source?, DetailedComponent?) -> Unit,
) = SourceContainer(sourceKey, content = content)
