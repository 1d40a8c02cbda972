package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem

/** Maps a lazy list index to the key of the story at that index. */
class FirstStepKeyLambda(
    private val key: (CartoonStoryItem) -> Any,
    private val items: List<CartoonStoryItem>,
) : Function1<Int, Any> by { key(items[it]) }
