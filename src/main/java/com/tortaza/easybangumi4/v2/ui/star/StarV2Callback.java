/*
 * Dispatches a single-argument callback on the star screen, with two captured values whose types
 * depend on kind. Kind 0 handles a keyboard action with a Function1 and a String. Kinds 1 and 2
 * pair a StarViewModel with a MainViewModel for a selection effect or with a State for page
 * changes. Any other kind passes a tag list to onTagsChanged with a ChangeTag dialog state.
 */
package com.tortaza.easybangumi4.v2.ui.star;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.DisposableEffectScope;

import com.tortaza.easybangumi4.ui.main.MainViewModel;
import com.tortaza.easybangumi4.ui.main.star.StarViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StarV2Callback implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Parameters arrive as first, kind, second, so a caller that swaps first and second still
     * compiles and fails only with a ClassCastException inside invoke.
     */
    public StarV2Callback(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts both captured fields and the argument, so each kind relies on the
        // caller pairing it with matching types; kind 2 casts the argument to Integer without
        // unboxing it.
        switch (this.kind) {
            case 0 -> {
                return StarV2Kt.onSearchImeAction((kotlin.jvm.functions.Function1)this.first, (String)this.second, (KeyboardActionScope)obj);
            }
            case 1 -> {
                return StarV2Kt.starSelectionEffect((StarViewModel)this.first, (MainViewModel)this.second, (DisposableEffectScope)obj);
            }
            case 2 -> {
                return StarV2Kt.onStarPageChange((StarViewModel)this.first, (State)this.second, (Integer)obj);
            }
            default -> {
                return StarV2Kt.onTagsChanged((StarViewModel)this.first, (StarViewModel.DialogState.ChangeTag)this.second, (List)obj);
            }
        }
    }
}
