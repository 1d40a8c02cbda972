/*
 * Packs the arguments for one of eight composable content functions into one object and calls the
 * chosen function when it is invoked with a composer and the changed int. Seven shared fields
 * carry different types depending on mode. Each constructor fills them, and invoke casts them back
 * according to that same mode before forwarding them with p0 and p1. Four constructors fix the
 * mode themselves and two take it from the caller, so the casts succeed only when the stored
 * values match the mode.
 */
package com.tortaza.easybangumi4.ui.cartoon_play;

import androidx.paging.compose.b_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.clip_video.ClipVideoModel;
import com.tortaza.easybangumi4.ui.cartoon_play.cartoon_recorded.clip_video.ClipVideoSeekKt;
import com.tortaza.easybangumi4.ui.common.EasyDialogKt;
import com.tortaza.easybangumi4.ui.common.LazyPagingKt;
import com.tortaza.easybangumi4.ui.common.page.CartoonPagePresentation;
import com.tortaza.easybangumi4.ui.common.page.listgroup.SourceListGroupViewModel;
import com.tortaza.easybangumi4.ui.common.page.listgroup.SourceListPageGroupKt;
import com.tortaza.easybangumi4.ui.story.download.DownloadKt;
import com.tortaza.easybangumi4.v2.ui.component.V2InsetComponentsKt;
import com.tortaza.easybangumi4.v2.ui.source.SourceConfigV2Kt;

import kotlin.jvm.functions.Function0;

