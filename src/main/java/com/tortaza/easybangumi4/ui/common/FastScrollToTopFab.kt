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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortaza.easy_i18n.R
import kotlinx.coroutines.launch

/** Shows a button back to the top of the list once its first visible item is past [after]. */
@Composable
fun FastScrollToTopFab(
    listState: LazyListState,
    after: Int = 10,
    padding: PaddingValues = PaddingValues(16.dp),
    onClick: (() -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    val visible = remember(listState, after) { derivedStateOf { listState.firstVisibleItemIndex > after } }
    FastScrollToTopFab(visible, padding) { onClick?.invoke() ?: scope.launch { listState.scrollToItem(0) } }
}

/** Shows a button back to the top of the grid once its first visible item is past [after]. */
@Composable
fun FastScrollToTopFab(
    gridState: LazyGridState,
    after: Int = 10,
    padding: PaddingValues = PaddingValues(16.dp),
    onClick: (() -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    val visible = remember(gridState, after) { derivedStateOf { gridState.firstVisibleItemIndex > after } }
    FastScrollToTopFab(visible, padding) { onClick?.invoke() ?: scope.launch { gridState.scrollToItem(0) } }
}

/** Shows a button back to the top of the staggered grid once its first visible item is past [after]. */
@Composable
fun FastScrollToTopFab(
    staggeredGridState: LazyStaggeredGridState,
    after: Int = 10,
    padding: PaddingValues = PaddingValues(16.dp),
    onClick: (() -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    val visible = remember(staggeredGridState, after) {
        derivedStateOf { staggeredGridState.firstVisibleItemIndex > after }
    }
    FastScrollToTopFab(visible, padding) { onClick?.invoke() ?: scope.launch { staggeredGridState.scrollToItem(0) } }
}

/** The button itself, shown while [visible]. */
@Composable
fun FastScrollToTopFab(
    visible: State<Boolean>,
    padding: PaddingValues,
    icon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowUpward, stringResource(R.string.click_to_up_top)) },
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it },
    ) {
        FloatingActionButton(onClick = onClick, modifier = Modifier.padding(padding), content = icon)
    }
}
