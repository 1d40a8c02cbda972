/*
 * Routes four composable calls through one two-argument class. The constructor stores a target
 * object, an int index and the id; invoke casts the target to the type the chosen function
 * expects, then passes the index, the i_2 argument and the unboxed int along.
 */
package com.tortaza.easybangumi4.splash.step;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.sourcelab.LabStepResult;
import com.tortaza.easybangumi4.sourcelab.LabVerdict;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskDialogKt;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.task.CartoonRecordedTaskModel;
import com.tortaza.easybangumi4.v2.ui.sourcelab.SourceLabScreenKt;

import yb.p;

/** Shared restart lambda for several composables; {@code id} selects which one runs. */
public final class StepContentLambda implements p {
    /**
     * 0 to 2 pick a specific call, and every other value runs recomposeVerdict.
     */
    public final int id;
    public final Object target;
    public final int index;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i_2 composer = (i_2) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int force = (Integer) obj2;
        switch (this.id) {
            case 0:
                // The target must match the id: an instance built with id 0 and a LabVerdict
                // target fails here with ClassCastException.
                return BaseStepKt.recomposeStepContent((t_2) this.target, this.index, composer, force);
            case 1:
                return CartoonRecordedTaskDialogKt.recomposeTaskDialog((CartoonRecordedTaskModel) this.target, this.index, composer, force);
            case 2:
                return SourceLabScreenKt.recomposeStepResult((LabStepResult) this.target, this.index, composer, force);
            default:
                return SourceLabScreenKt.recomposeVerdict((LabVerdict) this.target, this.index, composer, force);
        }
    }

    public StepContentLambda(Object target, int index, int id) {
        this.id = id;
        this.target = target;
        this.index = index;
    }
}
