/*
 * Exposes updateManualQuery of one DanmakuPlaybackViewModel as a callback taking a String; each
 * invoke passes the text through unchanged, including an empty one, to the stored view model.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateManualQueryReference(
    danmakuPlaybackViewModel: DanmakuPlaybackViewModel,
) : FunctionReferenceImpl(1, danmakuPlaybackViewModel, DanmakuPlaybackViewModel::class.java, "updateManualQuery", "updateManualQuery(Ljava/lang/String;)V", 0), Function1<String, Any?> {
    override operator fun invoke(p1: String) {
        (this.receiver as DanmakuPlaybackViewModel).updateManualQuery(p1)
    }

}
