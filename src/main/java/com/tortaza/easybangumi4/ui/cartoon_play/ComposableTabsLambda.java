/*
 * A two-argument Compose callback that, given a composer and a changed value, re-calls one of
 * three restart functions with the captured enabled flag, label and flags.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import com.tortaza.easybangumi4.v2.ui.component.V2ScrollableTabsKt;
import com.tortaza.easybangumi4.v2.ui.source.InstalledSourcesV2Kt;

public final class ComposableTabsLambda implements yb.p {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final boolean enabled;
    /**
     * Either a yb.l_2 for kinds 0 and 1 or a String for kind 2; each branch casts it accordingly.
     */
    public final Object label;
    public final int flags;

    /**
     * Meant for kinds 0 and 1; a kind of 2 or more here would hand a yb.l_2 to the String cast in
     * the default branch.
     */
    public ComposableTabsLambda(boolean enabled, yb.l_2 label, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.label = label;
        this.flags = flags;
    }

    /**
     * Always builds kind 2 with a String label.
     */
    public ComposableTabsLambda(int flags, String label, boolean enabled) {
        this.kind = 2;
        this.label = label;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: { final yb.l_2 label = (yb.l_2)this.label;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return CartoonDownloadComponentKt.toggleRowRestart(enabled, label, flags, composer, changed); }
            case 1: { final yb.l_2 label = (yb.l_2)this.label;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                return InstalledSourcesV2Kt.toggleRowRestart(enabled, label, flags, composer, changed); }
            default: { final String label = (String)this.label;
                final androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2)p0;
                final int changed = (Integer)p1;
                // tabRestart takes label before enabled, unlike the two toggle rows, which take
                // enabled first.
                return V2ScrollableTabsKt.tabRestart(label, enabled, flags, composer, changed); }
        }
    }
}
