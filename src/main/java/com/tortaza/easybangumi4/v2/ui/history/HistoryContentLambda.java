/*
 * Packs the captured history state, header scroll behavior, four Function1 callbacks and an index
 * into one two-argument callback whose invoke() takes a Composer and an Integer flag value. The
 * constructor sets every field once, and invoke() forwards all seven captured values unchanged,
 * followed by its two arguments, to one of two HistoryV2Kt functions chosen by kind.
 */
package com.tortaza.easybangumi4.v2.ui.history;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.ui.main.history.HistoryViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryContentLambda implements Function2<Object, Object, Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final HistoryViewModel.HistoryState state;
    public final TopAppBarScrollBehavior headerScroll;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final Function1 onOpen;
    public final Function1 onClear;
    /**
     * Passed on as a plain int ahead of the Composer; this class never reads or changes it.
     */
    public final int index;

    public HistoryContentLambda(HistoryViewModel.HistoryState state, TopAppBarScrollBehavior headerScroll, Function1 onSelect, Function1 onDelete, Function1 onOpen, Function1 onClear, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.headerScroll = headerScroll;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
        this.onClear = onClear;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        // Kind 0 goes to recomposeHistoryContent; any other value, such as 1 or -1, falls to
        // recomposeHistoryList with the same arguments in the same order.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj0;
                int changedFlags = (Integer) obj1;
                return HistoryV2Kt.recomposeHistoryContent(state, headerScroll, onSelect, onDelete, onOpen, onClear, index, composer, changedFlags);
            default:
                Composer listComposer = (Composer) obj0;
                int listChangedFlags = (Integer) obj1;
                return HistoryV2Kt.recomposeHistoryList(state, headerScroll, onSelect, onDelete, onOpen, onClear, index, listComposer, listChangedFlags);
        }
    }
}
