/*
 * Binds two values to a no-argument yb.a_2 whose invoke makes one of three calls chosen by
 * caseIndex: a MoeSnackBar lambda for case 0 or case 1, and StringEditPreference$text for any
 * other index.
 */
package com.tortaza.easybangumi4.ui.common;

import androidx.compose.runtime.z0_2;

// Shared lambda body; caseIndex selects which call invoke makes.
public final class SnackBarAction implements yb.a_2 {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Both arguments are untyped here, and invoke checks them only by casting.
     */
    public SnackBarAction(Object context, int caseIndex, Object title) {
        this.caseIndex = caseIndex;
        this.firstArg = context;
        this.secondArg = title;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Cases 0 and 1 need a MoeSnackBarData first and a yb.l_2 second, and differ only in
            // which lambda runs.
            case 0:
                return MoeSnackBarKt$MoeSnackBar$1$1$2$1$2.MoeSnackBar$lambda$1$lambda$0$0$7$lambda$6(
                        (MoeSnackBarData) this.firstArg, (yb.l_2) this.secondArg);
            case 1:
                return MoeSnackBarKt$MoeSnackBar$1$1$2$1$2.MoeSnackBar$lambda$1$lambda$0$0$7$lambda$7(
                        (MoeSnackBarData) this.firstArg, (yb.l_2) this.secondArg);
            default:
                // The default case passes the z0_2 value before the String.
                String text = (String) this.firstArg;
                return PreferenceKt$StringEditPreferenceItem$5.StringEditPreference$text((z0_2) this.secondArg, text);
        }
    }
}
