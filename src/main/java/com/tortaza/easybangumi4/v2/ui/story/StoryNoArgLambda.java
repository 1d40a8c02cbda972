package com.tortaza.easybangumi4.v2.ui.story;

import kotlin.jvm.functions.Function0;

/**
 * Lambda without captured values; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryNoArgLambda implements Function0<Object> {
    public final int kind;

    public StoryNoArgLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 has its own body. Every other value, negative ones included, falls through
        // to the empty action.
        switch (this.kind) {
            case 0:
                return DownloadTasksV2Kt.onCardClick();
            default:
                return StoryV2Kt.emptyAction();
        }
    }
}
