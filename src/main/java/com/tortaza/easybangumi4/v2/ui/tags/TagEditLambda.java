/*
 * Forwards a string argument with one captured value. Kind 0 treats the value as a MutableState
 * for CartoonTagV2Kt.onTextChange, and any other kind treats it as a CartoonTagViewModel for
 * addTag.
 */
package com.tortaza.easybangumi4.v2.ui.tags;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.ui.tags.CartoonTagViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Tag text lambda capturing one value; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class TagEditLambda implements Function1<Object, Object> {
    public final int kind;
    public final Object arg;

    public TagEditLambda(Object value, int kind) {
        this.kind = kind;
        this.arg = value;
    }

    @Override
    public final Object invoke(Object arg0) {
        // The argument is cast to String in both branches, so a non-string input throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return CartoonTagV2Kt.onTextChange((MutableState) this.arg, (String) arg0);
            default:
                return CartoonTagV2Kt.addTag((CartoonTagViewModel) this.arg, (String) arg0);
        }
    }
}
