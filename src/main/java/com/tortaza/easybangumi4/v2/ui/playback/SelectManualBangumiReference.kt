/*
 * Binds a DanmakuPlaybackViewModel as the receiver of a one-argument function reference, with
 * arity 1 given to FunctionReferenceImpl, so a caller can pass a chosen DanmakuBangumi straight to
 * selectManualBangumi.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuBangumi
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectManualBangumiReference(
    danmakuPlaybackViewModel: DanmakuPlaybackViewModel,
) : FunctionReferenceImpl(1, danmakuPlaybackViewModel, DanmakuPlaybackViewModel::class.java, "selectManualBangumi", "selectManualBangumi(Lcom/tortaza/easybangumi4/danmaku/DanmakuBangumi;)V", 0), Function1<DanmakuBangumi, Any?> {
    override operator fun invoke(p1: DanmakuBangumi) {
        (this.receiver as DanmakuPlaybackViewModel).selectManualBangumi(p1)
    }

}
