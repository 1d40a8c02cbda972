/*
 * Binds one DanmakuDisplayPreferences instance as a one-argument callback that hands a whole
 * DanmakuDisplayConfig to setConfig; UpdateConfigReference passes a function that derives the
 * config instead.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetDanmakuConfigReference(
    danmakuDisplayPreferences: DanmakuDisplayPreferences,
) : FunctionReferenceImpl(1, danmakuDisplayPreferences, DanmakuDisplayPreferences::class.java, "setConfig", "setConfig(Lcom/tortaza/easybangumi4/danmaku/DanmakuDisplayConfig;)V", 0), Function1<DanmakuDisplayConfig, Any?> {
    override operator fun invoke(p1: DanmakuDisplayConfig) {
        (this.receiver as DanmakuDisplayPreferences).setConfig(p1)
    }

}
