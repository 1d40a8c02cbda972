/*
 * Shows a cartoon's cover next to its name, genres and synopsis, and switches between a collapsed
 * and an expanded layout with an animated transition. The caller owns the expanded flag: tapping
 * the cover only calls onToggleExpanded, and the new value passed back in drives AnimatedContent.
 * A long press launches onCoverLongClick in the supplied scope, because the click callback itself
 * cannot suspend. Expanding removes the line limits on the name and the synopsis.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.R
import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo
import com.tortaza.easybangumi4.cartoon.entity.genres
import com.tortaza.easybangumi4.ui.common.OkImage
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 媒体身份区：点击封面切换展开状态，长按封面在协程中交给 onCoverLongClick 处理。 */
@Composable
internal fun MediaIdentityPanel(
    cartoon: CartoonInfo,
    synopsis: String,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    scope: CoroutineScope,
    onCoverLongClick: suspend (CartoonInfo) -> Unit,
) {
    // Content is keyed on expanded. The lambda reads isExpanded rather than expanded, so while
    // both states are on screen during the transition, each copy lays out its own state and
    // carries its own test tag.
    AnimatedContent(
        targetState = expanded,
    ) { isExpanded ->
        Row(
            modifier = Modifier
                .testTag(if (isExpanded) "playback_media_expanded" else "playback_media_collapsed"),
        ) {
            // A width of 84dp at aspect ratio 0.7 gives a cover about 120dp tall. If the image
            // fails to load, the placeholder drawable is shown.
            OkImage(
                modifier = Modifier
                    .width(84.dp)
                    .aspectRatio(0.7f)
                    .clip(RoundedCornerShape(9))
                    .combinedClickable(
                        onLongClick = {
                            scope.launch { onCoverLongClick(cartoon) }
                        },
                        onClick = onToggleExpanded,
                    ),
                uri = cartoon.coverUrl,
                contentDescription = cartoon.name,
                errorRes = R.drawable.placeholder,
            )
            Spacer(Modifier.width(16.dp))
            // Weight 1 takes whatever row width is left after the 84dp cover and the 16dp spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(7.dp),
            ) {
                // When collapsed, the name stops at two lines and ends with an ellipsis.
                Text(
                    text = cartoon.name,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = if (isExpanded) Int.MAX_VALUE else 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleLarge,
                )
                // When there are no genres the line is skipped entirely, so spacedBy adds no gap
                // for it. Two genres A and B render as "A · B".
                if (cartoon.genres.isNotEmpty()) {
                    Text(
                        text = cartoon.genres.joinToString(" · "),
                        color = V2Tokens.playerTextSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The blank check also drops a synopsis made only of whitespace. When collapsed,
                // the synopsis stops at four lines.
                if (synopsis.isNotBlank()) {
                    Text(
                        text = synopsis,
                        color = V2Tokens.playerTextSecondary,
                        maxLines = if (isExpanded) Int.MAX_VALUE else 4,
                        overflow = TextOverflow.Ellipsis,
                        lineHeight = MaterialTheme.typography.bodySmall.lineHeight,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
