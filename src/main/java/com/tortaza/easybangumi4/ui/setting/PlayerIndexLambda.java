/*
 * Turns an Integer index given to a one-argument callback into a call on one of two player setting
 * handlers, passing the captured list and holder with it.
 */
package com.tortaza.easybangumi4.ui.setting;

import java.util.List;

public final class PlayerIndexLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final List items;
    public final kotlin.Lazy holder;
    public final int mode;

    public PlayerIndexLambda(List items, kotlin.Lazy holder, int mode) {
        this.mode = mode;
        this.items = items;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 selects onItemSelected and every other mode falls to onItemClick; in both, a null
        // argument fails on unboxing.
        switch (this.mode) {
            case 0:
                return PlayerSettingKt.onItemSelected(this.items, this.holder, ((Integer) value).intValue());
            default:
                return PlayerSettingKt.onItemClick(this.items, this.holder, ((Integer) value).intValue());
        }
    }
}
