/*
 * Holds one argument and, depending on caseIndex, either forwards a new string with a z0_2 holder
 * to the dialog's text-change handler or compares a stored RepositoryInfo against the one passed
 * in.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository;

import androidx.compose.runtime.z0_2;

import com.tortaza.easybangumi4.plugin.source.repository.RepositoryInfo;

import yb.l_2;

public final class RepositoryItemCombiner implements l_2 {

    public final int caseIndex;
    /**
     * Its required type depends on caseIndex: z0_2 for 0 and RepositoryInfo otherwise, and a
     * mismatch only surfaces as a ClassCastException at invoke.
     */
    public final Object arg;

    public RepositoryItemCombiner(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseIndex) {
            case 0:
                return RepositoryManageDialogKt$RepositoryManageDialog$2.onTextChange((z0_2) this.arg, (String) p0);
            default:
                return RepositoryManageViewModel.isSameRepository((RepositoryInfo) this.arg, (RepositoryInfo) p0);
        }
    }
}
