/*
 * A one-argument layout callback that casts its argument to t0_2 and hands it, with the captured
 * u0_2, to one of two DfmDanmakuRendererKt placement functions.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.compose.ui.layout.u0_2;

public final class DfmRendererMeasureLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final u0_2 measurePolicy;

    public DfmRendererMeasureLambda(u0_2 measurePolicy, int kind) {
        this.kind = kind;
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kind 0 picks placeAtOrigin; any other value picks placeAtOriginSecond. An argument that
        // is not a t0_2 throws ClassCastException in either branch.
        switch (this.kind) {
            case 0: { final u0_2 measurePolicy = this.measurePolicy;
                final androidx.compose.ui.layout.t0_2 scope = (androidx.compose.ui.layout.t0_2)p0;
                return DfmDanmakuRendererKt.placeAtOrigin(measurePolicy, scope); }
            default: { final u0_2 measurePolicy = this.measurePolicy;
                final androidx.compose.ui.layout.t0_2 scope = (androidx.compose.ui.layout.t0_2)p0;
                return DfmDanmakuRendererKt.placeAtOriginSecond(measurePolicy, scope); }
        }
    }
}
