/*
 * Holds the arguments for a setting icon composable and, when invoked with a composer and the
 * changed int, draws it through one of two screens' icon functions. Both branches receive the same
 * five stored values in the same order. The mode changes only which function runs, not how the
 * fields are read.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;

/** Composable lambda for a setting icon; the mode picks the settings screen it belongs to. */
public final class PlayerSettingsFloatBuilder implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;

    public final androidx.compose.ui.q_2 modifier;

    /**
     * Stored as a primitive float, while tint is a boxed Float that can hold null. Both are passed
     * on exactly as stored.
     */
    public final float width;

    public final Float tint;

    public final androidx.compose.ui.graphics.vector.f_2 imageVector;

    /**
     * Passed unchanged as the last value before the composer.
     */
    public final int extraFlags;

    public PlayerSettingsFloatBuilder(androidx.compose.ui.q_2 modifier, float width, Float tint, androidx.compose.ui.graphics.vector.f_2 imageVector, int extraFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.width = width;
        this.tint = tint;
        this.imageVector = imageVector;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (mode) {
            case 0:
                {
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return PlayerPlaybackSettingsKt.playbackSettingIcon(modifier, width, tint, imageVector, extraFlags, composer, changed);
                }
            // Mode 1 and any other non-zero value.
            default:
                {
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return PlayerSettingV2Kt.settingIcon(modifier, width, tint, imageVector, extraFlags, composer, changed);
                }
        }
    }
}
