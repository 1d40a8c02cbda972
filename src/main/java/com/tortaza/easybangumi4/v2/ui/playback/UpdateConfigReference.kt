/*
 * Binds one DanmakuDisplayPreferences instance as a one-argument callback whose argument is itself
 * a function from DanmakuDisplayConfig to DanmakuDisplayConfig. Invoke passes that function to
 * updateConfig rather than a finished config.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateConfigReference(
    danmakuDisplayPreferences: DanmakuDisplayPreferences,
) : FunctionReferenceImpl(1, danmakuDisplayPreferences, DanmakuDisplayPreferences::class.java, "updateConfig", "updateConfig(Lkotlin/jvm/functions/Function1;)V", 0), Function1<Function1<DanmakuDisplayConfig, DanmakuDisplayConfig>, Any?> {
    override operator fun invoke(p1: Function1<DanmakuDisplayConfig, DanmakuDisplayConfig>) {
        (this.receiver as DanmakuDisplayPreferences).updateConfig(p1)
    }

}
