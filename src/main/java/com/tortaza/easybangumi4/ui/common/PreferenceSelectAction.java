/*
 * Wraps one state holder in no-argument actions that open or close the preference dialogs, with
 * the variant choosing which.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.runtime.z0_2;

public final class PreferenceSelectAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final z0_2 state;

    public PreferenceSelectAction(z0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        z0_2 state = this.state;
        // Variants 1 and 2 show and hide the edit dialog, 3 and 4 the long edit dialog, 5 shows
        // the select dialog and every value outside 0 to 5 hides it; 0 dismisses the string select
        // dialog.
        switch (this.variant) {
            case 0:
                return PreferenceKt$StringSelectPreferenceItem$6.dismissDialog(state);
            case 1:
                return PreferenceKt.showEditDialog(state);
            case 2:
                return PreferenceKt.hideEditDialog(state);
            case 3:
                return PreferenceKt.showLongEditDialog(state);
            case 4:
                return PreferenceKt.hideLongEditDialog(state);
            case 5:
                return PreferenceKt.showSelectDialog(state);
            default:
                return PreferenceKt.hideSelectDialog(state);
        }
    }
}
