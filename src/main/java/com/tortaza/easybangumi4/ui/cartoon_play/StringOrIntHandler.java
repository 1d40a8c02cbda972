/*
 * Writes an incoming value into a bound MutableState through one of several handlers chosen by
 * mode. Mode 0 takes an Integer; every other mode takes a String.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

/** One-argument callback writing into a state holder; the mode picks the target handler. */
public final class StringOrIntHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int mode;

    public final androidx.compose.runtime.MutableState savedState;

    public StringOrIntHandler(androidx.compose.runtime.MutableState savedState, int mode) {
        this.mode = mode;
        this.savedState = savedState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0:
                {
                    // Unboxing throws NullPointerException for a null p0 in this mode only. The
                    // String casts below let null through.
                    int value = (Integer) p0;
                    return CartoonComponentKt.onIndexChange(savedState, value);
                }
            case 1:
                // Modes 1, 3 and 4 all call onValueChange with the same state and argument, so
                // they behave the same here.
                return CartoonDownloadComponentKt.onValueChange(savedState, (String) p0);
            case 2:
                return CartoonDownloadComponentKt.onSecondaryValueChange(savedState, (String) p0);
            case 3:
                return CartoonDownloadComponentKt.onValueChange(savedState, (String) p0);
            case 4:
                return CartoonDownloadComponentKt.onValueChange(savedState, (String) p0);
            case 5:
                return CartoonPlayKt.onValueChange(savedState, (String) p0);
            // Mode 6 and any value outside 0 to 5.
            default:
                return PlayerPlaybackSettingsKt.onDraftChange(savedState, (String) p0);
        }
    }
}
