/*
 * Supplies the title and content slots of a download dialog. Both kinds pass the same captured
 * title, state, model and index, plus the Composer and Integer given at call time. Kind 0 sends
 * them to StoryV2Kt.downloadDialogTitle and any other kind to downloadDialogContent.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.ui.story.download.DownloadViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda for the download dialog; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryDownloadDialogLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final String title;
    public final DownloadViewModel.State state;
    public final DownloadViewModel model;
    public final int index;

    /**
     * The index argument i comes right before kind, and both are ints, so swapping them still
     * compiles but stores the index as the selector.
     */
    public StoryDownloadDialogLambda(String str, DownloadViewModel.State state, DownloadViewModel model, int i, int kind) {
        this.kind = kind;
        this.title = str;
        this.state = state;
        this.model = model;
        this.index = i;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0:
                return StoryV2Kt.downloadDialogTitle(this.title, this.state, this.model, this.index, (Composer) arg0, (Integer) arg1);
            default:
                return StoryV2Kt.downloadDialogContent(this.title, this.state, this.model, this.index, (Composer) arg0, (Integer) arg1);
        }
    }
}
