package com.tortaza.easybangumi4.cartoon.story.download.action;

import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * What first and second hold depends on kind, and the constructor takes kind between them.
 */
public final class TranscodeFfmpegAction implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public TranscodeFfmpegAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object source) {
        // Kind 0 needs a CartoonDownloadRuntime, a TranscodeAction and a Float; others need a
        // File, a Function1 and an Exception. Wrong types fail only here, not at
        // construction.
        switch (this.kind) {
            case 0:
                return TranscodeAction.onProgress((CartoonDownloadRuntime) this.first, (TranscodeAction) this.second, (Float) source);
            default:
                return TranscodeAction.onError((File) this.first, (Function1) this.second, (Exception) source);
        }
    }
}
