/*
 * A small dark notice over the player with one text button, and a variant that removes itself. The
 * timed variant waits in a LaunchedEffect keyed on noticeId and then hands that id to onTimeout,
 * so the caller can tell which notice ran out; both variants draw the same row. The last two
 * functions recompose the notice with a composer passed by hand and set its live-region semantics.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.tortaza.easybangumi4.ui.common.composeWith
import kotlinx.coroutines.delay

/**
 * Test tag on the notice row for UI tests.
 */
const val PLAYER_ACTION_NOTICE_TAG = "player_action_notice"

/** A short notice over the player with one action, such as the resume notice's "from the start". */
@Composable
fun PlayerActionNotice(
    text: String,
    actionText: String,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier
            .testTag(PLAYER_ACTION_NOTICE_TAG)
            .semantics { ConfigValueMapper(7).invoke(this) }
            .background(Color(0xCC000000), RoundedCornerShape(8.dp))
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, color = Color.White, style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = onAction) { Text(actionText, color = MaterialTheme.colorScheme.primary) }
    }
}

/** [PlayerActionNotice] that goes away by itself: [onTimeout] gets [noticeId] after [timeoutMillis]. */
@Composable
fun PlayerActionNotice(
    text: String,
    actionText: String,
    onAction: () -> Unit,
    modifier: Modifier,
    noticeId: Long,
    onTimeout: (Long) -> Unit,
    timeoutMillis: Long = 5_000L,
) {
    // Keyed on noticeId: a new id cancels the pending wait and starts a full timeoutMillis again,
    // and leaving composition cancels it too. For example, if id 3 is replaced by id 4 after 2 s,
    // id 3 never times out and id 4 times out 5 s after it appeared.
    LaunchedEffect(noticeId) {
        delay(timeoutMillis)
        onTimeout(noticeId)
    }
    // The row is drawn at once, while the wait runs alongside it.
    PlayerActionNotice(text, actionText, onAction, modifier)
}

/** Restart of [PlayerActionNotice] for a composer passed by hand. */
fun updatePlayerActionNotice(
    text: String,
    actionText: String,
    onAction: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // changed is passed on with its lowest bit set.
    composeWith(composer, changed or 1) { PlayerActionNotice(text, actionText, onAction, modifier) }
    return Unit
}

/** The notice is read out as it shows. */
fun noticeSemantics(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver): Unit? {
    // Polite lets a screen reader finish what it is saying before it announces the notice.
    receiver.liveRegion = androidx.compose.ui.semantics.LiveRegionMode.Polite
    return Unit
}
