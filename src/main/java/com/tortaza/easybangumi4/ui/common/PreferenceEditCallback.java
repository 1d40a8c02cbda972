/*
 * Turns typed text into an update of one stored state holder, using the Long edit item's
 * updateText for variant 0 and the String edit item's for any other value.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.runtime.z0_2;

public final class PreferenceEditCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int variant;
    public final z0_2 state;

    public PreferenceEditCallback(z0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // value must be a String; any other type throws ClassCastException at the cast.
                return PreferenceKt$LongEditPreferenceItem$9.updateText(this.state, (String) value);
            default:
                return PreferenceKt$StringEditPreferenceItem$6.updateText(this.state, (String) value);
        }
    }
}
