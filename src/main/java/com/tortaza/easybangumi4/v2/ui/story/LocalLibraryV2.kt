/*
 * Draws the local cartoon library as an adaptive grid of cover cards. The entry composable picks
 * between a loading page, an empty page and the grid, and it builds the grid content again only
 * when one of its inputs changes. localGridContent then fills the grid with one card per cartoon.
 * Each card takes its star from the set of starred identities and its tick from a GridItemHandler
 * built from the current selection, and it reports taps and long presses back to the caller.
 */
package com.tortaza.easybangumi4.v2.ui.story

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.cartoon.entity.CartoonStoryItem
import com.tortaza.easybangumi4.ui.common.EmptyPage
import com.tortaza.easybangumi4.ui.common.LoadingPage
import com.tortaza.easybangumi4.ui.common.OkImage
import com.tortaza.easybangumi4.ui.story.local.LocalViewModel
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import interaction.GridItemHandler

/**
 * The local cartoons as a grid of covers (drawn by [localGridContent], StoryScopedLambda kind 1): a
 * star on favourites, a tick on the selected ones.
 */
@Composable
fun LocalLibraryV1CopyV2(
    state: LocalViewModel.State,
    starringIds: Set<String>,
    onTap: (CartoonStoryItem) -> Unit,
    onLongPress: (CartoonStoryItem) -> Unit,
) {
    val items = state.items
    when {
        // The loading page shows only while nothing is listed yet, so a refresh over an existing
        // list keeps the grid on screen.
        state.loading && items.isEmpty() -> LoadingPage(Modifier.fillMaxSize())
        items.isEmpty() -> EmptyPage(Modifier.fillMaxSize())
        else -> {
            // Rebuilt only when the selection set changes, so the ticks follow the selection
            // without a new handler on every recomposition.
            val handler = remember(state.selection) { GridItemHandler(state.selection) }
            // Keyed on every input, so the content is recreated whenever any of them changes. The
            // callbacks are widened to take Any? and cast back, so only CartoonStoryItem values
            // may reach them.
            val content = remember(state, starringIds, onTap, handler, onLongPress) {
                StoryScopedLambda(
                    state, starringIds, { it: Any? -> onTap(it as CartoonStoryItem) }, handler,
                    { it: Any? -> onLongPress(it as CartoonStoryItem) }, 1,
                )
            }
            // Adaptive cells fit as many columns of at least 110dp as the width allows. For
            // example, a 360dp-wide screen minus 24dp of padding leaves 336dp, which gives three
            // columns.
            LazyVerticalGrid(GridCells.Adaptive(110.dp), Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp)) {
                content.invoke(this)
            }
        }
    }
}

/**
 * The grid's items ([state]'s cartoons): a tap runs [onTap], a long press [onLongPress]; the star
 * shows for those in [starringIds], the tick for those [handler] says are checked.
 */
fun localGridContent(
    state: LocalViewModel.State,
    starringIds: Set<*>,
    onTap: (Any?) -> Any?,
    handler: GridItemHandler,
    onLongPress: (Any?) -> Any?,
    scope: LazyGridScope,
): Unit? {
    // The key function is cast without a check, so it must accept a CartoonStoryItem, and the keys
    // it returns must be unique across the list.
    @Suppress("UNCHECKED_CAST")
    scope.items(state.items, key = StoryIndexedLambda(3) as (CartoonStoryItem) -> Any) { item ->
        LocalLibraryItem(item, item.identify in starringIds, handler.isChecked(item), { onTap(item) }, { onLongPress(item) })
    }
    return Unit
}

/**
 * One cover card: a 3:4 cover with optional badges, a title of at most two lines, and a line with
 * the video count.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LocalLibraryItem(item: CartoonStoryItem, starred: Boolean, checked: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    val local = item.cartoonLocalItem
    // The test tag carries the local item id, so UI tests can find the card of a given cartoon.
    Column(
        Modifier.padding(4.dp).clip(RoundedCornerShape(8.dp))
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .testTag("story_local_${local.itemId}"),
    ) {
        // The muted background shows behind the cover while it loads or when there is none.
        Box(Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(8.dp)).background(V2Tokens.surfaceMuted)) {
            // A blank cover string becomes null before it reaches OkImage.
            OkImage(Modifier.fillMaxSize(), local.cover.ifBlank { null }, local.title)
            // The star sits at the top-start corner and the tick at the top-end corner, so both
            // can show at once.
            if (starred) {
                Box(Modifier.align(Alignment.TopStart).padding(4.dp).clip(CircleShape).background(V2Tokens.surface)) {
                    ComposableSingletonsLocalLibraryV2Kt.lambda1()
                }
            }
            if (checked) {
                Box(Modifier.align(Alignment.TopEnd).padding(4.dp).clip(CircleShape).background(V2Theme.colors.accent)) {
                    ComposableSingletonsLocalLibraryV2Kt.lambda2()
                }
            }
        }
        Text(local.title, color = V2Tokens.textPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis, fontSize = 13.sp)
        // This is the number of downloadInfo entries. The second part of the line is appended only
        // when that number is above zero, so with 0 entries the line shows only the video count.
        val running = item.downloadInfo.size
        Text(
            "${local.episodes.size} 个视频" + if (running > 0) " · $running 个下载中" else "",
            color = V2Tokens.textSecondary, fontSize = 11.sp,
        )
    }
}

/**
 * Keys a card by its local item id, so the grid keeps track of the card when the list is filtered
 * or reordered.
 */
fun storyItemKey(item: CartoonStoryItem): Any = item.cartoonLocalItem.itemId
