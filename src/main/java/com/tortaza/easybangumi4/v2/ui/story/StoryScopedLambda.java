package com.tortaza.easybangumi4.v2.ui.story;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.tortaza.easybangumi4.ui.story.local.LocalViewModel;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import interaction.GridItemHandler;

import kotlin.jvm.functions.Function1;

/**
 * Lazy list or grid content lambda; {@code kind} selects the body that {@link #invoke} runs.
 */
public final class StoryScopedLambda implements Function1<Object, Object> {
    public final int kind;
    public final Object items;
    public final Object scope;
    public final Object viewModel;
    public final Object navController;
    public final Object stateHolder;

    /**
     * The selector is the last parameter, and the five captured values keep their argument order.
     */
    public StoryScopedLambda(Object firstRef, Object secondRef, Object thirdRef, Object fourthRef, Object fifthRef, int selector) {
        this.kind = selector;
        this.items = firstRef;
        this.scope = secondRef;
        this.viewModel = thirdRef;
        this.navController = fourthRef;
        this.stateHolder = fifthRef;
    }

    @Override
    public final Object invoke(Object itemScope) {
        // Kind 0 uses the fields as their names say, with a LazyListScope argument. Every other
        // kind reads them as a LocalViewModel.State, a Set, a Function1, a GridItemHandler
        // and a Function1, with a LazyGridScope argument.
        switch (this.kind) {
            case 0:
                return FlatLibraryV2Kt.episodeListContent((List) this.items, (CoroutineScope) this.scope, (FlatLibraryViewModel) this.viewModel, (NavHostController) this.navController, (MutableState) this.stateHolder, (LazyListScope) itemScope);
            default:
                return LocalLibraryV2Kt.localGridContent((LocalViewModel.State) this.items, (Set) this.scope, (Function1) this.viewModel, (GridItemHandler) this.navController, (Function1) this.stateHolder, (LazyGridScope) itemScope);
        }
    }
}
