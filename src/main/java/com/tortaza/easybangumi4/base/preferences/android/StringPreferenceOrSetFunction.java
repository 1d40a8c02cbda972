/*
 * Holds a key and a value, and on invoke with a SharedPreferences.Editor writes the value and
 * returns the putValue result. Variant 0 writes through AndroidPreference.StringPrimitive, and any
 * other variant through StringSetPrimitive.
 */
package com.tortaza.easybangumi4.base.preferences.android;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class StringPreferenceOrSetFunction implements Function1<Object, Object> {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final String key;
    /**
     * This must be a String for variant 0 and a Set for any other variant. A mismatch throws
     * ClassCastException only when invoke runs.
     */
    public final Object payload;

    public StringPreferenceOrSetFunction(String key, Object payload, int variant) {
        this.variant = variant;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                return AndroidPreference.StringPrimitive.putValue(this.key, (String) this.payload, (SharedPreferences.Editor)p1);
            default:
                return AndroidPreference.StringSetPrimitive.putValue(this.key, (Set) this.payload, (SharedPreferences.Editor)p1);
        }
    }
}
