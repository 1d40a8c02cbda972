/*
 * Stores the arguments of one of two screen composables so the call can be replayed as a Compose
 * content lambda. The seven slots are loosely typed because they serve two shapes. With selector 0
 * they carry the detail, play and DLNA playing view models and their states for
 * DlnaKt.dlnaContent; otherwise they carry the migrate screen's arguments for
 * MigrateKt.migrateContent. What each slot holds therefore depends on the selector, and a mismatch
 * surfaces as a ClassCastException at invoke time.
 */
package com.tortaza.easybangumi4.ui.dlna;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.material3.g4_2;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;

import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayViewModel;
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.DetailedViewModel;
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateKt;
import com.tortaza.easybangumi4.ui.search_migrate.migrate.MigrateViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* compiled from: D8$$SyntheticClass */
public final /* synthetic */ class DlnaComposable implements Function2<Object, Object, Object> {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object detailViewModel;
    /**
     * Typed as ViewModel so the same slot can hold either a CartoonPlayViewModel or a
     * MigrateViewModel.
     */
    public final /* synthetic */ ViewModel playViewModel;
    public final /* synthetic */ Object playingViewModel;
    public final /* synthetic */ Object detailState;
    public final /* synthetic */ Object playState;
    public final /* synthetic */ Object playingState;
    /**
     * Flags integer fixed at construction and forwarded ahead of the composer. It is separate from
     * the changed value that Compose supplies on each invoke.
     */
    public final /* synthetic */ int changedFlags;

    public /* synthetic */ DlnaComposable(Object detailViewModel, ViewModel playViewModel, Object playingViewModel, Object detailState, Object playState, Object playingState, int changedFlags, int selector) {
        this.selector = selector;
        this.detailViewModel = detailViewModel;
        this.playViewModel = playViewModel;
        this.playingViewModel = playingViewModel;
        this.detailState = detailState;
        this.playState = playState;
        this.playingState = playingState;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Casts happen only here, so the constructor does not catch wrongly typed slots.
        switch (this.selector) {
            case 0: return DlnaKt.dlnaContent((DetailedViewModel) this.detailViewModel, (CartoonPlayViewModel) this.playViewModel, (DlnaPlayingViewModel) this.playingViewModel, (DetailedViewModel.DetailState) this.detailState, (CartoonPlayViewModel.CartoonPlayState) this.playState, (DlnaPlayingViewModel.DlnaPlayingState) this.playingState, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            // Every selector other than 0 reuses the same slots for migrate content. In order they
            // hold t_2, MigrateViewModel, MigrateState, androidx.compose.foundation.lazy.p, g4_2
            // and a Function1.
            default: return MigrateKt.migrateContent((t_2) this.detailViewModel, (MigrateViewModel) this.playViewModel, (MigrateViewModel.MigrateState) this.playingViewModel, (androidx.compose.foundation.lazy.p) this.detailState, (g4_2) this.playState, (Function1) this.playingState, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
