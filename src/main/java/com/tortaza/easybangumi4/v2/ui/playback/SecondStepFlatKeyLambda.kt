package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.cartoon.story.bound.FlatVideoItem

/** Maps a lazy list index to the key of the flat video at that index. */
class SecondStepFlatKeyLambda(
    private val key: (FlatVideoItem) -> Any,
    private val items: List<FlatVideoItem>,
) : Function1<Int, Any> by { key(items[it]) }
