/*
 * Wraps a view-model action in a one-argument callback chosen by caseIndex. Index 0 forwards an
 * int to DlnaV2Kt.selectPlayLine, and every other index forwards a DisposableEffectScope to
 * DlnaV2Kt.disposePlayer; invoke returns that call's result.
 */
package com.tortaza.easybangumi4.v2.ui.dlna;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.ViewModel;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.dlna.DlnaPlayingViewModel;

import kotlin.jvm.functions.Function1;

/**
 * caseIndex 0 needs a CartoonPlayViewModel and an Integer argument. Any other index needs a
 * DlnaPlayingViewModel and a DisposableEffectScope argument, otherwise invoke throws ClassCastException.
 */
public final class DlnaV2StateLambda implements Function1<Object, Object> {
    public final int caseIndex;
    public final ViewModel viewModel;

    public DlnaV2StateLambda(ViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Object unitA;
        switch (this.caseIndex) {
            case 0:
                // The Integer is unboxed here, so a null argument throws NullPointerException
                // before selectPlayLine is reached.
                unitA = DlnaV2Kt.selectPlayLine((CartoonPlayViewModel) this.viewModel, ((Integer) p1).intValue());
                break;
            default:
                // The scope is forwarded exactly as received, and this class adds no cleanup step
                // of its own around the call.
                unitA = DlnaV2Kt.disposePlayer((DlnaPlayingViewModel) this.viewModel, (DisposableEffectScope) p1);
                break;
        }
        return unitA;
    }
}
