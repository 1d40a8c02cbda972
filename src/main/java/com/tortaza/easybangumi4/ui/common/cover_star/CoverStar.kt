/*
 * Adapters that run a callback with the given arguments and return Unit, whatever the callback
 * returned.
 */
package com.tortaza.easybangumi4.ui.common.cover_star

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover

/** Hands [cover] and its chosen tags [tags] to [onStar]. */
fun forwardCoverList(onStar: (Any?, Any?) -> Any?, cover: CartoonCover, tags: List<*>): Unit? {
    onStar.invoke(cover, tags)
    return Unit
}

fun invokeAction(action: () -> Any?): Unit? {
    action.invoke()
    return Unit
}
