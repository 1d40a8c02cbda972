/*
 * Keeps the arguments of PreferenceKt.PreferenceItem (case 0) or WhitePageKt.WhitePageLoading
 * (case 1) and replays that call when invoke gets a composer and an int. widget and
 * iconAnimationSpec are typed Object because each case stores different types in them.
 */
package com.tortaza.easybangumi4.ui.common;

// Shared composable restart lambda; caseIndex selects which call invoke makes.
public final class PreferenceComposeBlock implements yb.p {
    public final int caseIndex;
    public final androidx.compose.ui.q_2 modifier;
    public final Object widget;
    /**
     * Holds the yb.l_2 callback in case 0 and a String indicator in case 1.
     */
    public final Object iconAnimationSpec;
    public final long loadOnLongClick;
    public final yb.p label;
    /**
     * In both cases, dialog and enabled are forwarded as the two ints just before the composer,
     * and loadOnLongClick is always the fourth argument.
     */
    public final int dialog;
    public final int enabled;

    /**
     * Builds case 1; widget stays an Object and reaches WhitePageLoading without a cast.
     */
    public PreferenceComposeBlock(androidx.compose.ui.q_2 modifier, Object widget, String iconAnimationSpec,
            long loadOnLongClick, yb.p label, int dialog, int enabled) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.widget = widget;
        this.iconAnimationSpec = iconAnimationSpec;
        this.loadOnLongClick = loadOnLongClick;
        this.label = label;
        this.dialog = dialog;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                {
                    yb.p content = (yb.p) this.widget;
                    yb.l_2 callback = (yb.l_2) this.iconAnimationSpec;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    // PreferenceItem takes label second and the content slot third.
                    return PreferenceKt.PreferenceItem(this.modifier, this.label, content, this.loadOnLongClick,
                            callback, this.dialog, this.enabled, composer, force);
                }
            default:
                {
                    String indicator = (String) this.iconAnimationSpec;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
                    int force = (Integer) obj2;
                    return WhitePageKt.WhitePageLoading(this.modifier, this.widget, indicator, this.loadOnLongClick,
                            this.label, this.dialog, this.enabled, composer, force);
                }
        }
    }

    /**
     * Builds case 0 for PreferenceItem.
     */
    public PreferenceComposeBlock(androidx.compose.ui.q_2 modifier, yb.p label, yb.p widget, long loadOnLongClick,
            yb.l_2 iconAnimationSpec, int dialog, int enabled) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.label = label;
        this.widget = widget;
        this.loadOnLongClick = loadOnLongClick;
        this.iconAnimationSpec = iconAnimationSpec;
        this.dialog = dialog;
        this.enabled = enabled;
    }
}
