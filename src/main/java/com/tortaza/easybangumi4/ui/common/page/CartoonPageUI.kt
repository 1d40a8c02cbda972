/*
 * Chooses how a source's home page is drawn from its SourcePage subtype, passing the key on so
 * each list keeps its own view models. Async pages are loaded here in a produceState coroutine on
 * the IO dispatcher. They show a loading page, then the loaded list, or an error page whose retry
 * bumps a counter that restarts the load.
 */
package com.tortaza.easybangumi4.ui.common.page

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.tortaza.easybangumi4.plugin.api.SourceResult
import com.tortaza.easybangumi4.plugin.api.component.page.SourcePage
import com.tortaza.easybangumi4.ui.common.ErrorPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.page.list.SourceListPage
import com.tortaza.easybangumi4.ui.common.page.listgroup.SourceListPageGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One home page of a source: a paged list of covers, a group of such lists as tabs, or a list that
 * is known once loaded. [key] names the page among all pages (its view models are kept by it).
 */
@Composable
fun CartoonPageScaffold(sourcePage: SourcePage, key: String) {
    when (sourcePage) {
        is SourcePage.SingleCartoonPage -> SourceListPage(sourcePage, key)
        is SourcePage.Group -> SourceListPageGroup(sourcePage, key)
        is SourcePage.SingleAsyncPage -> SourceAsyncPage(sourcePage, key)
    }
}

/** A list page known once [page] loads: loading, then the list, or the error with retry. */
@Composable
private fun SourceAsyncPage(page: SourcePage.SingleAsyncPage, key: String) {
    // The counter is reset whenever page changes, because remember is keyed on it.
    val tries = remember(page) { mutableIntStateOf(0) }
    // page and the counter are the producer's keys: a retry increments the counter, which cancels
    // and restarts this producer.
    val result by produceState<SourceResult<SourcePage.SingleCartoonPage>?>(null, page, tries.intValue) {
        // The old result is cleared first, so a retry shows the loading page again rather than the
        // previous error.
        value = null
        // The load runs off the main thread on the IO dispatcher, and its outcome is wrapped as a
        // SourceResult.
        value = withContext(Dispatchers.IO) { SourceResult.of { page.load().value() } }
    }
    // An error without a message shows its toString instead.
    when (val loaded = result) {
        null -> LoadingPage(Modifier.fillMaxSize())
        is SourceResult.Complete -> SourceListPage(loaded.data, key)
        is SourceResult.Error -> ErrorPage(
            Modifier.fillMaxSize(),
            loaded.throwable.message ?: loaded.throwable.toString(),
            clickEnable = true,
            retry = { tries.intValue++ },
        )
    }
}
