/*
 * Maps a single argument to one of eighteen functions chosen by lambdaId; the instance captures
 * nothing but that id. invoke casts the argument to the type the chosen target takes and returns
 * the target's result.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import com.tortaza.easybangumi4.setting.SettingPreferences;

public final class ConfigValueMapper implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Decides both the target and the expected argument type. Ids 1 and 2 take a Long, 3 to 6 a
     * LazyGridItemSpanScope, 10 and 12 a Boolean, and 8, 9, 16 and every unlisted id an Integer.
     */
    public final int lambdaId;

    public ConfigValueMapper(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.lambdaId) {
            case 0:
                return CartoonComponentKt.contentTransform((androidx.compose.animation.AnimatedContentTransitionScope) value);
            case 1:
                // Casting to a boxed type does not unbox, so a null argument reaches the target as
                // null. A value of another type throws ClassCastException.
                return PlayerScreenshotControllerKt.onCaptureStarted((Long) value);
            case 2:
                return PlayerScreenshotControllerKt.onCaptureFinished((Long) value);
            case 3:
                return CartoonComponentKt.headerSpan((LazyGridItemSpanScope) value);
            case 4:
                return CartoonComponentKt.messageSpan((LazyGridItemSpanScope) value);
            case 5:
                return CartoonComponentKt.playLinesSpan((LazyGridItemSpanScope) value);
            case 6:
                return CartoonComponentKt.episodeSpan((LazyGridItemSpanScope) value);
            case 7:
                return PlayerActionNoticeKt.noticeSemantics((androidx.compose.ui.semantics.SemanticsPropertyReceiver) value);
            case 8:
                return PlayerPlaybackSettingsKt.onDanmakuLinesSelected((Integer) value);
            case 9:
                return PlayerPlaybackSettingsKt.onSeekStepSelected((Integer) value);
            case 10:
                return PlayerPlaybackSettingsKt.onSwitchToggled((Boolean) value);
            case 11:
                return PlayerPlaybackSettingsKt.onAnime4KPresetSelected((SettingPreferences.MpvAnime4KPreset) value);
            case 12:
                return PlayerPlaybackSettingsKt.onAutoPlayToggled((Boolean) value);
            case 13:
                return PlayerPlaybackSettingsKt.onDecoderSelected((String) value);
            case 14:
                return PlayerPlaybackSettingsKt.onSleepTimerSelected((PlayerSleepTimerOption) value);
            case 15:
                return VideoComponentKt.videoSemantics((androidx.compose.ui.semantics.SemanticsPropertyReceiver) value);
            case 16:
                return VideoComponentKt.slideInOffset((Integer) value);
            default:
                // Reached for 17 and for any value outside 0 to 16, including negative ids.
                return VideoComponentKt.slideOutOffset((Integer) value);
        }
    }
}
