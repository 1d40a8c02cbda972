/*
 * Binds one DanmakuDisplayPreferences instance as a zero-argument callback; each invoke calls
 * resetToDefaults on that stored instance, not on a fresh object.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.danmaku.DanmakuDisplayPreferences

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ResetToDefaultsReference(
    danmakuDisplayPreferences: DanmakuDisplayPreferences,
) : FunctionReferenceImpl(0, danmakuDisplayPreferences, DanmakuDisplayPreferences::class.java, "resetToDefaults", "resetToDefaults()V", 0), Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as DanmakuDisplayPreferences).resetToDefaults()
    }

}
