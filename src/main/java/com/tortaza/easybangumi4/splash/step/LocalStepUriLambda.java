/*
 * Serves two LocalStep result callbacks as one Function1: id 0 treats the argument as a Boolean,
 * any other id as a Uri, and each forwards it with the captured step.
 */
package com.tortaza.easybangumi4.splash.step;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class LocalStepUriLambda implements Function1<Object, Object> {

    public final int id;
    public final LocalStep step;

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // A null argument throws NullPointerException when unboxed, and a non-Boolean
                // throws ClassCastException.
                return LocalStep.onBooleanResult(this.step, ((Boolean) obj).booleanValue());
            default:
                return LocalStep.onUriResult(this.step, (Uri) obj);
        }
    }

    public LocalStepUriLambda(LocalStep step, int id) {
        this.id = id;
        this.step = step;
    }
}
