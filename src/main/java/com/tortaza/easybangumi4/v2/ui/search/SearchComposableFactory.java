/*
 * Replays one of three header or migrate-item composables with captured arguments as a
 * two-argument (composer, changed) lambda. The first constructor takes its kind from the caller
 * and serves kinds 0 and 1. Those branches cast the stored values back to a String, a SearchMode,
 * a focus object and an exit callback before calling the header recompose functions. The second
 * constructor fixes kind 2 and reuses the same fields for different data: $info holds a
 * CartoonInfo, $mode a MigrateItemViewModel, and $focusProperties and $onExit hold yb.l_2
 * callbacks. recomposeMigrateItem then reads all of these back.
 */
package com.tortaza.easybangumi4.v2.ui.search;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateItemViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateKt;
import com.tortaza.easybangumi4.ui.search_migrate.search.SearchMode;

public final class SearchComposableFactory implements yb.p {
    public final int $$changed;
    public final boolean $focusedBySelection;
    public final Object $focusProperties;
    public final Object $info;
    public final Object $mode;
    public final yb.l_2 $onActiveModeChange;
    public final ob.b_2 $onExit;
    public final yb.l_2 $onHistoryBoundary;
    public final yb.l_2 $onSourceKeys;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    /**
     * Only kinds 0 and 1 fit this constructor. With any other kind, the default branch casts the
     * stored String and SearchMode to CartoonInfo and MigrateItemViewModel, and those casts throw.
     */
    public SearchComposableFactory(int changed, int kind, androidx.compose.ui.focus.p focusProperties, SearchMode mode, String info, yb.a_2 onExit, yb.l_2 onActiveModeChange, yb.l_2 onHistoryBoundary, yb.l_2 onSourceKeys, boolean focusedBySelection) {
        this.kind = kind;
        this.$info = info;
        this.$mode = mode;
        this.$focusedBySelection = focusedBySelection;
        this.$focusProperties = focusProperties;
        this.$onExit = onExit;
        this.$onActiveModeChange = onActiveModeChange;
        this.$onHistoryBoundary = onHistoryBoundary;
        this.$onSourceKeys = onSourceKeys;
        this.$$changed = changed;
    }

    /**
     * The parameter order differs from the first constructor, and each value goes into the field
     * that the default branch of invoke reads it back from. Changing a pairing here also requires
     * the matching change to the casts in that branch.
     */
    public SearchComposableFactory(CartoonInfo info, boolean focusedBySelection, MigrateItemViewModel migrateItemViewModel, yb.l_2 onActiveModeChange, yb.l_2 onHistoryBoundary, yb.l_2 onSourceKeys, yb.l_2 focusProperties, yb.l_2 onExit, int changed) {
        this.kind = 2;
        this.$info = info;
        this.$focusedBySelection = focusedBySelection;
        this.$mode = migrateItemViewModel;
        this.$onActiveModeChange = onActiveModeChange;
        this.$onHistoryBoundary = onHistoryBoundary;
        this.$onSourceKeys = onSourceKeys;
        this.$focusProperties = focusProperties;
        this.$onExit = onExit;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                String str = (String) this.$info;
                SearchMode searchMode = (SearchMode) this.$mode;
                // Kinds 0 and 1 call functions with identical parameter lists, and only the target
                // differs between the full and compact header.
                return SearchV2Kt.recomposeSearchHeader(str, searchMode, this.$focusedBySelection, (androidx.compose.ui.focus.p) this.$focusProperties, (yb.a_2) this.$onExit, this.$onActiveModeChange, this.$onHistoryBoundary, this.$onSourceKeys, this.$$changed, (androidx.compose.runtime.i_2) composerArg, (Integer) changedArg);
            case 1:
                String str2 = (String) this.$info;
                SearchMode searchMode2 = (SearchMode) this.$mode;
                return SearchV2Kt.recomposeCompactSearchHeader(str2, searchMode2, this.$focusedBySelection, (androidx.compose.ui.focus.p) this.$focusProperties, (yb.a_2) this.$onExit, this.$onActiveModeChange, this.$onHistoryBoundary, this.$onSourceKeys, this.$$changed, (androidx.compose.runtime.i_2) composerArg, (Integer) changedArg);
            default:
                // Every kind other than 0 or 1 lands here, so the fields must hold what the second
                // constructor stores.
                return MigrateKt.recomposeMigrateItem((CartoonInfo) this.$info, this.$focusedBySelection, (MigrateItemViewModel) this.$mode, this.$onActiveModeChange, this.$onHistoryBoundary, this.$onSourceKeys, (yb.l_2) this.$focusProperties, (yb.l_2) this.$onExit, this.$$changed, (androidx.compose.runtime.i_2) composerArg, (Integer) changedArg);
        }
    }
}
