/*
 * Turns dismissManualMatch of one DanmakuPlaybackViewModel into a bound zero-argument callback.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DismissManualMatchReference(
    danmakuPlaybackViewModel: DanmakuPlaybackViewModel,
) : FunctionReferenceImpl(0, danmakuPlaybackViewModel, DanmakuPlaybackViewModel::class.java, "dismissManualMatch", "dismissManualMatch()V", 0), Function0<Any?> {
    /**
     * FunctionReferenceImpl keeps the receiver untyped, so it is cast back here; the constructor
     * only ever stores a DanmakuPlaybackViewModel, so the cast holds.
     */
    override operator fun invoke() {
        (this.receiver as DanmakuPlaybackViewModel).dismissManualMatch()
    }

}
