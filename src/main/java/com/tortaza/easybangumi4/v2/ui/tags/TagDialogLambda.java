package com.tortaza.easybangumi4.v2.ui.tags;

import androidx.compose.runtime.MutableState;

import com.tortaza.easybangumi4.ui.tags.CartoonTagViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Tag dialog lambda with two captured values; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class TagDialogLambda implements Function0<Object> {
    public final int kind;
    public final Object arg;
    public final Object state;

    public TagDialogLambda(Object value, int kind, Object state) {
        this.kind = kind;
        this.arg = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a Function1 and a MutableState. Any other kind needs a
        // CartoonTagViewModel and a CartoonTagViewModel.Dialog. The casts fail only when invoked,
        // not at construction.
        switch (this.kind) {
            case 0:
                return CartoonTagV2Kt.onConfirm((kotlin.jvm.functions.Function1) this.arg, (MutableState) this.state);
            default:
                return CartoonTagV2Kt.onDialogConfirm((CartoonTagViewModel) this.arg, (CartoonTagViewModel.Dialog) this.state);
        }
    }
}
