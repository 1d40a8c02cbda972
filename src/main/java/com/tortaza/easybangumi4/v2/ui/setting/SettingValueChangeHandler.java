/*
 * One-argument handler used across the appearance, download and player setting helpers. It holds a
 * Lazy source and a MutableState, and on invoke casts the incoming value to the type its kind
 * expects, then forwards source, state and value to a single selection or apply helper. Kinds 0 to
 * 5 carry enum choices: pad mode, download encoding, fullscreen control position, cutout
 * avoidance, playback engine and orientation. The last two kinds carry numbers.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference;
import com.tortaza.easybangumi4.setting.SettingPreferences;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

public final class SettingValueChangeHandler implements Function1<Object, Object> {
    public final Lazy source;
    public final MutableState state;
    public final int kind;

    public SettingValueChangeHandler(Lazy extraStateHolder, MutableState mutableState, int i) {
        this.kind = i;
        this.source = extraStateHolder;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts to a different type, so the argument must match the kind. Kind 6 needs
        // a boxed Long, and the default branch, reached by 7 and any other value, needs a boxed
        // Float.
        switch (this.kind) {
            case 0: {
                MutableState mutableState = this.state;
                return AppearanceSettingV2Kt.selectPadMode(this.source, mutableState, (SettingPreferences.PadMode) obj);
            }
            case 1:
                return DownloadSettingV2Kt.selectDownloadEncode(this.source, this.state, (CartoonDownloadPreference.DownloadEncode) obj);
            case 2: {
                MutableState mutableState = this.state;
                return PlayerSettingV2Kt.selectFullscreenControlPosition(this.source, mutableState, (SettingPreferences.FullscreenControlPosition) obj);
            }
            case 3:
                return PlayerSettingV2Kt.selectCutoutAvoidanceMode(this.source, this.state, (SettingPreferences.PlayerCutoutAvoidanceMode) obj);
            case 4: {
                MutableState mutableState = this.state;
                return PlayerSettingV2Kt.selectPlaybackEngine(this.source, mutableState, (SettingPreferences.PlaybackEngine) obj);
            }
            case 5: {
                MutableState mutableState = this.state;
                return PlayerSettingV2Kt.selectOrientationMode(this.source, mutableState, (SettingPreferences.PlayerOrientationMode) obj);
            }
            case 6:
                // The cache value is unboxed to a primitive long, so a null argument throws
                // NullPointerException before applyCacheValue runs.
                return PlayerSettingV2Kt.applyCacheValue(this.source, this.state, ((Long) obj).longValue());
            default:
                return PlayerSettingV2Kt.applySpeedValue(this.source, this.state, ((Float) obj).floatValue());
        }
    }
}
