package com.tortaza.easybangumi4.ui.source_push;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.v2.ui.source.SourcePushV2Kt;

import kotlin.jvm.functions.Function0;

/**
 * viewModel is typed Object because the last case holds an x. Cases 0 to 4 require a
 * SourcePushViewModel; any other caseIndex casts it to NavHostController and navigates up.
 */
public final class SourcePushActionLambda implements Function0<Object> {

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
                return SourcePushV2Kt.onPushClick((SourcePushViewModel) this.viewModel);
            case 1:
                return SourcePushV2Kt.onOptionClick((SourcePushViewModel) this.viewModel);
            case 2:
                return SourcePushV2Kt.onConfirm((SourcePushViewModel) this.viewModel);
            case 3:
                return SourcePushV2Kt.onDismiss((SourcePushViewModel) this.viewModel);
            case 4:
                return SourcePushV2Kt.onDialogDismiss((SourcePushViewModel) this.viewModel);
            default:
                return SourcePushV2Kt.navigateUp((NavHostController) this.viewModel);
        }
    }
}
