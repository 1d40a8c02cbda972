package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem

/** Maps a lazy list index to the content type of the story at that index. */
class FirstStepContentTypeLambda(
    private val contentType: (CartoonStoryItem) -> Any?,
    private val items: List<CartoonStoryItem>,
) : Function1<Int, Any?> by { contentType(items[it]) }
