/*
 * Captures one repository entry, its installed-source counterpart, an enabled flag, an a_2 action
 * and an int flag word. On invoke it passes them, plus the two call arguments, to either the
 * repository item function or its V2 counterpart.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository;

import com.tortaza.easybangumi4.plugin.source.repository.RepositoryEntry;
import com.tortaza.easybangumi4.v2.ui.source.RepositorySourcesV2Kt;

import yb.a_2;
import yb.p;

public final class RepositoryEntryComposable implements p {

    /**
     * Case 0 routes to RepositorySourceKt and every other value to RepositorySourcesV2Kt, so both
     * item variants share this holder.
     */
    public final int caseIndex;
    public final a_2 action;
    public final RepositoryEntry entry;
    public final boolean enabled;
    public final int changedFlags;
    public final RepositorySourceViewModel.InstalledSource source;

    public RepositoryEntryComposable(RepositoryEntry repositoryEntry, RepositorySourceViewModel.InstalledSource installedSource, boolean enabled, a_2 action, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.entry = repositoryEntry;
        this.source = installedSource;
        this.enabled = enabled;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 must be a non-null Integer, and p0 is cast to i_2 in either branch, so a wrong type
        // fails with ClassCastException before anything is forwarded.
        int intValue = ((Integer) p1).intValue();
        switch (this.caseIndex) {
            case 0:
                return RepositorySourceKt.repositorySourceItemRestart(this.entry, this.source, this.enabled, this.action, this.changedFlags, (androidx.compose.runtime.i_2) p0, intValue);
            default:
                return RepositorySourcesV2Kt.repositorySourceV2ItemRestart(this.entry, this.source, this.enabled, this.action, this.changedFlags, (androidx.compose.runtime.i_2) p0, intValue);
        }
    }
}
