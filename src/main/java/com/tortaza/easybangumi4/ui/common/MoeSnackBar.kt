/*
 * Queues snackbar messages from anywhere in the app and shows them one at a time in a single host.
 * moeSnackBar and its overloads only put data into an unbounded channel, so they never wait, and
 * messages raised before the host is composed are kept. MoeSnackBar drains the channel in a
 * LaunchedEffect. showSnackbar suspends until the message goes away, so the next one waits, and
 * the result picks onAction or onDismiss.
 */
package com.tortaza.easybangumi4.ui.common

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.channels.Channel

/** One message of the app-wide snackbar; [onAction] runs when its action is pressed, [onDismiss] otherwise. */
data class MoeSnackBarData(
    val content: String,
    val actionLabel: String? = null,
    val onAction: ((MoeSnackBarData) -> Unit)? = null,
    val onDismiss: ((MoeSnackBarData) -> Unit)? = null,
    val duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Long,
)

/** Messages waiting for the host; raised from any thread. */
private val moeSnackBarQueue = Channel<MoeSnackBarData>(Channel.UNLIMITED)

/** Shows [data] in the app's snackbar host. */
fun moeSnackBar(data: MoeSnackBarData) {
    /**
     * With unlimited capacity, trySend does not fail for lack of room; its result is ignored.
     */
    moeSnackBarQueue.trySend(data)
}

/** Shows [text] in the app's snackbar host. */
@JvmName("moeSnackBarText")
fun moeSnackBar(
    text: String,
    actionLabel: String? = null,
    onAction: ((MoeSnackBarData) -> Unit)? = null,
) = moeSnackBar(MoeSnackBarData(text, actionLabel, onAction))

/** Shows this text in the app's snackbar host. */
fun String.moeSnackBar(
    actionLabel: String? = null,
    onAction: ((MoeSnackBarData) -> Unit)? = null,
) = moeSnackBar(this, actionLabel, onAction)

/** The host of the app-wide snackbar: shows the raised messages one after another. */
@Composable
fun MoeSnackBar(modifier: Modifier = Modifier) {
    val hostState = remember { SnackbarHostState() }
    // Keyed on the remembered host state, so the loop starts once per host and stops when the host
    // leaves composition. A message shown at that moment is cancelled without either callback,
    // while queued ones stay in the channel.
    LaunchedEffect(hostState) {
        for (data in moeSnackBarQueue) {
            val result = hostState.showSnackbar(
                message = data.content,
                actionLabel = data.actionLabel,
                duration = data.duration,
            )
            // ActionPerformed runs onAction; any other result, such as a timeout, runs onDismiss.
            if (result == SnackbarResult.ActionPerformed) data.onAction?.let { snackBarAction(data, it) } else data.onDismiss?.let { snackBarDismiss(data, it) }
        }
    }
    SnackbarHost(hostState, modifier)
}

/** The message's action was pressed: [onAction] gets [data]. */
fun snackBarAction(data: MoeSnackBarData, onAction: (MoeSnackBarData) -> Any?): Unit? {
    onAction(data)
    return Unit
}

/** The message went without its action: [onDismiss] gets [data]. */
fun snackBarDismiss(data: MoeSnackBarData, onDismiss: (MoeSnackBarData) -> Any?): Unit? {
    onDismiss(data)
    return Unit
}
