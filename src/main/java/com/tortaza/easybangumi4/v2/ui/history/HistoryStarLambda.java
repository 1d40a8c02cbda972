/*
 * Wraps a keyword, a FocusRequester, two Function1 callbacks, a Function0 and an int into a
 * two-argument callback that takes a Composer and an Integer flag value. Kind 0 forwards
 * everything to HistoryV2Kt.recomposeHistorySearchHeader, and any other kind forwards it to
 * StarV2Kt.recomposeStarSearchHeader, with the same argument order, so the same captured values
 * can drive either function.
 */
package com.tortaza.easybangumi4.v2.ui.history;

import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryStarLambda implements Function2<Object, Object, Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final String keyword;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final Function1 onStarChange;
    public final Function1 onCoverClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    /**
     * Fixed at construction and passed ahead of the Composer, separately from the flag value that
     * invoke() receives; the two functions get both ints side by side, this one first.
     */
    public final int changed;

    public HistoryStarLambda(String keyword, androidx.compose.ui.focus.FocusRequester focusRequester, Function1 onStarChange, Function1 onCoverClick, kotlin.jvm.functions.Function0 onDismiss, int changed, int kind) {
        this.keyword = keyword;
        this.focusRequester = focusRequester;
        this.onStarChange = onStarChange;
        this.onCoverClick = onCoverClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        // Each branch casts its own arguments, so a null second argument throws
        // NullPointerException while unboxing, before either header function runs.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj0;
                int changedFlags = (Integer) obj1;
                return HistoryV2Kt.recomposeHistorySearchHeader(keyword, focusRequester, onStarChange, onCoverClick, onDismiss, changed, composer, changedFlags);
            default:
                Composer starComposer = (Composer) obj0;
                int starChangedFlags = (Integer) obj1;
                return StarV2Kt.recomposeStarSearchHeader(keyword, focusRequester, onStarChange, onCoverClick, onDismiss, changed, starComposer, starChangedFlags);
        }
    }
}
