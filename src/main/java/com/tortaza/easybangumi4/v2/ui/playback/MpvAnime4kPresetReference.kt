/*
 * Forwards each chosen SettingPreferences.MpvAnime4KPreset to the captured view model's
 * setMpvAnime4kPreset, giving a preset picker a plain one-argument callback.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import com.tortaza.easybangumi4.setting.SettingPreferences
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel

internal class MpvAnime4kPresetReference(
    private val receiver: CartoonPlayingViewModel,
) : (SettingPreferences.MpvAnime4KPreset) -> Unit {
    override fun invoke(p0: SettingPreferences.MpvAnime4KPreset) {
        receiver.setMpvAnime4kPreset(p0)
    }
}
