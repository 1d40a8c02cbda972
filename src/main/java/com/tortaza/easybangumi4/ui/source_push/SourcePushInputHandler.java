/*
 * Routes one input to a SourcePushViewModel: with caseIndex 0 the argument is a String handed to
 * onInputChange, and otherwise it is a Uri handed to onFileSelected.
 */
package com.tortaza.easybangumi4.ui.source_push;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class SourcePushInputHandler implements Function1<Object, Object> {

    public final int caseIndex;
    public final SourcePushViewModel viewModel;

    public SourcePushInputHandler(SourcePushViewModel sourcePushViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = sourcePushViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast depends on caseIndex alone, so a String reaching a nonzero instance fails with
        // ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return SourcePushViewModel.onInputChange(this.viewModel, (String) p0);
            default:
                return SourcePushViewModel.onFileSelected(this.viewModel, (Uri) p0);
        }
    }
}
