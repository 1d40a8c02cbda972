package com.tortaza.easybangumi4.ui.main.star;

import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Groups navigation callbacks; the extra value is a state (classId 0 and 1) or a migrate dialog state (otherwise).
public final class StarMigrateCallback implements Function1<Object, Object> {
    public final int classId;
    public final NavHostController navController;
    public final Object extra;
    public final StarViewModel viewModel;

    /**
     * Fixes classId to 2, so extra holds a MigrateSource and invoke expects a List value.
     */
    public StarMigrateCallback(NavHostController navController, StarViewModel.DialogState.MigrateSource migrateSource, StarViewModel viewModel) {
        this.classId = 2;
        this.navController = navController;
        this.extra = migrateSource;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return StarV2Kt.onCartoonClick(this.navController, this.viewModel, (State) this.extra, (CartoonInfo) value);
            case 1:
                return StarV2Kt.onCartoonClick(this.navController, this.viewModel, (State) this.extra, (CartoonInfo) value);
            default:
                return StarV2Kt.onMigrateConfirm(this.navController, (StarViewModel.DialogState.MigrateSource) this.extra, this.viewModel, (List) value);
        }
    }

    /**
     * Meant for ids 0 and 1, where extra is an State and value a CartoonInfo. Passing 2 or more
     * routes to the migrate branch, which casts extra to MigrateSource.
     */
    public StarMigrateCallback(NavHostController navController, StarViewModel viewModel, State state, int classId) {
        this.classId = classId;
        this.navController = navController;
        this.viewModel = viewModel;
        this.extra = state;
    }
}
