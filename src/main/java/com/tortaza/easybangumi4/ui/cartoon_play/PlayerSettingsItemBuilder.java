/*
 * Stores the arguments of a setting item composable and, when invoked with a composer and the
 * changed int, forwards them to the playback settings item (kind 0) or the V2 setting value item
 * (any other kind). Nine values are passed identically. Only extra differs: it is read as a_2 in
 * kind 0 and as a String otherwise, so whoever builds the object must match extra to kind.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.v2.ui.setting.PlayerSettingV2Kt;

import ec.e_2;

import yb.a_2;

/** Composable lambda for a setting item; the kind decides how the extra value is typed. */
public final class PlayerSettingsItemBuilder implements yb.p {
    public final int kind;

    public final String title;

    public final String subtitle;

    public final float ratio;

    public final e_2 option;

    public final int index;

    public final yb.l_2 onSelect;

    /**
     * Untyped so one field serves both kinds. A value of the wrong type throws ClassCastException
     * only at invoke.
     */
    public final Object extra;

    /**
     * firstValue and secondValue come after the callbacks and just before the composer in both
     * targets.
     */
    public final int firstValue;

    public final int secondValue;

    public PlayerSettingsItemBuilder(String title, String subtitle, float ratio, e_2 option, int index, yb.l_2 onSelect, Object extra, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.ratio = ratio;
        this.option = option;
        this.index = index;
        this.onSelect = onSelect;
        this.extra = extra;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                {
                    a_2 onAction = (a_2) this.extra;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return PlayerPlaybackSettingsKt.playbackSettingItem(title, subtitle, ratio, option, index, onSelect, onAction, firstValue, secondValue, composer, changed);
                }
            default:
                {
                    // A null extra casts to String without error and reaches settingValueItem as
                    // null.
                    String extraText = (String) this.extra;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return PlayerSettingV2Kt.settingValueItem(title, subtitle, ratio, option, index, onSelect, extraText, firstValue, secondValue, composer, changed);
                }
        }
    }
}
