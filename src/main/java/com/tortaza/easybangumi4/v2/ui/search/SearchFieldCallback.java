/*
 * Keyboard-action callback for the search text field that keeps the current text and a change
 * callback. On invoke it casts its argument to a KeyboardActionScope and passes all three to the
 * full header handler for kind 0 or the compact one for any other kind.
 */
package com.tortaza.easybangumi4.v2.ui.search;

public final class SearchFieldCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final kotlin.jvm.functions.Function1 onChange;
    public final String text;

    public SearchFieldCallback(int kind, String text, kotlin.jvm.functions.Function1 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope) {
        // The cast happens before the switch, so an argument of the wrong type fails for every
        // kind.
        androidx.compose.foundation.text.KeyboardActionScope actionScope = (androidx.compose.foundation.text.KeyboardActionScope) scope;
        switch (this.kind) {
            case 0:
                return SearchV2Kt.onHeaderSearchAction(this.onChange, this.text, actionScope);
            default:
                return SearchV2Kt.onCompactHeaderSearchAction(this.onChange, this.text, actionScope);
        }
    }
}
