/*
 * Wraps a StarViewModel and an id into a Function0, so a no-argument callback can forward to one
 * of the StarV2Kt actions on that view model. The view model is the only captured state. invoke
 * passes it along and returns whatever the chosen action returns.
 */
package com.tortaza.easybangumi4.ui.main.star;

import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;
import kotlin.jvm.functions.Function0;

// Groups argument-less view-model actions; classId selects which one runs.
public final class StarViewModelAction implements Function0<Object> {
    /**
     * The id is set once in the constructor, so a given instance always triggers the same action.
     */
    public final int classId;
    public final StarViewModel viewModel;

    public StarViewModelAction(StarViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 6 are the header's actions, 7 the grid's refresh, 8 leaving the migration, 9 to 13
        // the selection bar's and 14 to 19 the selection's; any other id runs onSeventhAction.
        switch (this.classId) {
            case 0:
                return StarV2Kt.onFirstHeaderAction(this.viewModel);
            case 1:
                return StarV2Kt.onSecondHeaderAction(this.viewModel);
            case 2:
                return StarV2Kt.onThirdHeaderAction(this.viewModel);
            case 3:
                return StarV2Kt.onFourthHeaderAction(this.viewModel);
            case 4:
                return StarV2Kt.onFifthHeaderAction(this.viewModel);
            case 5:
                return StarV2Kt.onSixthHeaderAction(this.viewModel);
            case 6:
                return StarV2Kt.onSeventhHeaderAction(this.viewModel);
            // Only ids 7 and 8 sit between the header range and the selection-bar range. Each case
            // names its id explicitly, so adding a case shifts nothing, and reusing an id will not
            // compile.
            case 7:
                return StarV2Kt.onGridAction(this.viewModel);
            case 8:
                return StarV2Kt.onMigrateBack(this.viewModel);
            case 9:
                return StarV2Kt.onFirstSelectionAction(this.viewModel);
            case 10:
                return StarV2Kt.onSecondSelectionAction(this.viewModel);
            case 11:
                return StarV2Kt.onThirdSelectionAction(this.viewModel);
            case 12:
                return StarV2Kt.onFourthSelectionAction(this.viewModel);
            case 13:
                return StarV2Kt.onFifthSelectionAction(this.viewModel);
            // Ids 14 to 19 use step names similar to the header ids but call different methods.
            // For example, 14 runs onFirstAction while 0 runs onFirstHeaderAction, so match a case
            // by its method name, not by its position in the list.
            case 14:
                return StarV2Kt.onFirstAction(this.viewModel);
            case 15:
                return StarV2Kt.onSecondAction(this.viewModel);
            case 16:
                return StarV2Kt.onThirdAction(this.viewModel);
            case 17:
                return StarV2Kt.onFourthAction(this.viewModel);
            case 18:
                return StarV2Kt.onFifthAction(this.viewModel);
            case 19:
                return StarV2Kt.onSixthAction(this.viewModel);
            default:
                return StarV2Kt.onSeventhAction(this.viewModel);
        }
    }
}
