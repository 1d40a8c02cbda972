/*
 * Lays out the favourites as an adaptive grid of cards, each showing cover, name and source and
 * reacting to tap and long press. The caller owns both the list and the selection set. A card
 * counts as selected when the CartoonInfoKey built from its id and source is in that set. Grid
 * items are keyed by source and id. An empty list gets one item that spans the whole line, which
 * gridItemSpan provides through the line's maxLineSpan.
 */
package com.tortaza.easybangumi4.v2.ui.star

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.repository.CartoonInfoKey
import com.tortaza.easybangumi4.ui.common.CartoonInfoAction
import com.tortaza.easybangumi4.ui.common.OkImage
import com.tortaza.easybangumi4.ui.main.star.StarSelectionHandler
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * The favourites grid: a card per title (cover, name, source; a mark for pinned titles),
 * highlighted while selected. A tap goes to [onClick], a long press to [onLongPress].
 */
@Composable
fun StarContentV1New(
    list: List<CartoonInfo>,
    selection: Set<CartoonInfoKey>,
    onClick: (CartoonInfo) -> Unit,
    onLongPress: (CartoonInfo) -> Unit,
    nestedScrollConnection: NestedScrollConnection? = null,
) {
    // The scroll state is remembered here, so the scroll position lasts as long as this composable
    // stays in the tree.
    val state = rememberLazyGridState()
    // Adaptive(104.dp) fits as many columns of at least 104 dp as the width allows. For example,
    // 360 dp of width with 8 dp gaps fits 3 columns, since 4 would need 4×104+3×8 = 440 dp.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(104.dp),
        state = state,
        modifier = Modifier.fillMaxSize().let { if (nestedScrollConnection != null) it.nestedScroll(nestedScrollConnection) else it },
        contentPadding = PaddingValues(horizontal = V2Tokens.screenHorizontalPadding, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // With an empty list, items below adds nothing, so the placeholder is the grid's only
        // item.
        if (list.isEmpty()) {
            item(span = { StarSelectionHandler(1)(this) as GridItemSpan }, content = ComposableSingletonsStarListV1CopyV2.lambda1)
        }
        // Keys of the form source,id keep each card's state tied to its title when the list
        // reorders. LazyVerticalGrid rejects two items with the same key, so the list must not
        // hold two entries with the same source and id.
        items(list, key = { cartoonKey(it) }) { info ->
            StarCard(info, CartoonInfoKey(info.id, info.source) in selection, onClick, onLongPress)
        }
    }
}

/** The empty page spans the whole row (boxed: handlers call it through Function1). */
fun gridItemSpan(scope: LazyGridItemSpanScope): Any = GridItemSpan(scope.maxLineSpan)

/**
 * For example, source "a" and id "7" give the key "a,7".
 */
fun cartoonKey(info: CartoonInfo): String = "${info.source},${info.id}"

/**
 * A tap goes through CartoonInfoAction, which wraps onClick together with this info, while a long
 * press calls onLongPress directly.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun StarCard(
    info: CartoonInfo,
    selected: Boolean,
    onClick: (CartoonInfo) -> Unit,
    onLongPress: (CartoonInfo) -> Unit,
) {
    // clip comes before background and combinedClickable, so both the selection tint and the press
    // ripple get the rounded corners. padding comes last, so the content sits inset inside the
    // tinted area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) V2Theme.colors.accentContainer else Color.Transparent)
            .combinedClickable(onClick = { CartoonInfoAction({ onClick(it as CartoonInfo) }, info, 1)() }, onLongClick = { onLongPress(info) })
            .padding(4.dp),
    ) {
        Box {
            // aspectRatio(0.72f) makes the cover's height its width divided by 0.72. For example,
            // a cover 104 dp wide is about 144 dp tall.
            OkImage(
                Modifier.fillMaxWidth().aspectRatio(0.72f).clip(RoundedCornerShape(6.dp)),
                info.coverUrl,
                info.name,
                placeholderColor = V2Tokens.surfaceMuted,
            )
            // Any positive upTime counts as pinned. Zero or a negative value shows no pin.
            if (info.upTime > 0) {
                Icon(Icons.Filled.PushPin, stringResource(R.string.filter_with_is_up), Modifier.align(Alignment.TopStart).padding(4.dp).size(16.dp), tint = V2Theme.colors.accent)
            }
            if (selected) {
                Icon(Icons.Filled.CheckCircle, null, Modifier.align(Alignment.BottomEnd).padding(4.dp), tint = V2Theme.colors.accent)
            }
        }
        Text(info.name, color = V2Tokens.textPrimary, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 4.dp))
        // An empty sourceName falls back to the raw source string, so this line is blank only when
        // both are empty.
        Text(info.sourceName.ifEmpty { info.source }, color = V2Tokens.textSecondary, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
