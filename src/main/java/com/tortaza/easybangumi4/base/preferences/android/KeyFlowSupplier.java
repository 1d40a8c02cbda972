/*
 * Holds back unregistering one PreferenceChangeListener from one SharedPreferences instance.
 * Nothing happens at construction, and each invoke passes the captured pair to
 * AndroidPreferenceStoreKt.unregisterListener and returns its result.
 */
package com.tortaza.easybangumi4.base.preferences.android;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class KeyFlowSupplier implements Function0<Object> {
    public final PreferenceChangeListener listener;
    public final SharedPreferences preferences;

    public KeyFlowSupplier(SharedPreferences preferences, PreferenceChangeListener listener) {
        this.preferences = preferences;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        return AndroidPreferenceStoreKt.unregisterListener(this.preferences, this.listener);
    }
}
