/*
 * A key function that returns null for every item it is given.
 */
package com.tortaza.easybangumi4.v2.ui.playback

object NoItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
