/*
 * Forwards one runtime argument along with two captured values. Kind 0 treats them as a
 * DownloadViewModel and a State, with the argument as a CartoonDownloadInfo, for
 * StoryV2Kt.onDownloadInfoClick. Any other kind treats them as a Function1 and a String, with the
 * argument as a KeyboardActionScope, for onSearchAction.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.State;

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo;
import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel;

import kotlin.jvm.functions.Function1;

/**
 * One-argument lambda with two captured values; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryDownloadLambda implements Function1<Object, Object> {
    public final int kind;
    /**
     * For the search kind this holds a Function1, not a view model.
     */
    public final Object model;
    public final Object state;

    public StoryDownloadLambda(Object value, int selector, Object state) {
        this.kind = selector;
        this.model = value;
        this.state = state;
    }

    @Override
    public final Object invoke(Object lambdaArg) {
        switch (this.kind) {
            case 0:
                return StoryV2Kt.onDownloadInfoClick((DownloadViewModel) this.model, (State) this.state, (CartoonDownloadInfo) lambdaArg);
            default:
                return StoryV2Kt.onSearchAction((Function1) this.model, (String) this.state, (KeyboardActionScope) lambdaArg);
        }
    }
}
