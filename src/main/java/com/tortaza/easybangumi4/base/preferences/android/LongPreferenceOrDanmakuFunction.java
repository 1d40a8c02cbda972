/*
 * Captures a long and a payload for a later invoke. With a String key, invoke writes the long into
 * a SharedPreferences.Editor. With a k_2, it passes the long, the k_2 and a
 * FixedSpeedScrollDanmaku to ScrollDanmakuAdmission.admitDanmaku.
 */
package com.tortaza.easybangumi4.base.preferences.android;

import android.content.SharedPreferences;

import com.tortaza.easybangumi4.ui.cartoon_play.FixedSpeedScrollDanmaku;
import com.tortaza.easybangumi4.ui.cartoon_play.ScrollDanmakuAdmission;

import master.flame.danmaku.danmaku.model.k_2;

import yb.l_2;

public final class LongPreferenceOrDanmakuFunction implements l_2 {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final long longValue;
    public final Object payload;

    /**
     * The constructor overload fixes variant, so callers never pass it. A String payload selects
     * 0, the preference write.
     */
    public LongPreferenceOrDanmakuFunction(String payload, long longValue) {
        this.variant = 0;
        this.payload = payload;
        this.longValue = longValue;
    }

    /**
     * A k_2 payload selects 1, which invoke sends to its default branch. The cast there therefore
     * matches the type this constructor stored.
     */
    public LongPreferenceOrDanmakuFunction(k_2 payload, long longValue) {
        this.variant = 1;
        this.longValue = longValue;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                return AndroidPreference.LongPrimitive.putValue((String) this.payload, this.longValue, (SharedPreferences.Editor)p1);
            default:
                return ScrollDanmakuAdmission.admitDanmaku(this.longValue, (k_2) this.payload, (FixedSpeedScrollDanmaku)p1);
        }
    }
}
