/*
 * Relays reorder events to a SourceViewModel: caseIndex 0 takes two c_2 values and any other value
 * takes two Integer indices, each pair passed on in order.
 */
package com.tortaza.easybangumi4.ui.source_manage.source;

import org.burnoutcrew.reorderable.c_2;

import yb.p;

public final class SourceMoveHandler implements p {

    public final int caseIndex;
    public final SourceViewModel viewModel;

    public SourceMoveHandler(SourceViewModel sourceViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = sourceViewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.caseIndex) {
            case 0:
                return SourceKt.onItemMove(this.viewModel, (c_2) p0, (c_2) p1);
            default:
                // Both arguments must be non-null Integers here, since they are unboxed.
                return SourceKt.onIndexMove(this.viewModel, ((Integer) p0).intValue(), ((Integer) p1).intValue());
        }
    }
}
