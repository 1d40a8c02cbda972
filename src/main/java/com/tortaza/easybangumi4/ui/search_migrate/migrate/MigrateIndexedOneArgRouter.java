/*
 * Captures nothing but a selector and passes the single argument through one of three static
 * functions: dialogKey, onSearchModeSelected or mapKeyword.
 */
package com.tortaza.easybangumi4.ui.search_migrate.migrate;

import com.tortaza.easybangumi4.ui.common.MoeDialogData;
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode;

import yb.l_2;

public final class MigrateIndexedOneArgRouter implements l_2 {
    public final int selector;

    public MigrateIndexedOneArgRouter(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object argument) {
        // Any selector other than 0 or 1 routes to mapKeyword, so a non-String argument there
        // throws ClassCastException.
        switch (this.selector) {
            case 0:
                MoeDialogData dialogData = (MoeDialogData) argument;
                return MigrateKt$MigrateItem$4$6$2.dialogKey(dialogData);
            case 1:
                return MigrateGatherKt.onSearchModeSelected((SearchMode) argument);
            default:
                return MigrateItemViewModel.mapKeyword((String) argument);
        }
    }
}
