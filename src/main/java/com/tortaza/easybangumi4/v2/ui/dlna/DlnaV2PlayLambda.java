/*
 * Adapts a two-argument callback to one of two view-model actions, with the view model and the
 * cartoon captured at construction. For caseIndex 0, the arguments are treated as a
 * PlayLineWrapper and an Episode and passed to DlnaV2Kt.playEpisode. For any other index, they are
 * treated as a String and a Boolean and passed to DlnaV2Kt.onStarChange.
 */
package com.tortaza.easybangumi4.v2.ui.dlna;

import androidx.lifecycle.ViewModel;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;

import kotlin.jvm.functions.Function2;

public final class DlnaV2PlayLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final CartoonInfo info;
    /**
     * Typed only as ViewModel. invoke casts it to CartoonPlayViewModel or DetailedViewModel
     * depending on the case, so it must match caseIndex or a ClassCastException follows.
     */
    public final ViewModel viewModel;

    public DlnaV2PlayLambda(ViewModel viewModel, CartoonInfo cartoonInfo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.info = cartoonInfo;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unitA;
        switch (this.caseIndex) {
            case 0:
                unitA = DlnaV2Kt.playEpisode((CartoonPlayViewModel) this.viewModel, this.info, (PlayLineWrapper) p1, (Episode) p2);
                break;
            default:
                unitA = DlnaV2Kt.onStarChange((DetailedViewModel) this.viewModel, this.info, (String) p1, ((Boolean) p2).booleanValue());
                break;
        }
        return unitA;
    }
}
