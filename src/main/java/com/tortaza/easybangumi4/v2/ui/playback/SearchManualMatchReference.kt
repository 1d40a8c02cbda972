/*
 * Exposes searchManualMatch of one DanmakuPlaybackViewModel as a zero-argument callback; unlike
 * updateManualQuery, which receives a String, it takes no query of its own.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchManualMatchReference(
    danmakuPlaybackViewModel: DanmakuPlaybackViewModel,
) : FunctionReferenceImpl(0, danmakuPlaybackViewModel, DanmakuPlaybackViewModel::class.java, "searchManualMatch", "searchManualMatch()V", 0), Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as DanmakuPlaybackViewModel).searchManualMatch()
    }

}
