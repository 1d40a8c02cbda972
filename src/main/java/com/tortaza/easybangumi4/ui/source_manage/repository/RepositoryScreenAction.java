/*
 * Turns one of three screen actions into a no-argument call, with caseIndex choosing which:
 * dismissing or showing a dialog through a MutableState, or navigating up through a
 * NavHostController.
 */
package com.tortaza.easybangumi4.ui.source_manage.repository;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.v2.ui.source.SourceManagerV2Kt;

import kotlin.jvm.functions.Function0;

/**
 * navController holds a MutableState for cases 0 and 1 and a NavHostController only for other values. The stored object
 * must match caseIndex.
 */
public final class RepositoryScreenAction implements Function0<Object> {

    /**
     * Values 0 and 1 pick dismiss and show, while 2 and any other value, including negative ones,
     * fall to navigateUp.
     */
    public final int caseIndex;
    public final Object navController;

    public RepositoryScreenAction(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = obj;
    }

    @Override
    public final Object invoke() {
        // The cast happens here, not in the constructor, so a wrong pairing is only detected when
        // the action fires.
        switch (this.caseIndex) {
            case 0:
                return SourceManagerV2Kt.dismissDialog((MutableState) this.navController);
            case 1:
                return SourceManagerV2Kt.showDialog((MutableState) this.navController);
            default:
                return SourceManagerV2Kt.navigateUp((NavHostController) this.navController);
        }
    }
}
