/*
 * Adapts a one-argument callback for three preference dialogs. invoke unboxes its argument to
 * boolean, long or int according to caseIndex, then forwards it with the stored enabled, label and
 * pref values to the matching PreferenceKt lambda.
 */
package com.tortaza.easybangumi4.ui.common;

import com.tortaza.easybangumi4.base.preferences.Preference;

// Shared lambda body; caseIndex selects which call invoke makes.
public final class PreferenceChangeListener implements yb.l_2 {
    public final int caseIndex;
    public final jc.c_2 enabled;
    public final Preference label;
    public final yb.l_2 pref;

    public PreferenceChangeListener(jc.c_2 enabled, Preference label, yb.l_2 pref, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = enabled;
        this.label = label;
        this.pref = pref;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match the case: Class.cast throws ClassCastException for the wrong
        // wrapper type, and a null argument throws NullPointerException on unboxing. For example,
        // case 1 given an Integer fails instead of widening it to long.
        switch (this.caseIndex) {
            case 0:
                return PreferenceKt.SwitchPreferenceWithDialog$lambda$27$lambda$18(this.enabled, this.label, this.pref, Boolean.class.cast(obj).booleanValue());
            case 1:
                return PreferenceKt.DoublePreferenceWithDialog$lambda$20$lambda$11(this.enabled, this.label, this.pref, Long.class.cast(obj).longValue());
            default:
                return PreferenceKt.SliderPreferenceWithDialog$lambda$34$lambda$25(this.enabled, this.label, this.pref, Integer.class.cast(obj).intValue());
        }
    }
}
