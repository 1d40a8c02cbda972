/*
 * Captures a Set and on invoke combines it with the argument in the call that variant picks.
 * Variants 0 and 1 decode a String with deserializeStringSet in HeKVPreferenceStore or
 * MMKVPreferenceStore respectively. Any other value passes a List to
 * CartoonDownloadReqController.filterRequests.
 */
package com.tortaza.easybangumi4.base.preferences.hekv;

import com.tortaza.easybangumi4.base.preferences.mmkv.MMKVPreferenceStore;
import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadReqController;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class PreferenceSetFunction implements Function1<Object, Object> {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * The same Set goes, unchanged, to whichever call runs.
     */
    public final Set keys;

    public PreferenceSetFunction(int variant, Set keys) {
        this.variant = variant;
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                return HeKVPreferenceStore.deserializeStringSet(this.keys, (String)p1);
            case 1:
                return MMKVPreferenceStore.deserializeStringSet(this.keys, (String)p1);
            default:
                return CartoonDownloadReqController.filterRequests(this.keys, (List)p1);
        }
    }
}
