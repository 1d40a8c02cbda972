/*
 * Two-argument callback that calls the appearance or inner JS extension setting content again. It
 * passes the captured padding, nested scroll value and two int fields, along with the composer and
 * int given at call time.
 */
package com.tortaza.easybangumi4.ui.setting;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.input.nestedscroll.a_2;

public final class SettingContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final t_2 padding;
    public final a_2 nestedScroll;
    public final int changed;
    public final int defaults;
    public final int mode;

    public SettingContentLambda(t_2 padding, a_2 nestedScroll, int changed, int defaults, int mode) {
        this.mode = mode;
        this.padding = padding;
        this.nestedScroll = nestedScroll;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Mode 0 selects the appearance content and every other mode the inner JS extension
        // content. Both branches cast the first argument to i_2 and unbox the second, so a null
        // second argument throws NullPointerException.
        switch (this.mode) {
            case 0: {
                i_2 composer = (i_2) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return AppearanceSettingKt.recomposeAppearanceSetting(this.padding, this.nestedScroll, this.changed, this.defaults, composer, flags);
            }
            default: {
                i_2 composer = (i_2) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return InnerJsExtensionSettingKt.recomposeInnerJsExtensionSetting(this.padding, this.nestedScroll, this.changed, this.defaults, composer, flags);
            }
        }
    }
}
