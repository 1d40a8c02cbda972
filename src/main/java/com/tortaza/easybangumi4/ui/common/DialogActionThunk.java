/*
 * Holds one stored callback and, when invoked with no arguments, routes it to a helper picked by
 * the variant number given at construction; the helpers belong to the dialog, scroll-to-top
 * button, selection app bar, action and blank-page code.
 */
package com.tortaza.easybangumi4.ui.common;

public final class DialogActionThunk implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final kotlin.jvm.functions.Function0 action;

    public DialogActionThunk(int variant, kotlin.jvm.functions.Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function0 action = this.action;
        // Variants 0 through 4 all go to EasyDialogKt.invokeDismiss; 5 to 9 each have their own
        // helper, and any other number, negative ones included, falls to WhitePageKt.invokeClick.
        switch (this.variant) {
            case 0:
                return EasyDialogKt.invokeDismiss(action);
            case 1:
                return EasyDialogKt.invokeDismiss(action);
            case 2:
                return EasyDialogKt.invokeDismiss(action);
            case 3:
                return EasyDialogKt.invokeDismiss(action);
            case 4:
                return EasyDialogKt.invokeDismiss(action);
            case 5:
                return FastScrollToTopFabKt.invokeClick(action);
            case 6:
                return SelectionTopAppBarKt.invokeClick(action);
            case 7:
                return SelectionTopAppBarKt.invokeLeadingAction(action);
            case 8:
                return SelectionTopAppBarKt.invokeTrailingAction(action);
            case 9:
                return ActionKt.invokeAction(action);
            default:
                return WhitePageKt.invokeClick(action);
        }
    }
}
