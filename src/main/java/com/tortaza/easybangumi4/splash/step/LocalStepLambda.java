/*
 * Wraps two LocalStep actions in one Function0 class; the id fixed at construction picks which
 * static LocalStep method invoke calls with the captured step.
 */
package com.tortaza.easybangumi4.splash.step;

import kotlin.jvm.functions.Function0;

public final class LocalStepLambda implements Function0<Object> {

    public final int id;
    public final LocalStep step;

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LocalStep.pickFolder(this.step);
            // Any id other than 0, not only 1, reaches askPrivateFolder.
            default:
                return LocalStep.askPrivateFolder(this.step);
        }
    }

    public LocalStepLambda(LocalStep step, int id) {
        this.id = id;
        this.step = step;
    }
}
