package com.tortaza.easybangumi4.ui.main.star;

import androidx.compose.runtime.e2_2;
import androidx.navigation.x;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import java.util.List;

import functions.ComposeFunction1;

// Groups navigation callbacks; the extra value is a state (classId 0 and 1) or a migrate dialog state (otherwise).
public final class StarMigrateCallback implements ComposeFunction1 {
    public final int classId;
    public final x navController;
    public final Object extra;
    public final StarViewModel viewModel;

    /**
     * Fixes classId to 2, so extra holds a MigrateSource and invoke expects a List value.
     */
    public StarMigrateCallback(x navController, StarViewModel.DialogState.MigrateSource migrateSource, StarViewModel viewModel) {
        this.classId = 2;
        this.navController = navController;
        this.extra = migrateSource;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return StarKt$Star$4$7.onCartoonClick(this.navController, this.viewModel, (e2_2) this.extra, (CartoonInfo) value);
            case 1:
                return StarKt.onCartoonClick(this.navController, this.viewModel, (e2_2) this.extra, (CartoonInfo) value);
            default:
                return StarKt.onMigrateConfirm(this.navController, (StarViewModel.DialogState.MigrateSource) this.extra, this.viewModel, (List) value);
        }
    }

    /**
     * Meant for ids 0 and 1, where extra is an e2_2 and value a CartoonInfo. Passing 2 or more
     * routes to the migrate branch, which casts extra to MigrateSource.
     */
    public StarMigrateCallback(x navController, StarViewModel viewModel, e2_2 state, int classId) {
        this.classId = classId;
        this.navController = navController;
        this.viewModel = viewModel;
        this.extra = state;
    }
}
