/*
 * Renders a full-width bar that lets the user reopen the last watched cartoon from one CartoonInfo
 * and two callbacks. The whole row and the round play button both call onResume, while only the
 * close button calls onDismiss. The bar holds no state of its own, so whether it stays shown after
 * a dismiss depends on the caller. A thin progress line appears under the row only when
 * lastTotalTile is above zero. Top-level helpers repeat that fraction and the empty stop-mark
 * block, and one hands the bar to composeWith with a given composer.
 */
package com.tortaza.easybangumi4.v2.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.ui.cartoon_play.playerNoticeTime
import com.tortaza.easybangumi4.ui.common.OkImage
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import androidx.compose.material.icons.filled.PlayArrow

/**
 * Bar on the v2 home screen that offers to resume the last watched cartoon.
 * Shows cover, name, last episode and position, a play and a close button,
 * and a progress line when the total length is known.
 */
@Composable
internal fun ContinueWatchingBar(
    item: CartoonInfo,
    onResume: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The test tag on the outer surface, together with the tags on both buttons, lets UI tests
    // find each part separately.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("continue-watching"),
        color = V2Tokens.surfaceMuted,
    ) {
        Column {
            // The divider at the top separates the bar from the content above it.
            Divider(color = V2Tokens.divider)
            // Making the row clickable means a tap anywhere on the cover or the text resumes, not
            // just a tap on the play button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onResume)
                    .padding(start = 12.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OkImage(
                    modifier = Modifier
                        .size(width = 44.dp, height = 54.dp)
                        .clip(RoundedCornerShape(6.dp)),
                    model = item.coverUrl,
                    contentDescription = item.name + "封面",
                    placeholderColor = V2Tokens.divider,
                )
                // Weight 1 lets the text column take all width left after the fixed-size cover and
                // the two 44 dp buttons, so long names are cut with an ellipsis instead of pushing
                // the buttons out.
                Column(
                    modifier = Modifier
                        .weight(1f),
                ) {
                    Text(
                        text = item.name,
                        color = V2Tokens.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // A blank or whitespace-only label falls back to the fixed text; otherwise the
                    // label is appended to the prefix, so a label of "EP3" gives the prefix
                    // followed directly by "EP3".
                    val nextEp = item.lastEpisodeLabel
                        .takeIf { it.isNotBlank() }
                        ?.let { "继续$it" } ?: "继续观看"
                    // The saved position is passed to playerNoticeTime, and its result follows the
                    // episode text after a middle dot.
                    val stamp = playerNoticeTime(item.lastProcessTime)
                    Text(
                        text = "$nextEp · $stamp",
                        modifier = Modifier.padding(top = 3.dp),
                        color = V2Tokens.textSecondary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                IconButton(
                    onClick = onResume,
                    modifier = Modifier
                        .size(44.dp)
                        .background(V2Theme.colors.accentContainer, CircleShape)
                        .testTag("continue-watching-play"),
                ) {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = "继续观看" + item.name,
                        tint = V2Theme.colors.accent,
                    )
                }
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .size(44.dp)
                        .testTag("continue-watching-close"),
                ) {
                    // With a null content description the close icon has no spoken label of its
                    // own.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = V2Tokens.textSecondary,
                    )
                }
            }
            // Checking for a positive total keeps the division below from running with zero, and
            // an unknown length simply shows no line.
            if (item.lastTotalTile > 0L) {
                // The fraction is read inside a lambda; for example 90000 over 120000 gives 0.75,
                // and a position of 130000 over 120000 gives about 1.08, which is clamped to 1.
                LinearProgressIndicator(
                    progress = { (item.lastProcessTime.toFloat() / item.lastTotalTile).coerceIn(0f, 1f) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp),
                    color = V2Theme.colors.accent,
                    trackColor = V2Tokens.divider,
                    drawStopIndicator = {},
                )
            }
        }
    }
}

/** The progress line's fraction: position over length, within 0..1. */
fun progressFraction(item: CartoonInfo): Float =
    (item.lastProcessTime.toFloat() / item.lastTotalTile).coerceIn(0f, 1f)

/** The progress line draws no stop mark at its end. */
fun progressIndicatorBlock(scope: DrawScope): Unit? = Unit

/** Restart of [ContinueWatchingBar] for a composer passed by hand. */
fun recomposeContinueWatchingBar(
    item: CartoonInfo,
    onResume: () -> Any?,
    onDismiss: () -> Any?,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // The lowest bit of changed is set before it is handed on, and the callbacks are wrapped so
    // their Any? results are dropped to fit the bar's Unit-returning parameters.
    composeWith(composer, changed or 1) { ContinueWatchingBar(item, { onResume() }, { onDismiss() }) }
    return Unit
}
