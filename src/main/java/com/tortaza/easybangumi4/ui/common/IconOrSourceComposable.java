/*
 * Captures the arguments of one of two composable calls, so the call can be repeated later with a
 * composer and flag argument supplied by the caller. The first constructor sets variant 0 for
 * SourceContainerKt.recomposeSourceList, and the second sets variant 1 for
 * V2IconKt.invokeV2IconLambda. The two share the generic first and second slots, and because each
 * constructor sets variant together with those slots, the slot contents always match the casts in
 * invoke.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.ui.graphics.vector.f_2;

import com.tortaza.easybangumi4.v2.ui.component.V2IconKt;

public final class IconOrSourceComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    /**
     * Holds onClick in variant 0 and the icon in variant 1.
     */
    public final Object first;
    /**
     * Holds content in variant 0 and contentDescription in variant 1.
     */
    public final Object second;
    public final long value;
    public final androidx.compose.ui.q_2 modifier;
    /**
     * changed and defaults are passed through unchanged to whichever helper runs.
     */
    public final int changed;
    public final int defaults;

    public IconOrSourceComposable(androidx.compose.ui.q_2 modifier, kotlin.jvm.functions.Function1 onClick, long value, kotlin.jvm.functions.Function3 content, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.first = onClick;
        this.value = value;
        this.second = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public IconOrSourceComposable(f_2 icon, String contentDescription, androidx.compose.ui.q_2 modifier, long value, int changed, int defaults) {
        this.variant = 1;
        this.first = icon;
        this.second = contentDescription;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Object first = this.first;
        Object second = this.second;
        int variant = this.variant;
        long value = this.value;
        int defaults = this.defaults;
        int changed = this.changed;
        androidx.compose.ui.q_2 modifier = this.modifier;
        // Variant 1 is the only other value the constructors set, so default serves the icon call.
        switch (variant) {
            case 0: {
                kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) first;
                kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) second;
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
                int flags = (Integer) flagsArg;
                return SourceContainerKt.recomposeSourceList(modifier, onClick, value, content, changed, defaults, composer, flags);
            }
            default: {
                f_2 icon = (f_2) first;
                String contentDescription = (String) second;
                androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
                int flags = (Integer) flagsArg;
                return V2IconKt.invokeV2IconLambda(icon, contentDescription, value, modifier, changed, defaults, composer, flags);
            }
        }
    }
}
