/*
 * Captures a title, a subtitle, a play screen's EnterData and an int into a two-argument callback
 * that takes a Composer and an Integer flag value. Kind 0 forwards all six values to
 * recomposeLegacyPlay, and any other kind forwards them to recomposeLegacyDetail, in the same
 * order.
 */
package com.tortaza.easybangumi4.v2.ui.legacy;

import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;

import kotlin.jvm.functions.Function2;

public final class LegacyScreenLambda implements Function2<Object, Object, Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final String title;
    public final String subtitle;
    public final CartoonPlayViewModel.EnterData enterData;
    /**
     * Passed to the adapter ahead of the Composer and kept separate from the flag value that
     * invoke() receives.
     */
    public final int changed;

    public LegacyScreenLambda(String title, String subtitle, CartoonPlayViewModel.EnterData enterData, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.enterData = enterData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        // Only 0 selects the play adapter; 1, 2 or -1 all reach the detail adapter.
        switch (kind) {
            case 0:
                Composer showSuccess = (Composer) obj0;
                int paginatedList = (Integer) obj1;
                return LegacyScreenAdaptersKt.recomposeLegacyPlay(title, subtitle, enterData, changed, showSuccess, paginatedList);
            default:
                Composer emptyState = (Composer) obj0;
                int splitInfo = (Integer) obj1;
                return LegacyScreenAdaptersKt.recomposeLegacyDetail(title, subtitle, enterData, changed, emptyState, splitInfo);
        }
    }
}
