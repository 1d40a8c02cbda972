/*
 * Building blocks for v2 secondary screens. V2SecondaryHeader draws a fixed-height header with a
 * back button, a title and trailing actions. For inset lists, V2Section frames the rows on a
 * rounded surface, V2ActionRow and V2InsetItem draw each row, and V2SectionDivider separates them.
 * V2ActionRow only forwards to V2InsetItem, so both rows look the same, and the divider's start
 * inset is sized to that row's layout. recomposeInsetItem re-enters V2InsetItem through
 * composeWith for callers that hold a Composer themselves.
 */
package com.tortaza.easybangumi4.v2.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/** The header of a secondary screen: back, [title] and [actions] at the end. */
@Composable
fun V2SecondaryHeader(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsV2InsetComponents.lambda_1,
) {
    // The height is fixed at 56dp. The title's weight of 1f takes all the width the back button
    // and actions leave, so the actions always sit at the end and a long title ellipsizes instead
    // of pushing them off.
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack, content = ComposableSingletonsV2InsetComponents.lambda_2)
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = V2Tokens.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Runs in this Row's scope after the title, so actions can use RowScope modifiers such as
        // weight or align.
        actions()
    }
}

/** A titled group of rows on a rounded surface. */
@Composable
fun V2Section(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = V2Tokens.screenHorizontalPadding, vertical = 8.dp)) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
            color = V2Tokens.textSecondary,
            fontSize = 13.sp,
        )
        // Clipping before the background keeps the surface colour and the rows' ripples inside the
        // 14dp corners.
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(V2Theme.colors.surface),
            content = content,
        )
    }
}

/** The line between two rows of a [V2Section]. */
@Composable
fun V2SectionDivider() {
    // The 56dp inset is the row padding of 16, plus the icon of 24, plus the 16 spacing. The line
    // therefore starts under the title text and leaves the icon column open.
    HorizontalDivider(modifier = Modifier.padding(start = 56.dp), thickness = 0.5.dp, color = V2Tokens.divider)
}

/** A row of a [V2Section]: [icon], [title] over [value], and [trailing] (a switch, a radio) at the end. */
@Composable
fun V2ActionRow(
    icon: ImageVector,
    title: String,
    value: String,
    onClick: () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) {
    V2InsetItem(icon, title, value, onClick, trailing)
}

/** The row every inset list draws: a tinted icon, a title, a subtitle when not blank, and [content] at the end. */
@Composable
fun V2InsetItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // clickable comes before padding, so the whole row, padding included, is the touch target and
    // the ripple area.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        V2Icon(icon, null, V2Theme.colors.accent, Modifier.size(24.dp))
        // The weight of 1f gives the text all the width left over, which pushes content to the
        // end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = V2Tokens.textPrimary, style = MaterialTheme.typography.bodyLarge)
            // A blank subtitle, whether empty or only spaces, drops the second line, so the row
            // holds just the title.
            if (subtitle.isNotBlank()) {
                Text(subtitle, color = V2Tokens.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
        if (content != null) {
            // spacedBy(16dp) also applies on both sides of this Spacer. The gap between the text
            // and the content is therefore 16 + 4 + 16 = 36dp. Without content, the text column
            // runs up to the padding.
            Spacer(Modifier.width(4.dp))
            content()
        }
    }
}

/** Restart of [V2InsetItem] for a composer passed by hand. */
fun recomposeInsetItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Any?,
    content: Function2<Composer, Int, Any?>?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // The unchecked cast lets the Composer-taking function stand in as V2InsetItem's content slot.
    // A function of another shape would only fail when it is invoked. onClick is wrapped so its
    // result is dropped.
    @Suppress("UNCHECKED_CAST")
    val slot = content as (@Composable () -> Unit)?
    composeWith(composer, changed or 1) { V2InsetItem(icon, title, subtitle, { onClick() }, slot) }
    return Unit
}
