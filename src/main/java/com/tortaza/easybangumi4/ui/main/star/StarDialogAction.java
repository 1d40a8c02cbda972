/*
 * Bundles three view-model actions that each need one extra argument into a Function0, so a caller
 * can hold them as a no-argument callback. invoke casts the stored argument to the type the
 * selected branch requires.
 */
package com.tortaza.easybangumi4.ui.main.star;

import androidx.navigation.x;

import com.tortaza.easybangumi4.cartoon.entity.CartoonTag;

import kotlin.jvm.functions.Function0;

// Groups view-model actions that take one extra argument; classId selects which one runs.
public final class StarDialogAction implements Function0<Object> {
    public final int classId;
    public final StarViewModel viewModel;
    public final Object argument;

    public StarDialogAction(StarViewModel viewModel, Object argument, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Any id other than 0 or 1 reaches the delete branch, which needs a Delete dialog state as
        // its argument.
        switch (this.classId) {
            case 0:
                return StarKt$CartoonStarProcBottomSheet$2$1.onTagAction(this.viewModel, (CartoonTag) this.argument);
            case 1:
                return StarKt$Star$6.onAction(this.viewModel, (x) this.argument);
            default:
                return StarKt.onDeleteConfirm(this.viewModel, (StarViewModel.DialogState.Delete) this.argument);
        }
    }
}
