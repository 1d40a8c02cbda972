/*
 * Horizontal tab bars for v2 screens. V2ScrollableTabs adds a remembered horizontal scroll to the
 * modifier and hands everything to V2TabStrip. V2TabStrip lays out one clickable column per title
 * and marks the selected one according to V2TabStyle: an accent bar under it, or an
 * accent-container pill behind it. It also shows a count badge when badges holds a positive number
 * for that index. Selection stays with the caller, which receives the tapped index through
 * onSelect and passes it back as selectedIndex. The recompose functions re-enter each composable
 * through composeWith.
 */
package com.tortaza.easybangumi4.v2.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/** How the selected tab of [V2ScrollableTabs] is marked: a line under it, or a filled pill. */
enum class V2TabStyle { Underline, Pill }

/**
 * A row of tabs that scrolls sideways; [badges], when given, holds a count per tab shown beside its
 * title (none for a count of 0).
 */
@Composable
fun V2ScrollableTabs(
    tabs: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Any?,
    modifier: Modifier = Modifier,
    style: V2TabStyle = V2TabStyle.Underline,
    badges: List<Int>? = null,
) {
    // The scroll state is remembered here, so the position survives recomposition but resets if
    // this call leaves composition. The scroll is applied before V2TabStrip's padding, so the
    // padding scrolls together with the tabs.
    V2TabStrip(tabs, selectedIndex, onSelect, modifier.horizontalScroll(rememberScrollState()), style, badges)
}

/** The tabs side by side; a tap on one reports its index to [onSelect]. */
@Composable
fun V2TabStrip(
    tabs: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Any?,
    modifier: Modifier = Modifier,
    style: V2TabStyle = V2TabStyle.Underline,
    badges: List<Int>? = null,
) {
    Row(
        modifier = modifier.padding(horizontal = V2Tokens.screenHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A selectedIndex outside the list, such as -1, leaves every tab unselected instead of
        // failing.
        tabs.forEachIndexed { index, title ->
            val selected = index == selectedIndex
            val pill = style == V2TabStyle.Pill && selected
            // Keyed on onSelect and index, so each tab keeps one handler object across
            // recompositions. It gets a new one only when the callback or its position changes.
            val onClick = remember(onSelect, index) { V2ScrollableTabsSelectAction({ onSelect(it as Int) }, index) }
            // The order clip, background, clickable makes the pill and the ripple share the 16dp
            // rounded shape. Padding last makes the padded area part of the tap target.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (pill) V2Theme.colors.accentContainer else Color.Transparent)
                    .clickable { onClick() }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    V2TabTitle(title, selected)
                    // No badge shows for a null badges list, an index past its end, or a count of
                    // 0 or below. For example, badges [3] with three tabs badges only the first
                    // tab.
                    val count = badges?.getOrNull(index) ?: 0
                    if (count > 0) V2CountBadge(count)
                }
                // The bar is drawn under every tab, transparent when unselected. All tabs keep the
                // same height, so the row does not shift when the selection moves.
                if (style == V2TabStyle.Underline) {
                    Box(
                        Modifier.padding(top = 4.dp).width(20.dp).height(3.dp).clip(RoundedCornerShape(2.dp))
                            .background(if (selected) V2Theme.colors.accent else Color.Transparent),
                    )
                }
            }
        }
    }
}

/** A tap on the tab [index]. */
fun selectTab(index: Int, onSelect: (Int) -> Any?): Unit? {
    // Forwards the index to onSelect and discards its result.
    onSelect(index)
    return Unit
}

/** The title of one tab: accent and bold when selected. */
@Composable
fun V2TabTitle(title: String, selected: Boolean) {
    // Only the selected title is bold, so a title can grow slightly wider when it becomes
    // selected. Titles never wrap.
    Text(
        text = title,
        color = if (selected) V2Theme.colors.accent else V2Tokens.textSecondary,
        fontSize = 15.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        maxLines = 1,
    )
}

/** Restart of [V2ScrollableTabs] for a composer passed by hand. */
fun recomposeScrollableTabs(
    tabs: List<String>, selectedIndex: Int, onSelect: (Int) -> Any?, modifier: Modifier, style: V2TabStyle,
    badges: List<Int>?, changed: Int, defaults: Int, composer: Composer, force: Int,
): Unit? {
    // changed gets its lowest bit set before composeWith runs the composable again with the same
    // arguments. The two functions below do the same.
    composeWith(composer, changed or 1) { V2ScrollableTabs(tabs, selectedIndex, onSelect, modifier, style, badges) }
    return Unit
}

/** Restart of [V2TabStrip] for a composer passed by hand. */
fun recomposeTabStrip(
    tabs: List<String>, selectedIndex: Int, onSelect: (Int) -> Any?, modifier: Modifier, style: V2TabStyle,
    badges: List<Int>?, changed: Int, defaults: Int, composer: Composer, force: Int,
): Unit? {
    composeWith(composer, changed or 1) { V2TabStrip(tabs, selectedIndex, onSelect, modifier, style, badges) }
    return Unit
}

/** Restart of [V2TabTitle] for a composer passed by hand. */
fun recomposeTabTitle(title: String, selected: Boolean, changed: Int, defaults: Int, composer: Composer, force: Int): Unit? {
    composeWith(composer, changed or 1) { V2TabTitle(title, selected) }
    return Unit
}
