/*
 * Forwards every SharedPreferences change callback to AndroidPreferenceStoreKt.sendChangedKey. It
 * passes along the preferences instance, the changed key and the ProducerScope captured at
 * construction.
 */
package com.tortaza.easybangumi4.base.preferences.android;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope channel;

    public PreferenceChangeListener(ProducerScope channel) {
        this.channel = channel;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences p1, String p2) {
        AndroidPreferenceStoreKt.sendChangedKey(this.channel, p1, p2);
    }
}
