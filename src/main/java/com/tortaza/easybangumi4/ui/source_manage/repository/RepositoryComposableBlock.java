/*
 * Bundles a g4_2 value and an int flag word so that a later two-argument invoke can forward them,
 * along with the caller's two arguments, to one of two top-app-bar functions chosen by caseIndex.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository;

import androidx.compose.material3.g4_2;

import com.tortaza.easybangumi4.ui.source_manage.source.SourceKt;

import yb.p;

public final class RepositoryComposableBlock implements p {

    /**
     * Only 0 selects the repository top bar; every other value, not just 1, selects the source top
     * bar.
     */
    public final int caseIndex;
    public final g4_2 state;
    public final int changedFlags;

    public RepositoryComposableBlock(g4_2 state, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Unboxing throws if p1 is null or not an Integer.
        int intValue = ((Integer) p1).intValue();
        switch (this.caseIndex) {
            case 0:
                return RepositorySourceKt.repositoryTopAppBarRestart(this.state, this.changedFlags, (androidx.compose.runtime.i_2) p0, intValue);
            default:
                return SourceKt.sourceTopAppBarRestart(this.state, this.changedFlags, (androidx.compose.runtime.i_2) p0, intValue);
        }
    }
}
