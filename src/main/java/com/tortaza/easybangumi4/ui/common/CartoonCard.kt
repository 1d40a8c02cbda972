/*
 * Compose cards for a title cover. CartoonCardWithCover draws the cover image in a rounded 3:4 box
 * with an optional star badge. It sends taps and long presses through remembered action objects,
 * each built from a callback and the cover. CartoonCardStyleCommon stacks that card above a title
 * of at most two lines. The isV2 flag picks colours from V2Tokens and V2Theme instead of the
 * Material colour scheme. The two helpers at the end pass a cover or a title to a callback and
 * return Unit.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/**
 * A title's cover (3:4) with a star in its corner while it is a favourite; a tap goes to
 * [onClick], a long press to [onLongClick]. [isV2] takes the v2 colours.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CartoonCardWithCover(
    modifier: Modifier,
    star: Boolean,
    cartoonCover: CartoonCover,
    onClick: (CartoonCover) -> Unit,
    onLongClick: (CartoonCover) -> Unit,
    isV2: Boolean = false,
) {
    // The colour passed to OkImage, chosen by isV2.
    val placeholder = if (isV2) V2Tokens.divider else MaterialTheme.colorScheme.surfaceVariant
    // Keyed on the callback and the cover, so the same object lives across recompositions until
    // either changes; the lambda casts its argument back to CartoonCover.
    val click = remember(onClick, cartoonCover) { CartoonCoverAction({ onClick(it as CartoonCover) }, cartoonCover, 1) }
    val longClick = remember(onLongClick, cartoonCover) { CartoonCoverAction({ onLongClick(it as CartoonCover) }, cartoonCover, 1) }
    // aspectRatio comes before clip and combinedClickable, so the clip and the touch area follow
    // the 3:4 box. Clipping before the click keeps the ripple inside the rounded corners.
    Box(
        modifier = modifier
            .aspectRatio(3f / 4f)
            .clip(RoundedCornerShape(6.dp))
            .combinedClickable(onClick = { click() }, onLongClick = { longClick() }),
    ) {
        OkImage(Modifier.fillMaxSize(), cartoonCover.coverUrl, cartoonCover.title, placeholder)
        if (star) {
            // The outer 4dp padding insets the badge from the corner. The dark circle is drawn
            // around a 2dp padding plus the 16dp icon, so it is 20dp wide.
            Icon(
                Icons.Filled.Star,
                contentDescription = stringResource(R.string.stared),
                tint = if (isV2) V2Theme.colors.accent else MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .background(Color.Black.copy(alpha = 0.4f), CircleShape)
                    .padding(2.dp)
                    .size(16.dp),
            )
        }
    }
}

/** The card of the search pages: the cover card over [title] (two lines at most). */
@Composable
fun CartoonCardStyleCommon(
    modifier: Modifier,
    star: Boolean,
    cartoonCover: CartoonCover,
    onClick: (CartoonCover) -> Unit,
    onLongClick: (CartoonCover) -> Unit,
    isV2: Boolean = false,
    title: String = cartoonCover.title,
) {
    // The cover card fills the column's width, and the title sits 4dp below it.
    Column(modifier) {
        CartoonCardWithCover(Modifier.fillMaxWidth(), star, cartoonCover, onClick, onLongClick, isV2)
        // Outside v2, Color.Unspecified lets the text take its colour from the surrounding content
        // colour.
        Text(
            text = title,
            modifier = Modifier.padding(top = 4.dp),
            color = if (isV2) V2Tokens.textPrimary else Color.Unspecified,
            fontSize = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A tap on a cover card hands its cover to [onClick]. */
fun onCoverCardClick(onClick: (Any?) -> Any?, cover: CartoonCover): Unit? {
    // The callback's result is dropped; the return is always Unit.
    onClick(cover)
    return Unit
}

/** A tap on a title's card hands the title to [onClick]. */
fun onInfoCardClick(onClick: (Any?) -> Any?, info: CartoonInfo): Unit? {
    onClick(info)
    return Unit
}
