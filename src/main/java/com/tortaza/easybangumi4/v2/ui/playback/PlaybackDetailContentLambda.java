/*
 * Two-argument callback that captures two untyped slots, a Function0 content and an index. On
 * invoke it passes them, with the Composer and the unboxed change flags, to one of two
 * PlaybackDetailV2Kt recompose functions: kind 0 calls recomposeSortSelector and any other kind
 * calls recomposeDiagnostic. The slots are cast again on every call.
 */
package com.tortaza.easybangumi4.v2.ui.playback;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel;
import com.tortaza.easybangumi4.ui.common.proc.SortState;

/**
 * The two untyped slots change meaning with kind. For 0 they are a SortState and a kotlin.jvm.functions.Function2 callback;
 * for any other kind they are a CartoonInfo and a PlaybackDiagnostic.
 */
public final class PlaybackDetailContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final kotlin.jvm.functions.Function0 content;
    public final int index;

    /**
     * The parameter order is first, second, content, index, kind; kind comes last, unlike
     * PlaybackActionPairLambda, which takes it second.
     */
    public PlaybackDetailContentLambda(Object first, Object second, kotlin.jvm.functions.Function0 content, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                {
                    // The casts run on every invoke, so slots built for the other kind throw
                    // ClassCastException here.
                    SortState selectedSort = (SortState) this.first;
                    kotlin.jvm.functions.Function2 onSelect = (kotlin.jvm.functions.Function2) this.second;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    // A null obj2 throws NullPointerException on unboxing, in either branch.
                    int $changed = ((Integer) obj2).intValue();
                    return PlaybackDetailV2Kt.recomposeSortSelector(selectedSort, onSelect, content, index, it, $changed);
                }
            default:
                {
                    CartoonInfo info = (CartoonInfo) this.first;
                    CartoonPlayingViewModel.PlaybackDiagnostic diagnostic = (CartoonPlayingViewModel.PlaybackDiagnostic) this.second;
                    androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    // content and index sit in the same positions for both bodies, right after the
                    // two slots and before the Composer.
                    return PlaybackDetailV2Kt.recomposeDiagnostic(info, diagnostic, content, index, it, $changed);
                }
        }
    }
}
