/*
 * A click handler that, when invoked, passes the flat video's file name to onBindFlatFile.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem

internal class SecondStepFlatFileClick(
    private val onBindFlatFile: (String) -> Unit,
    private val video: FlatVideoItem,
) : Function0<Unit> by { onBindFlatFile(video.fileName) }
