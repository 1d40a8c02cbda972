/*
 * Packs a value callback and two state holders so a no-argument action can apply an edit, either
 * for a Long edit preference item (variant 0) or for a String edit item (any other variant).
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.runtime.z0_2;

public final class PreferenceEditAction implements yb.a_2 {
    public final int variant;
    public final yb.l_2 onValue;
    public final z0_2 firstState;
    public final z0_2 secondState;

    public PreferenceEditAction(yb.l_2 onValue, z0_2 firstState, z0_2 secondState, int variant) {
        this.variant = variant;
        this.onValue = onValue;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        yb.l_2 onValue = this.onValue;
        z0_2 firstState = this.firstState;
        z0_2 secondState = this.secondState;
        // Both helpers take the same three arguments in the same order, so the variant changes
        // only which item's edit logic runs.
        switch (this.variant) {
            case 0:
                return PreferenceKt$LongEditPreferenceItem$8.applyEdit(onValue, firstState, secondState);
            default:
                return PreferenceKt$StringEditPreferenceItem$5.applyEdit(onValue, firstState, secondState);
        }
    }
}
