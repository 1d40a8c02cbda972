/*
 * Captures one boolean flag and applies it on invoke in the body that variant selects. Variant 0
 * decodes a stored String through HeKVPreferenceStore.deserializeBoolean, and 1 tests a
 * CartoonInfo with CartoonUpdateController.matchesUpdateFlag. Variant 2 sets selected semantics,
 * and any other value sets toggle semantics, on a SemanticsPropertyReceiver through
 * BoundMediaV2Kt.
 */
package com.tortaza.easybangumi4.base.preferences.hekv;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.tortaza.easybangumi4.cartoon.CartoonUpdateController;
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.v2.ui.playback.BoundMediaV2Kt;

import kotlin.jvm.functions.Function1;

public final class BooleanPreferenceFunction implements Function1<Object, Object> {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * Whichever call runs receives this value unchanged. For variant 0 it is passed next to the
     * String being decoded.
     */
    public final boolean flag;

    public BooleanPreferenceFunction(boolean flag, int variant) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                return HeKVPreferenceStore.deserializeBoolean((String)p1, this.flag);
            case 1:
                return CartoonUpdateController.matchesUpdateFlag(this.flag, (CartoonInfo)p1);
            case 2:
                return BoundMediaV2Kt.selectedSemantics(this.flag, (SemanticsPropertyReceiver)p1);
            default:
                return BoundMediaV2Kt.toggleSemantics(this.flag, (SemanticsPropertyReceiver)p1);
        }
    }
}
