package com.tortaza.easybangumi4.ui.common;

import java.util.List;

// Shared lambda body; caseIndex selects which call invoke makes.
public final class LayoutLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The first parameter becomes firstArg and the last becomes secondArg; the middle one picks
     * the case.
     */
    public LayoutLambda(Object conainterPadding, int caseIndex, Object modifier) {
        this.caseIndex = caseIndex;
        this.firstArg = conainterPadding;
        this.secondArg = modifier;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 casts both stored values to Placeable and any other index casts firstArg to List, so
        // the arguments must match the index.
        switch (this.caseIndex) {
            case 0:
                return BackgroundBasedBoxKt.placeLayers(
                        (androidx.compose.ui.layout.Placeable) this.firstArg, (androidx.compose.ui.layout.Placeable) this.secondArg,
                        (androidx.compose.ui.layout.Placeable.PlacementScope) obj);
            default:
                return EasyDialogKt.tagItems(
                        (List) this.firstArg, (androidx.compose.runtime.snapshots.SnapshotStateList) this.secondArg,
                        (androidx.compose.foundation.lazy.LazyListScope) obj);
        }
    }
}
