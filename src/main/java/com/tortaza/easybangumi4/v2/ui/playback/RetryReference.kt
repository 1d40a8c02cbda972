/*
 * Exposes retry of a DanmakuPlaybackViewModel as a bound zero-argument callback; every invoke
 * forwards to the view model given to the constructor.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetryReference(
    danmakuPlaybackViewModel: DanmakuPlaybackViewModel,
) : FunctionReferenceImpl(0, danmakuPlaybackViewModel, DanmakuPlaybackViewModel::class.java, "retry", "retry()V", 0), Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as DanmakuPlaybackViewModel).retry()
    }

}
