/*
 * Captures a float and a key so that a later invoke, given a SharedPreferences.Editor, stores that
 * float under that key through AndroidPreference.FloatPrimitive.putValue and returns its result.
 */
package com.tortaza.easybangumi4.base.preferences.android;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;

public final class FloatPreferenceWriter implements Function1<Object, Object> {
    public final String key;
    public final float value;

    public FloatPreferenceWriter(float value, String key) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1) {
        return AndroidPreference.FloatPrimitive.putValue(this.key, this.value, (SharedPreferences.Editor) p1);
    }
}
