/*
 * Maps a list item to its key: caseIndex 0 expects a RepositoryInfo and uses the dialog's
 * repository key, while any other value expects a RepositoryEntry and uses the entry key.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository;

import com.tortaza.easybangumi4.plugin.source.repository.RepositoryEntry;
import com.tortaza.easybangumi4.plugin.source.repository.RepositoryInfo;

import yb.l_2;

public final class RepositoryItemMapper implements l_2 {

    public final int caseIndex;

    public RepositoryItemMapper(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p0) {
        // Nothing is captured besides caseIndex, so the outcome depends on it and p0 alone.
        switch (this.caseIndex) {
            case 0:
                return RepositoryManageDialogKt$RepositoryManageDialog$2.repositoryKey((RepositoryInfo) p0);
            default:
                return RepositorySourceKt.entryKey((RepositoryEntry) p0);
        }
    }
}
