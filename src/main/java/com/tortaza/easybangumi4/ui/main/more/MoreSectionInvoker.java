package com.tortaza.easybangumi4.ui.main.more;

import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.v2.ui.more.MoreV2Kt;

import kotlin.jvm.functions.Function0;

// Groups the "more" screen entry actions; classId selects which one runs.
public final class MoreSectionInvoker implements Function0<Object> {
    public final int classId;
    public final NavHostController navController;

    public MoreSectionInvoker(NavHostController navController, int classId) {
        this.classId = classId;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Any classId outside 0..11, including a negative one, falls to the default and runs
        // MoreV2Kt.openSeventhEntry, so an unknown id never throws here.
        switch (this.classId) {
            // Ids 0 to 5 are the first More page's entries (source manage, tag manage, backup and
            // store, local download, setting, about), which open the same pages from MoreV2Kt; 6
            // to 11 are MoreV2's. Renumbering a case changes which entry every creator opens.
            case 0:
                return MoreV2Kt.openFirstEntry(this.navController);
            case 1:
                return MoreV2Kt.openThirdEntry(this.navController);
            case 2:
                return MoreV2Kt.openFourthEntry(this.navController);
            case 3:
                return MoreV2Kt.openFifthEntry(this.navController);
            case 4:
                return MoreV2Kt.openSixthEntry(this.navController);
            case 5:
                return MoreV2Kt.openSeventhEntry(this.navController);
            case 6:
                return MoreV2Kt.openFirstEntry(this.navController);
            case 7:
                return MoreV2Kt.openSecondEntry(this.navController);
            case 8:
                return MoreV2Kt.openThirdEntry(this.navController);
            case 9:
                return MoreV2Kt.openFourthEntry(this.navController);
            case 10:
                return MoreV2Kt.openFifthEntry(this.navController);
            case 11:
                return MoreV2Kt.openSixthEntry(this.navController);
            default:
                return MoreV2Kt.openSeventhEntry(this.navController);
        }
    }
}
