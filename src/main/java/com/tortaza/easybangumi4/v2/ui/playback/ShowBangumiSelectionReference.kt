/*
 * Exposes showBangumiSelection of one DanmakuPlaybackViewModel as a zero-argument callback; the
 * receiver is fixed at construction, so every invoke targets that same view model.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowBangumiSelectionReference(
    danmakuPlaybackViewModel: DanmakuPlaybackViewModel,
) : FunctionReferenceImpl(0, danmakuPlaybackViewModel, DanmakuPlaybackViewModel::class.java, "showBangumiSelection", "showBangumiSelection()V", 0), kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as DanmakuPlaybackViewModel).showBangumiSelection()
    }

}
