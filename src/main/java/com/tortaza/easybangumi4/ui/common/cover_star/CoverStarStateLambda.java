/*
 * Reads from a captured CoverStarViewModel.State each time it is invoked: kind 0 returns
 * derivedFlag and any other kind returns derivedValue. No result is stored between calls.
 */
package com.tortaza.easybangumi4.ui.common.cover_star;

public final class CoverStarStateLambda implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;

    public final CoverStarViewModel.State state;

    public CoverStarStateLambda(CoverStarViewModel.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoverStarViewModel.State.derivedFlag(this.state);
            default:
                return CoverStarViewModel.State.derivedValue(this.state);
        }
    }
}
