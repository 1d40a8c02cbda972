package com.tortaza.easybangumi4.ui.source_push;

import androidx.navigation.x;

import yb.a_2;

/**
 * viewModel is typed Object because the last case holds an x. Cases 0 to 4 require a
 * SourcePushViewModel; any other caseIndex casts it to x and navigates up.
 */
public final class SourcePushActionLambda implements a_2 {

    public final int caseIndex;
    public final Object viewModel;

    public SourcePushActionLambda(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return SourcePushKt$SourcePush$1.onPushClick((SourcePushViewModel) this.viewModel);
            case 1:
                return SourcePushKt$SourcePush$1$1$2$1$1.onOptionClick((SourcePushViewModel) this.viewModel);
            case 2:
                return SourcePushKt$SourcePush$3.onConfirm((SourcePushViewModel) this.viewModel);
            case 3:
                return SourcePushKt$SourcePush$6.onDismiss((SourcePushViewModel) this.viewModel);
            case 4:
                return SourcePushKt.onDialogDismiss((SourcePushViewModel) this.viewModel);
            default:
                return SourcePushKt$SourcePush$1$1$1.navigateUp((x) this.viewModel);
        }
    }
}
