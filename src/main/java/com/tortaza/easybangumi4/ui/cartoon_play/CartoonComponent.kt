/*
 * Small stateless handler targets and grid spans for the playback detail. Each handler takes the
 * state or callback it acts on as a parameter, writes to it, and always returns Unit, never null.
 * The span functions give the header, message, play-line and episode items the grid's full line.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState

// The playback detail's parts as the handler classes of this package call them (the detail under
// the player: its intro, actions, play lines and episodes; PlaybackDetailV2 draws it).

/** The intro opens or closes. */
fun toggleExpanded(state: MutableState<Boolean>): Unit? {
    // Flips the current value, so two calls in a row restore it: false becomes true, then false
    // again.
    state.value = !state.value
    return Unit
}

/** The play lines' menu opens. */
fun openMenu(state: MutableState<Boolean>): Unit? {
    // Sets the value rather than flipping it, so a repeated open changes nothing and only
    // dismissMenu closes the menu.
    state.value = true
    return Unit
}

fun dismissMenu(state: MutableState<Boolean>): Unit? {
    state.value = false
    return Unit
}

/** An action's toggle (such as the star) turns to the other state. */
fun onActionToggle(callback: (Any?) -> Any?, checked: Boolean): Unit? {
    // The callback gets the inverse of the shown state, so checked = true sends false; the
    // callback owns storing the new value.
    callback(!checked)
    return Unit
}

/** A play line of the list is chosen by its [index]. */
fun onLineClick(index: Int, callback: (Any?) -> Any?): Unit? {
    // The index is passed through unchecked as Any?, so the callback has to handle any Int it is
    // given.
    callback(index)
    return Unit
}

fun onIndexChange(state: MutableState<Int>, index: Int): Unit? {
    state.value = index
    return Unit
}

/** A click that only the title's card takes. */
fun onTitleClick(): Unit? = Unit

/** The intro's change between short and long. */
fun contentTransform(scope: AnimatedContentTransitionScope<*>): ContentTransform = fadeIn() togetherWith fadeOut()

// The header, intro, play lines and episode rows take the grid's whole width.

fun headerSpan(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

/**
 * maxLineSpan is the cell count of the current line, so with three columns the item spans 3 and
 * sits alone on its row.
 */
fun messageSpan(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

fun playLinesSpan(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

fun episodeSpan(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
