/*
 * Wraps one DanmakuPlaybackViewModel as a bound zero-argument function that a caller can hold as a
 * plain callback; each invoke calls beginManualMatch on that stored instance.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BeginManualMatchReference(
    danmakuPlaybackViewModel: DanmakuPlaybackViewModel,
) : FunctionReferenceImpl(0, danmakuPlaybackViewModel, DanmakuPlaybackViewModel::class.java, "beginManualMatch", "beginManualMatch()V", 0), kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as DanmakuPlaybackViewModel).beginManualMatch()
    }

}
