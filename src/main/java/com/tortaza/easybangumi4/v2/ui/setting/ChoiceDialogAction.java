/*
 * Bundles a callback and a chosen value into a no-argument action. Invoking it hands both to one
 * of two PlayerSettingV2Kt selection helpers, and the kind tag fixed at construction picks which
 * one.
 */
package com.tortaza.easybangumi4.v2.ui.setting;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class ChoiceDialogAction implements Function0<Object> {
    public final Function1 callback;
    public final Object value;
    public final int kind;

    public ChoiceDialogAction(Function1 composeFunction1, Object obj, int i) {
        this.kind = i;
        this.callback = composeFunction1;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 routes to selectOptionFromList; every other kind, including negative ones, falls
        // through to selectOption.
        switch (this.kind) {
            case 0:
                return PlayerSettingV2Kt.selectOptionFromList(this.value, this.callback);
            default:
                return PlayerSettingV2Kt.selectOption(this.value, this.callback);
        }
    }
}
