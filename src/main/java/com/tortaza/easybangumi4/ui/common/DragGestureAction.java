/*
 * Supplies default no-argument callbacks for drag gestures, the scroll-to-top button and the blank
 * page, with the variant passed in choosing which one.
 */
package com.tortaza.easybangumi4.ui.common;

public final class DragGestureAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;

    public DragGestureAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // No field besides variant is read, so each instance is a fixed default; values above 4 or
        // below 0 give WhitePageKt.defaultClick.
        switch (this.variant) {
            case 0:
                return EasyDragGestureKt.defaultOnDragEnd();
            case 1:
                return EasyDragGestureKt.defaultOnDragCancel();
            case 2:
                return FastScrollToTopFabKt.defaultGridAction();
            case 3:
                return FastScrollToTopFabKt.defaultStaggeredGridAction();
            case 4:
                return FastScrollToTopFabKt.defaultListAction();
            default:
                return WhitePageKt.defaultClick();
        }
    }
}
