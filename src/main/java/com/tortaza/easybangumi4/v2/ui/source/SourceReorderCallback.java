package com.tortaza.easybangumi4.v2.ui.source;

import com.tortaza.easybangumi4.ui.source_manage.source.SourceViewModel;

import kotlin.jvm.functions.Function2;

public final class SourceReorderCallback implements Function2<Object, Object, Object> {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final SourceViewModel viewModel;

    public SourceReorderCallback(SourceViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Kind 0 receives the two reorderable ItemPosition endpoints of a move. Other kinds receive two Integer
     * positions when the drag ends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                org.burnoutcrew.reorderable.ItemPosition from = (org.burnoutcrew.reorderable.ItemPosition) obj;
                org.burnoutcrew.reorderable.ItemPosition to = (org.burnoutcrew.reorderable.ItemPosition) obj2;
                return InstalledSourcesV2Kt.onMove(this.viewModel, from, to);
            default:
                // Both unboxings throw NullPointerException on a null argument.
                int intValue = (Integer) obj;
                int intValue2 = (Integer) obj2;
                return InstalledSourcesV2Kt.onDragEnd(this.viewModel, intValue, intValue2);
        }
    }
}
