/*
 * Holds the states, scroll target, view model and nav controller for a flat library list. When
 * invoked with a LazyListScope, it passes them all with that scope to
 * FlatLibraryV2Kt.flatLibraryContent.
 */
package com.tortaza.easybangumi4.v2.ui.story;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import scroll.FastScrollTarget;

import kotlin.jvm.functions.Function1;

/**
 * Builds the flat library list content from the captured states.
 */
public final class FlatLibraryCallback implements Function1<Object, Object> {
    public final State titleState;
    public final MutableState expandedState;
    public final MutableState selectedState;
    public final State showState;
    public final MutableState checkedState;
    public final FastScrollTarget source;
    public final FlatLibraryViewModel viewModel;
    public final NavHostController navController;

    /**
     * Constructor order differs from field declaration order: state0 becomes titleState, state1
     * showState, state4 selectedState, state5 checkedState and state6 expandedState.
     */
    public FlatLibraryCallback(State state0, State state1, FastScrollTarget value2, FlatLibraryViewModel value3, NavHostController controller, MutableState state4, MutableState state5, MutableState state6) {
        this.titleState = state0;
        this.showState = state1;
        this.source = value2;
        this.viewModel = value3;
        this.navController = controller;
        this.selectedState = state4;
        this.checkedState = state5;
        this.expandedState = state6;
    }

    @Override
    public final Object invoke(Object scope) {
        // Arguments go out in constructor order with the scope last, and a scope that is not a
        // LazyListScope throws ClassCastException here.
        return FlatLibraryV2Kt.flatLibraryContent(this.titleState, this.showState, this.source, this.viewModel, this.navController, this.selectedState, this.checkedState, this.expandedState, (LazyListScope) scope);
    }
}
