package com.tortaza.easybangumi4.ui.source_manage.repository;

import androidx.compose.runtime.z0_2;
import androidx.navigation.x;

import yb.a_2;

/**
 * navController holds a z0_2 for cases 0 and 1 and an x only for other values. The stored object
 * must match caseIndex.
 */
public final class RepositoryScreenAction implements a_2 {

    public final int caseIndex;
    public final Object navController;

    public RepositoryScreenAction(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RepositorySourceKt.dismissDialog((z0_2) this.navController);
            case 1:
                return RepositorySourceKt.showDialog((z0_2) this.navController);
            default:
                return RepositorySourceKt$RepositoryTopAppBar$1.navigateUp((x) this.navController);
        }
    }
}
