package com.tortaza.easybangumi4.v2.ui.playback

/** Maps a lazy list index to the key of the item at that index. */
class SecondStepKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : Function1<Int, Any> by { key(items[it]) }
