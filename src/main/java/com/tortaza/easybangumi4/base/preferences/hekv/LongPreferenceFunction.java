/*
 * Captures one long and on invoke passes it, with the argument, to the call that variant selects.
 * Variant 0 decodes a String through HeKVPreferenceStore.deserializeLong, and 1 calls
 * CartoonCardKt.drawBackground on an e_2. Variant 2 calls V2IconKt.drawContentWithTint on a c_2.
 */
package com.tortaza.easybangumi4.base.preferences.hekv;

import com.tortaza.easybangumi4.ui.common.CartoonCardKt;
import com.tortaza.easybangumi4.v2.ui.component.V2IconKt;
import com.tortaza.easybangumi4.v2.ui.story.LocalLibraryV2Kt;

import draw.c_2;
import draw.e_2;

import yb.l_2;

public final class LongPreferenceFunction implements l_2 {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final long longValue;

    public LongPreferenceFunction(long longValue, int variant) {
        this.variant = variant;
        this.longValue = longValue;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                return HeKVPreferenceStore.deserializeLong(this.longValue, (String)p1);
            case 1:
                return CartoonCardKt.drawBackground(this.longValue, (e_2)p1);
            case 2:
                return V2IconKt.drawContentWithTint(this.longValue, (c_2)p1);
            // Variant 3, any higher value and any negative value reach
            // LocalLibraryV2Kt.drawBackground with an e_2.
            default:
                return LocalLibraryV2Kt.drawBackground(this.longValue, (e_2)p1);
        }
    }
}
