/*
 * Routes one callback argument to a download or player setting handler, together with the captured
 * holder and one more captured object. The constructor used decides whether mode is chosen by the
 * caller or fixed.
 */
package com.tortaza.easybangumi4.ui.setting;

import android.net.Uri;

import androidx.compose.runtime.e2_2;

import java.util.ArrayList;

/**
 * One-argument change callback whose captured object's type depends on mode. Mode 0 expects an
 * kotlin.Lazy, mode 1 a list, and any other mode an e2_2.
 */
public final class SettingChangeLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final kotlin.Lazy holder;
    public final Object captured;
    public final int mode;

    /**
     * Fixes mode to 1, so the captured object is always the options list that onOptionSelected
     * expects.
     */
    public SettingChangeLambda(ArrayList options, kotlin.Lazy holder) {
        this.mode = 1;
        this.captured = options;
        this.holder = holder;
    }

    public SettingChangeLambda(kotlin.Lazy holder, Object captured, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is a Uri for mode 0, an Integer for mode 1 and a Boolean for any other
        // mode. Integer and Boolean are unboxed and fail on null, while a null Uri is passed on.
        switch (this.mode) {
            case 0:
                return DownloadSettingKt.onFolderPicked(this.holder, (kotlin.Lazy) this.captured, (Uri) value);
            case 1:
                return PlayerSettingKt.onOptionSelected((ArrayList) this.captured, this.holder, ((Integer) value).intValue());
            default:
                return PlayerSettingKt.onToggle((e2_2) this.captured, this.holder, ((Boolean) value).booleanValue());
        }
    }
}
