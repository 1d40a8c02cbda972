/*
 * Binds a DanmakuPlaybackViewModel as the receiver of a one-argument reference; the signature
 * string names selectManualEpisode taking a DanmakuEpisode and returning void.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuEpisode
import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectManualEpisodeReference(
    danmakuPlaybackViewModel: DanmakuPlaybackViewModel,
) : FunctionReferenceImpl(1, danmakuPlaybackViewModel, DanmakuPlaybackViewModel::class.java, "selectManualEpisode", "selectManualEpisode(Lcom/tortaza/easybangumi4/danmaku/DanmakuEpisode;)V", 0), Function1<DanmakuEpisode, Any?> {
    /**
     * Each call forwards its DanmakuEpisode unchanged to the stored view model.
     */
    override operator fun invoke(p1: DanmakuEpisode) {
        (this.receiver as DanmakuPlaybackViewModel).selectManualEpisode(p1)
    }

}