/** Composable lambda; the mode picks the content function and how the shared fields are cast. */
public final class ComposableLambdaHost implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Values 0 to 6 each have their own case in invoke. Every other value falls to the default
     * branch, including the 7 set by the String/String constructor.
     */
    public final int mode;

    /**
     * Holds the first argument of the chosen content function: the value read as player in mode 0,
     * the ClipVideoModel in 1, the dialog content in 2, the paging items in 3, the group view
     * model in 4, the CartoonDownloadInfo in 5, and the source String in 6 and the default.
     */
    public final Object payload;

    /**
     * Its type depends on the mode: a Function0 in modes 0, 2, 6 and the default, a Function1 in 1
     * and 5, a String label in 3, and the Group in 4.
     */
    public final Object callback;

    /**
     * Only modes 0 and 1 read this as a q_2. Mode 2 reads it as the onDismiss Function0, modes 3
     * and 6 as a Function3, mode 4 as the CartoonPagePresentation, mode 5 as the clear Function1,
     * and the default branch as the jump label String.
     */
    public final Object modifier;

    public final boolean enabled;

    /**
     * gridColumns and gridRows are passed unchanged in every mode, as the two ints just before the
     * composer.
     */
    public final int gridColumns;

    public final int gridRows;

    /**
     * Nothing is checked here, so the caller's mode alone decides how invoke casts the fields
     * later. A mismatch shows up as a ClassCastException on the first invoke, not at construction.
     */
    public ComposableLambdaHost(androidx.lifecycle.t0_2 viewModel, Object callback, Object modifier, boolean enabled, int gridColumns, int gridRows, int mode) {
        this.mode = mode;
        this.payload = viewModel;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.gridColumns = gridColumns;
        this.gridRows = gridRows;
    }

    /**
     * Fixes mode 2. payload holds the dialog content, and callback and modifier hold the two Function0
     * arguments, which invoke reads back as onConfirm and onDismiss.
     */
    public ComposableLambdaHost(boolean enabled, kotlin.jvm.functions.Function2 content, Function0 callback, Function0 modifier, int gridColumns, int gridRows) {
        this.mode = 2;
        this.enabled = enabled;
        this.payload = content;
        this.callback = callback;
        this.modifier = modifier;
        this.gridColumns = gridColumns;
        this.gridRows = gridRows;
    }

    /**
     * Fixes mode 1. payload holds the ClipVideoModel and callback the kotlin.jvm.functions.Function1 change handler.
     */
    public ComposableLambdaHost(androidx.compose.ui.q_2 modifier, boolean enabled, ClipVideoModel videoModel, kotlin.jvm.functions.Function1 callback, int gridColumns, int gridRows) {
        this.mode = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.payload = videoModel;
        this.callback = callback;
        this.gridColumns = gridColumns;
        this.gridRows = gridRows;
    }

    /**
     * Fixes mode 6. The kotlin.jvm.functions.Function3 is kept in modifier, and invoke reads it back from there as
     * separate.
     */
    public ComposableLambdaHost(String source, Function0 jump, boolean enabled, kotlin.jvm.functions.Function3 separate, int gridColumns, int gridRows) {
        this.mode = 6;
        this.payload = source;
        this.callback = jump;
        this.enabled = enabled;
        this.modifier = separate;
        this.gridColumns = gridColumns;
        this.gridRows = gridRows;
    }

    /**
     * Sets mode 7, which has no case of its own and is served by the default branch. That branch
     * reads payload as the source, modifier as the jump label and callback as the Function0.
     */
    public ComposableLambdaHost(String source, String jumpLabel, boolean enabled, Function0 jump, int gridColumns, int gridRows) {
        this.mode = 7;
        this.payload = source;
        this.modifier = jumpLabel;
        this.enabled = enabled;
        this.callback = jump;
        this.gridColumns = gridColumns;
        this.gridRows = gridRows;
    }

    /**
     * Takes the mode from the caller and serves modes 3 and 5. Mode 3 needs paging items in
     * payload, a String in callback and a kotlin.jvm.functions.Function3 in modifier. Mode 5 needs a CartoonDownloadInfo
     * and two kotlin.jvm.functions.Function1 values. modifier is declared kotlin.Function, so the value must also pass the later
     * cast.
     */
    public ComposableLambdaHost(Object payload, boolean enabled, Object callback, kotlin.Function modifier, int gridColumns, int gridRows, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.enabled = enabled;
        this.callback = callback;
        this.modifier = modifier;
        this.gridColumns = gridColumns;
        this.gridRows = gridRows;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Example: a host built with the String, Function0, boolean, Function3 constructor has
        // mode 6. Case 6 reads payload as source, callback as jump and modifier as separate, then
        // passes enabled and the two ints in the order insetComponentContent takes them.
        switch (this.mode) {
            case 0:
                {
                    loli.ball.easyplayer2.o_2 player = (loli.ball.easyplayer2.o_2) this.payload;
                    Function0 onClick = (Function0) this.callback;
                    androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.modifier;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    // p1 is unboxed from Integer, so a null second argument throws
                    // NullPointerException before the content function runs. The same holds in
                    // every case below.
                    int changed = (Integer) p1;
                    return VideoComponentKt.videoPlayerSection(player, onClick, modifier, enabled, gridColumns, gridRows, composer, changed);
                }
            case 1:
                {
                    androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.modifier;
                    ClipVideoModel videoModel = (ClipVideoModel) this.payload;
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.callback;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return ClipVideoSeekKt.clipVideoSeekContent(modifier, enabled, videoModel, onChange, gridColumns, gridRows, composer, changed);
                }
            case 2:
                {
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.payload;
                    Function0 onConfirm = (Function0) this.callback;
                    Function0 onDismiss = (Function0) this.modifier;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return EasyDialogKt.easyDialogContent(enabled, content, onConfirm, onDismiss, gridColumns, gridRows, composer, changed);
                }
            case 3:
                {
                    // Mode 3 is the only mode that keeps a String in callback.
                    b_2 pagingItems = (b_2) this.payload;
                    String label = (String) this.callback;
                    kotlin.jvm.functions.Function3 itemContent = (kotlin.jvm.functions.Function3) this.modifier;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return LazyPagingKt.pagingContent(pagingItems, enabled, label, itemContent, gridColumns, gridRows, composer, changed);
                }
            case 4:
                {
                    // Mode 4 reads all three Object fields as screen types: the view model from
                    // payload, the Group from callback and the presentation from modifier.
                    SourceListGroupViewModel currentGroupViewModel = (SourceListGroupViewModel) this.payload;
                    SourceListGroupViewModel.GroupState.Group cartoonPage = (SourceListGroupViewModel.GroupState.Group) this.callback;
                    CartoonPagePresentation cartoonPagePresentation = (CartoonPagePresentation) this.modifier;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return SourceListPageGroupKt.sourceListPageGroupContent(currentGroupViewModel, cartoonPage, cartoonPagePresentation, enabled, gridColumns, gridRows, composer, changed);
                }
            case 5:
                {
                    // callback is read as pause and modifier as clear, so swapping the two
                    // Function1 values at construction swaps the two actions.
                    CartoonDownloadInfo info = (CartoonDownloadInfo) this.payload;
                    kotlin.jvm.functions.Function1 pause = (kotlin.jvm.functions.Function1) this.callback;
                    kotlin.jvm.functions.Function1 clear = (kotlin.jvm.functions.Function1) this.modifier;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return DownloadKt.downloadItemContent(info, enabled, pause, clear, gridColumns, gridRows, composer, changed);
                }
            case 6:
                {
                    String source = (String) this.payload;
                    Function0 jump = (Function0) this.callback;
                    kotlin.jvm.functions.Function3 separate = (kotlin.jvm.functions.Function3) this.modifier;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return V2InsetComponentsKt.insetComponentContent(source, jump, enabled, separate, gridColumns, gridRows, composer, changed);
                }
            // Reached for mode 7 and for any other value outside 0 to 6. For example, mode 9
            // passed to a caller-mode constructor also ends here, and it then fails on the String
            // cast unless payload is a String.
            default:
                {
                    String source = (String) this.payload;
                    String jumpLabel = (String) this.modifier;
                    Function0 jump = (Function0) this.callback;
                    androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) p0;
                    int changed = (Integer) p1;
                    return SourceConfigV2Kt.sourceConfigContent(source, jumpLabel, enabled, jump, gridColumns, gridRows, composer, changed);
                }
        }
    }
}
