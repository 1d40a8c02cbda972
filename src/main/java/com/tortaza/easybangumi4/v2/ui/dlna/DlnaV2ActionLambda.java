/*
 * Turns one DlnaPlayingViewModel action into a callback that takes no arguments. caseIndex, fixed
 * at construction, picks one of six DlnaV2Kt functions, and each is called with the stored model.
 * invoke returns that function's result.
 */
package com.tortaza.easybangumi4.v2.ui.dlna;

import com.tortaza.easybangumi4.ui.dlna.DlnaPlayingViewModel;

import kotlin.jvm.functions.Function0;

public final class DlnaV2ActionLambda implements Function0<Object> {
    public final int caseIndex;
    public final DlnaPlayingViewModel model;

    public DlnaV2ActionLambda(DlnaPlayingViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        Object unitA;
        switch (this.caseIndex) {
            case 0:
                unitA = DlnaV2Kt.navigateBack(this.model);
                break;
            case 1:
                unitA = DlnaV2Kt.refreshDevices(this.model);
                break;
            case 2:
                unitA = DlnaV2Kt.stopCasting(this.model);
                break;
            case 3:
                unitA = DlnaV2Kt.togglePlay(this.model);
                break;
            case 4:
                unitA = DlnaV2Kt.dismiss(this.model);
                break;
            // Covers caseIndex 5 and any value not matched above, so every index outside 0 through
            // 4 runs releaseCast.
            default:
                unitA = DlnaV2Kt.releaseCast(this.model);
                break;
        }
        return unitA;
    }
}
