/*
 * Adapts a one-argument callback to three helpers, casting the stored target and the incoming
 * value to the types each helper expects according to variant.
 */
package com.tortaza.easybangumi4.ui.common;

import java.util.List;

public final class GestureCallback implements yb.l_2 {
    public final int variant;
    public final Object target;

    public GestureCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Mismatched types throw ClassCastException at the cast; variants other than 0 and 1 read
        // value as an Integer index into the target list.
        switch (this.variant) {
            case 0:
                return EasyDragGestureKt$detectHorizontalDragGesturesWithDown$6.handleDrag((yb.p) this.target,
                        (androidx.compose.ui.input.pointer.n_2) value);
            case 1:
                return PreferenceKt$BooleanPreferenceItem$2.onCheckedChange((yb.l_2) this.target, (Boolean) value);
            default:
                return PreferenceKt.itemLabelAt((Integer) value, (List) this.target);
        }
    }
}
