/*
 * Turns a paged list's load states into cells and pages: loading, error with retry, nothing found,
 * and a prompt to pass a source's verification. The grid, list and row helpers add items into a
 * lazy scope, while PagingCommonSourceSearch draws a whole page. All of them follow the refresh
 * state while there are no items and the append state once there are. The small composables at the
 * end give every state the same centered, padded column.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException

/**
 * Both spans take the grid's full line, for example GridItemSpan(3) in a three-column grid, so a
 * state cell never shares a row with items. Held as vals so every item call gets the same lambda.
 */
private val fullSpan: LazyGridItemSpanScope.() -> GridItemSpan = { headerSpan(this) }
private val endSpan: LazyGridItemSpanScope.() -> GridItemSpan = { footerSpan(this) }

/** The cells of a paged grid's end (loading more, retry) span the row. */
fun footerSpan(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

/** The cell of a paged grid's state while it has no items (loading, error, nothing found) spans the row. */
fun headerSpan(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)

/**
 * Falls back to toString when the message is null, so an exception with no message still shows its
 * class name.
 */
private fun Throwable.text(): String = message ?: toString()

// The loading cells and retry labels of the paged lists, in their compiled form, each in the restart
// group its compiled holder gives it.
private val gridLoading: @Composable LazyGridItemScope.() -> Unit = heldComposable(`ComposableSingletons$LazyPagingKt$1`)
/**
 * Built once when the file loads and reused by every item call.
 */
private val listLoading: @Composable LazyItemScope.() -> Unit = heldComposable(`ComposableSingletons$LazyPagingKt$11`)
private val rowLoading: @Composable LazyItemScope.() -> Unit = heldComposable(`ComposableSingletons$LazyPagingKt$13`)
private val retryLabel: @Composable () -> Unit = heldComposable(`ComposableSingletons$LazyPagingKt$3`)
private val listRetryLabel: @Composable () -> Unit = heldComposable(`ComposableSingletons$LazyPagingKt$12`)
private val rowRetryLabel: @Composable () -> Unit = heldComposable(`ComposableSingletons$LazyPagingKt$14`)

/** The states of a paged grid: loading, error with retry or nothing found while empty; then its end. */
fun <T : Any> LazyGridScope.pagingCommon(items: LazyPagingItems<T>) {
    val refresh = items.loadState.refresh
    // While the grid is empty only refresh matters. NotLoading before the end is reached adds
    // nothing, so an empty grid between loads shows no cell.
    if (items.itemCount == 0) {
        when (refresh) {
            is LoadState.Loading -> item(span = fullSpan, content = gridLoading)
            is LoadState.Error -> item(span = fullSpan) {
                ErrorPage(Modifier.fillMaxWidth(), refresh.error.text(), clickEnable = true, retry = PagingCallback(items, 0))
            }
            is LoadState.NotLoading -> if (items.loadState.append.endOfPaginationReached) {
                item(span = fullSpan) { EmptyPage(Modifier.fillMaxWidth()) }
            }
        }
        // Returning here keeps the end cells off an empty grid.
        return
    }
    // With items, only the append state decides: a loading cell, a retry cell, or nothing once
    // loads stop, including at the end of pagination.
    when (val append = items.loadState.append) {
        is LoadState.Loading -> item(span = endSpan, content = gridLoading)
        is LoadState.Error -> item(span = endSpan) { PagingRetry(append.error) { PagingCallback(items, 1).invoke() } }
        is LoadState.NotLoading -> Unit
    }
}

/**
 * The whole-page states of a source's paged search while it has no items: loading, nothing found,
 * its error with retry, or the verification it asks for ([onVerify]).
 */
@Composable
fun <T : Any> PagingCommonSourceSearch(
    items: LazyPagingItems<T>,
    onVerify: (SearchNeedVerificationBusinessException) -> Unit,
) {
    // Once any item exists this draws nothing.
    if (items.itemCount > 0) return
    when (val refresh = items.loadState.refresh) {
        is LoadState.Loading -> LoadingPage(Modifier.fillMaxSize())
        is LoadState.Error -> {
            val error = refresh.error
            // A verification error gets a prompt that passes the error to onVerify. Every other
            // error gets the tap-to-retry page.
            if (error is SearchNeedVerificationBusinessException) {
                VerificationPrompt(Modifier.fillMaxSize()) { SearchVerificationLambda({ onVerify(it as SearchNeedVerificationBusinessException) }, error, 2).invoke() }
            } else {
                ErrorPage(Modifier.fillMaxSize(), error.text(), clickEnable = true, retry = PagingCallback(items, 6))
            }
        }
        is LoadState.NotLoading -> if (items.loadState.append.endOfPaginationReached) {
            EmptyPage(Modifier.fillMaxSize())
        }
    }
}

/** The end of a source's paged search list: loading more, or the error or verification that stopped it. */
fun <T : Any> LazyListScope.pagingCommonSourceSearch(
    items: LazyPagingItems<T>,
    onVerify: (SearchNeedVerificationBusinessException) -> Unit,
) {
    // Only the append state is read here, so first-page states are left to
    // PagingCommonSourceSearch.
    when (val append = items.loadState.append) {
        is LoadState.Loading -> item(content = listLoading)
        is LoadState.Error -> item {
            val error = append.error
            // Same split as the whole-page version: verification errors prompt, and other errors
            // offer a retry.
            if (error is SearchNeedVerificationBusinessException) {
                VerificationPrompt(Modifier.fillMaxWidth()) { SearchVerificationLambda({ onVerify(it as SearchNeedVerificationBusinessException) }, error, 0).invoke() }
            } else {
                PagingRetry(error, label = listRetryLabel) { PagingCallback(items, 4).invoke() }
            }
        }
        is LoadState.NotLoading -> Unit
    }
}

/** [pagingCommonSourceSearch] for a row: its first page's states, then loading more or the stop. */
fun <T : Any> LazyListScope.pagingCommonSourceSearchHor(
    items: LazyPagingItems<T>,
    onVerify: (SearchNeedVerificationBusinessException) -> Unit,
) {
    // An empty row follows refresh and a filled one follows append. For example, 0 items with
    // refresh Loading gives the loading cell, and 5 items with append Error give a retry cell.
    val state = if (items.itemCount == 0) items.loadState.refresh else items.loadState.append
    // One 120dp-wide, full-height size shared by the prompt, the retry and the empty cell, so each
    // fits the row.
    val cell = Modifier.width(120.dp).fillMaxHeight()
    when (state) {
        is LoadState.Loading -> item(content = rowLoading)
        is LoadState.Error -> item {
            val error = state.error
            if (error is SearchNeedVerificationBusinessException) {
                VerificationPrompt(cell) { SearchVerificationLambda({ onVerify(it as SearchNeedVerificationBusinessException) }, error, 1).invoke() }
            } else {
                PagingRetry(error, cell, rowRetryLabel) { PagingCallback(items, 5).invoke() }
            }
        }
        is LoadState.NotLoading -> if (items.itemCount == 0 && items.loadState.append.endOfPaginationReached) {
            item { EmptyPage(cell) }
        }
    }
}

/** A load that stopped with [error]: its message and a retry button with [label]. */
@Composable
fun PagingRetry(
    error: Throwable,
    modifier: Modifier = Modifier.fillMaxWidth(),
    label: @Composable () -> Unit = retryLabel,
    retry: () -> Unit,
) {
    PagingStateColumn(modifier) {
        // Capped at three lines, so a long message can't push the retry button far down.
        Text(error.text(), textAlign = TextAlign.Center, maxLines = 3)
        TextButton(onClick = retry) { label() }
    }
}

/** A source that asks the person to pass its check page before it answers. */
@Composable
fun VerificationPrompt(modifier: Modifier, onVerify: () -> Unit) {
    PagingStateColumn(modifier) {
        Text(stringResource(R.string.search_verification_human_required), textAlign = TextAlign.Center)
        TextButton(onClick = onVerify) { Text(stringResource(R.string.search_verification_human_action)) }
    }
}

@Composable
private fun PagingStateColumn(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The 8dp padding comes after the caller's modifier, so it sits inside the caller's size.
    Column(modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally, content = content)
}

/** A retry of the paged list's load that failed. */
fun itemsAction(items: LazyPagingItems<*>): Unit? {
    // Paging's retry repeats only the failed load, unlike itemsCallback's refresh.
    items.retry()
    return Unit
}

/** A new load of the paged list from its first page. */
fun itemsCallback(items: LazyPagingItems<*>): Unit? {
    // Drops the loaded pages and loads again from the first one.
    items.refresh()
    return Unit
}

/** The check page the source asks for. */
fun verificationAction(onVerify: (Any?) -> Any?, error: SearchNeedVerificationBusinessException): Unit? {
    // Hands the error itself to onVerify; the result is dropped.
    onVerify(error)
    return Unit
}
