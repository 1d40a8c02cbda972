/*
 * Turns a single-argument callback into a call on a captured StarViewModel, with classId choosing
 * the target. Ids 0 and 1 take a String value; every other id takes a CartoonInfo.
 */
package com.tortaza.easybangumi4.ui.main.star;

import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import kotlin.jvm.functions.Function1;

// Groups single-argument view-model callbacks; classId selects which one runs.
public final class StarViewModelCallback implements Function1<Object, Object> {
    public final int classId;
    public final StarViewModel viewModel;

    public StarViewModelCallback(StarViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Id 2 routes a grid selection. Every remaining id, including negative ones, goes to the
        // general cartoon selection.
        switch (this.classId) {
            case 0:
                return StarV2Kt.onFirstTextChange(this.viewModel, (String) value);
            case 1:
                return StarV2Kt.onSecondTextChange(this.viewModel, (String) value);
            case 2:
                return StarV2Kt.onGridCartoonSelect(this.viewModel, (CartoonInfo) value);
            default:
                return StarV2Kt.onCartoonSelect(this.viewModel, (CartoonInfo) value);
        }
    }
}
