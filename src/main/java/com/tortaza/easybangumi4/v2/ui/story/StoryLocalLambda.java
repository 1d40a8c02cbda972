package com.tortaza.easybangumi4.v2.ui.story;

import com.tortaza.easybangumi4.ui.story.local.LocalViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lambda capturing one value; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryLocalLambda implements Function0<Object> {
    public final int kind;
    public final Object model;

    public StoryLocalLambda(Object value, int kind) {
        this.kind = kind;
        this.model = value;
    }

    @Override
    public final Object invoke() {
        // For kinds 0 and 1, model is a LocalViewModel. Any other kind treats it as a
        // Function1 and clears the search text through it.
        switch (this.kind) {
            case 0:
                return StoryV2Kt.clearKey((LocalViewModel) this.model);
            case 1:
                return StoryV2Kt.refreshLocal((LocalViewModel) this.model);
            default:
                return StoryV2Kt.clearSearchText((Function1) this.model);
        }
    }
}
