package com.tortaza.easybangumi4.v2.ui.playback

/** Maps a lazy list index to the content type of the item at that index. */
class SecondStepContentTypeLambda<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : Function1<Int, Any?> by { contentType(items[it]) }
