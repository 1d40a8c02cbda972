/*
 * Receives the new checked value for a CartoonTag and forwards it, with the tag and the shared
 * selection list, to EasyDialogKt.onTagCheckedChange.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;

public final class TagToggleCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int variant;
    public final androidx.compose.runtime.snapshots.SnapshotStateList selection;
    public final CartoonTag tag;

    public TagToggleCallback(androidx.compose.runtime.snapshots.SnapshotStateList selection, CartoonTag tag, int variant) {
        this.variant = variant;
        this.selection = selection;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // Unboxes the argument into a primitive boolean, so a null value throws
        // NullPointerException and a non-Boolean throws ClassCastException.
        boolean booleanValue = (Boolean) value;
        androidx.compose.runtime.snapshots.SnapshotStateList selection = this.selection;
        CartoonTag tag = this.tag;
        // Every variant calls the same helper.
        switch (variant) {
            case 0:
                return EasyDialogKt.onTagCheckedChange(selection, tag, booleanValue);
            default:
                return EasyDialogKt.onTagCheckedChange(selection, tag, booleanValue);
        }
    }
}
