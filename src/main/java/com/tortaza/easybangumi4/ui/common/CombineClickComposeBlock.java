/*
 * Stores the arguments of one of two composable calls,
 * CombineClickIconButtonKt.CombineClickIconButton for case 0 or
 * PreferenceKt.ClickableTextPrefWidget for case 1. It replays that call when invoke receives a
 * composer and an int. The two ob.b_2 fields and extraArg carry different types in each case, so
 * invoke casts them back according to caseIndex.
 */
package com.tortaza.easybangumi4.ui.common;

// Shared composable restart lambda; caseIndex selects which call invoke makes.
public final class CombineClickComposeBlock implements yb.p {
    public final int caseIndex;
    public final androidx.compose.ui.q_2 modifier;
    public final yb.p content;
    /**
     * Holds onClick as yb.a_2 in case 0 and firstSlot as yb.p in case 1; secondAction likewise
     * holds onLongClick or secondSlot.
     */
    public final ob.b_2 firstAction;
    public final ob.b_2 secondAction;
    public final boolean enabled;
    /**
     * Holds interactionSource in case 0 and the yb.l_2 callback in case 1.
     */
    public final Object extraArg;
    public final int changed;
    public final int defaults;

    /**
     * Builds case 1 for ClickableTextPrefWidget, and invoke forwards these arguments in this same
     * order.
     */
    public CombineClickComposeBlock(androidx.compose.ui.q_2 modifier, yb.p content, yb.p firstSlot, yb.p secondSlot,
            boolean enabled, yb.l_2 callback, int changed, int defaults) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.content = content;
        this.firstAction = firstSlot;
        this.secondAction = secondSlot;
        this.enabled = enabled;
        this.extraArg = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two constructors set caseIndex only to 0 or 1, and any value other than 0 takes the
        // default branch.
        switch (this.caseIndex) {
            case 0:
                {
                    // These casts to yb.a_2 succeed only when the case 0 constructor filled the
                    // two fields.
                    yb.a_2 onClick = (yb.a_2) this.firstAction;
                    yb.a_2 onLongClick = (yb.a_2) this.secondAction;
                    androidx.compose.foundation.interaction.l_2 interactionSource =
                            (androidx.compose.foundation.interaction.l_2) this.extraArg;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return CombineClickIconButtonKt.CombineClickIconButton(onClick, onLongClick, this.modifier,
                            this.enabled, interactionSource, this.content, this.changed, this.defaults, composer, force);
                }
            default:
                {
                    yb.p firstSlot = (yb.p) this.firstAction;
                    yb.p secondSlot = (yb.p) this.secondAction;
                    yb.l_2 callback = (yb.l_2) this.extraArg;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return PreferenceKt.ClickableTextPrefWidget(this.modifier, this.content, firstSlot, secondSlot,
                            this.enabled, callback, this.changed, this.defaults, composer, force);
                }
        }
    }

    /**
     * Builds case 0; invoke hands these to CombineClickIconButton in the same order, followed by
     * changed, defaults, the composer and the int.
     */
    public CombineClickComposeBlock(yb.a_2 onClick, yb.a_2 onLongClick, androidx.compose.ui.q_2 modifier,
            boolean enabled, androidx.compose.foundation.interaction.l_2 interactionSource, yb.p content, int changed,
            int defaults) {
        this.caseIndex = 0;
        this.firstAction = onClick;
        this.secondAction = onLongClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.extraArg = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
