/*
 * Puts a floating button over a lazy list, grid or staggered grid that jumps back to the first
 * item. Each state-specific overload remembers two things keyed on its state: a derived visibility
 * and a scroll action. It then hands both to the shared button overload, which animates the button
 * in and out as the visibility flips. The jump runs in the composition's coroutine scope, and the
 * caller's click runs only after the jump finishes.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows a button back to the top of the list once its first visible item is past [after]; [onClick] runs after the scroll. */
@Composable
fun FastScrollToTopFab(
    listState: LazyListState,
    after: Int = 10,
    padding: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Any? = DragGestureAction(4),
) {
    val scope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the Boolean flips, not on every scroll
    // frame. The wrapped result must be a Boolean, or the cast throws.
    val visible = remember(listState, after) { ScrollPredicateAction(listState, after, 2).let { derivedStateOf { it() as Boolean } } }
    // Keyed on the state and the click, so a caller that passes a new lambda on every
    // recomposition rebuilds this action each time.
    val scrollToTop = remember(listState, onClick) { ScrollToTopAction(scope, listState, { onClick() }, 2) }
    FastScrollToTopFab(visible, padding) { scrollToTop() }
}

/** Shows a button back to the top of the grid once its first visible item is past [after]; [onClick] runs after the scroll. */
@Composable
fun FastScrollToTopFab(
    gridState: LazyGridState,
    after: Int = 10,
    padding: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Any? = DragGestureAction(2),
) {
    val scope = rememberCoroutineScope()
    val visible = remember(gridState, after) { ScrollPredicateAction(gridState, after, 0).let { derivedStateOf { it() as Boolean } } }
    val scrollToTop = remember(gridState, onClick) { ScrollToTopAction(scope, gridState, { onClick() }, 0) }
    FastScrollToTopFab(visible, padding) { scrollToTop() }
}

/** Shows a button back to the top of the staggered grid once its first visible item is past [after]; [onClick] runs after the scroll. */
@Composable
fun FastScrollToTopFab(
    staggeredGridState: LazyStaggeredGridState,
    after: Int = 10,
    padding: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Any? = DragGestureAction(3),
) {
    val scope = rememberCoroutineScope()
    val visible = remember(staggeredGridState, after) {
        ScrollPredicateAction(staggeredGridState, after, 1).let { derivedStateOf { it() as Boolean } }
    }
    val scrollToTop = remember(staggeredGridState, onClick) { ScrollToTopAction(scope, staggeredGridState, { onClick() }, 1) }
    FastScrollToTopFab(visible, padding) { scrollToTop() }
}

/** The button itself, shown while [visible]. */
@Composable
fun FastScrollToTopFab(
    visible: State<Boolean>,
    padding: PaddingValues,
    @Suppress("UNCHECKED_CAST")
    icon: @Composable () -> Unit = `ComposableSingletons$FastScrollToTopFabKt`.lambda_1 as @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // Remembered on onClick, so the button keeps the same click wrapper until the caller's handler
    // changes.
    val click = remember(onClick) { DialogActionThunk(5, { onClick() }) }
    // Reading visible.value here makes this composable, not its caller, recompose when the
    // visibility changes.
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn() + slideInVertically(initialOffsetY = ::enterOffset),
        exit = fadeOut() + slideOutVertically(targetOffsetY = ::exitOffset),
    ) {
        FloatingActionButton(onClick = { click() }, modifier = Modifier.padding(padding), content = icon)
    }
}

/**
 * Strictly greater: with index 10, a first visible item of 10 gives false and 11 gives true.
 */
fun isListScrolledPast(state: LazyListState, index: Int): Boolean = state.firstVisibleItemIndex > index
fun isGridScrolledPast(state: LazyGridState, index: Int): Boolean = state.firstVisibleItemIndex > index
fun isStaggeredGridScrolledPast(state: LazyStaggeredGridState, index: Int): Boolean = state.firstVisibleItemIndex > index

/**
 * Returns at once, while the jump and then onScrolled run later in scope. If the scope is
 * cancelled first, for example when the composable leaves, onScrolled never runs. scrollToItem
 * jumps without animating.
 */
fun scrollListToTop(scope: CoroutineScope, state: LazyListState, onScrolled: () -> Any?): Unit? {
    scope.launch {
        state.scrollToItem(0)
        onScrolled()
    }
    return Unit
}

/**
 * Same order as scrollListToTop: jump to item 0, then call onScrolled.
 */
fun scrollGridToTop(scope: CoroutineScope, state: LazyGridState, onScrolled: () -> Any?): Unit? {
    scope.launch {
        state.scrollToItem(0)
        onScrolled()
    }
    return Unit
}

/**
 * Same order as scrollListToTop: jump to item 0, then call onScrolled.
 */
fun scrollStaggeredGridToTop(scope: CoroutineScope, state: LazyStaggeredGridState, onScrolled: () -> Any?): Unit? {
    scope.launch {
        state.scrollToItem(0)
        onScrolled()
    }
    return Unit
}

/** The button's click. */
@JvmName("invokeClick")
fun invokeFabClick(onClick: () -> Any?): Unit? {
    // The click's result is dropped, and the caller always gets Unit.
    onClick()
    return Unit
}

/** What a click does after the scroll when the caller gives nothing. */
fun defaultGridAction(): Unit? = Unit
/**
 * No-op fallbacks that return Unit.
 */
fun defaultStaggeredGridAction(): Unit? = Unit
fun defaultListAction(): Unit? = Unit

/** The button slides in from below its own height and out the same way. */
fun enterOffset(fullHeight: Int): Int = fullHeight
/**
 * A positive offset points down, so a 56-pixel-tall button ends its exit 56 pixels below where it
 * rested, fully out of its own place.
 */
fun exitOffset(fullHeight: Int): Int = fullHeight
