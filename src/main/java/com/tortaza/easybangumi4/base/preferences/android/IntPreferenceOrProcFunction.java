/*
 * Pairs an int with a payload and holds back one of two actions until invoke. Variant 0 writes the
 * int into a SharedPreferences.Editor, using the payload as the key. Any other variant passes the
 * payload, the int and a FilterWith to ProcKt.applyFilterWith.
 */
package com.tortaza.easybangumi4.base.preferences.android;

import android.content.SharedPreferences;

import com.tortaza.easybangumi4.ui.common.proc.FilterWith;
import com.tortaza.easybangumi4.ui.common.proc.ProcKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IntPreferenceOrProcFunction implements Function1<Object, Object> {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final int intValue;
    /**
     * This is a String key for variant 0 and a Function2 for any other variant. A wrong type is
     * not caught here and fails only when invoke casts it.
     */
    public final Object payload;

    public IntPreferenceOrProcFunction(Object payload, int intValue, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.intValue = intValue;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                return AndroidPreference.IntPrimitive.putValue((String) this.payload, this.intValue, (SharedPreferences.Editor)p1);
            default:
                return ProcKt.applyFilterWith((kotlin.jvm.functions.Function2) this.payload, this.intValue, (FilterWith)p1);
        }
    }
}
