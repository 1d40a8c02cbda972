package com.tortaza.easybangumi4.ui.common.cover_star

import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import yb.a_2
import yb.p

/** Hands [cover] and its chosen tags [tags] to [onStar]. */
fun forwardCoverList(onStar: p, cover: CartoonCover, tags: List<*>): Unit? {
    onStar.invoke(cover, tags)
    return Unit
}

fun invokeAction(action: a_2): Unit? {
    action.invoke()
    return Unit
}
