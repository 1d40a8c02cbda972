/*
 * Gives the DLNA playing view model six no-argument actions, one per selector. Each is a DlnaV2Kt
 * function that receives the captured view model.
 */
package com.tortaza.easybangumi4.ui.dlna;

import com.tortaza.easybangumi4.v2.ui.dlna.DlnaV2Kt;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaPlayingAction implements kotlin.jvm.functions.Function0<Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ DlnaPlayingViewModel viewModel;

    public /* synthetic */ DlnaPlayingAction(DlnaPlayingViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 maps to onPlayingPageAction, 1 through 4 map to the first through fourth
        // playing actions, and 5 or any unlisted value maps to the fifth.
        switch (this.selector) {
            case 0: return DlnaV2Kt.onPlayingPageAction(this.viewModel);
            case 1: return DlnaV2Kt.playingActionFirst(this.viewModel);
            case 2: return DlnaV2Kt.playingActionSecond(this.viewModel);
            case 3: return DlnaV2Kt.playingActionThird(this.viewModel);
            case 4: return DlnaV2Kt.playingActionFourth(this.viewModel);
            default: return DlnaV2Kt.playingActionFifth(this.viewModel);
        }
    }
}
