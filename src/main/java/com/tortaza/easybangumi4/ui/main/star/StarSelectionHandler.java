package com.tortaza.easybangumi4.ui.main.star;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import com.tortaza.easybangumi4.v2.ui.star.StarListV1CopyV2Kt;

import kotlin.jvm.functions.Function1;

// Groups capture-free single-argument callbacks; classId selects which one runs.
public final class StarSelectionHandler implements Function1<Object, Object> {
    public final int classId;

    /**
     * Nothing is captured, so the id alone picks the behaviour; every id but 0 computes an item
     * span from a LazyGridItemSpanScope value.
     */
    public StarSelectionHandler(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return StarViewModel.applyLabel((String) value);
            default:
                return StarListV1CopyV2Kt.gridItemSpan((LazyGridItemSpanScope) value);
        }
    }
}
