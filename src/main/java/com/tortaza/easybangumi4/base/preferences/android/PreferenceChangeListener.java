package com.tortaza.easybangumi4.base.preferences.android;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.m_2;

/**
 * Forwards each preference change, with the key Android reports, to the channel behind a key flow.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final m_2 channel;

    public PreferenceChangeListener(m_2 channel) {
        this.channel = channel;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences p1, String p2) {
        AndroidPreferenceStoreKt$keyFlow$1.sendChangedKey(this.channel, p1, p2);
    }
}
