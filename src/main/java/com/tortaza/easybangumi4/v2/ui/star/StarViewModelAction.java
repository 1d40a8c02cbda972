/*
 * Binds a StarViewModel to one no-argument action picked by kind. Kind 0 dismisses the dialog, 1
 * exits selection and any other kind refreshes.
 */
package com.tortaza.easybangumi4.v2.ui.star;

import com.tortaza.easybangumi4.ui.main.star.StarViewModel;

public final class StarViewModelAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final StarViewModel model;

    public StarViewModelAction(StarViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // A kind such as 2, 5 or -1 reaches onStarRefresh, because only 0 and 1 have their own
        // branches.
        switch (this.kind) {
            case 0 -> {
                return StarV2Kt.onStarDialogDismiss(this.model);
            }
            case 1 -> {
                return StarV2Kt.onSelectionExit(this.model);
            }
            default -> {
                return StarV2Kt.onStarRefresh(this.model);
            }
        }
    }
}
