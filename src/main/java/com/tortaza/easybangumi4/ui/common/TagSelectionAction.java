/*
 * Turns a click on a CartoonTag into a call that updates the shared selection list, passing
 * whether the tag was selected when this action was built.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;

public final class TagSelectionAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    /**
     * Captured once at construction; if the tag's state changes later, this action still passes
     * this captured value.
     */
    public final boolean selected;
    public final androidx.compose.runtime.snapshots.SnapshotStateList selection;
    public final CartoonTag tag;

    public TagSelectionAction(boolean selected, androidx.compose.runtime.snapshots.SnapshotStateList selection, CartoonTag tag, int variant) {
        this.variant = variant;
        this.selected = selected;
        this.selection = selection;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        boolean selected = this.selected;
        androidx.compose.runtime.snapshots.SnapshotStateList selection = this.selection;
        CartoonTag tag = this.tag;
        // Both branches call onTagClick identically.
        switch (this.variant) {
            case 0:
                return EasyDialogKt.onTagClick(selection, tag, selected);
            default:
                return EasyDialogKt.onTagClick(selection, tag, selected);
        }
    }
}
