/*
 * Draws the full-page states for loading, empty and failed loads as a centered column with the
 * same padding and spacing. Each page passes its parts to StatePage, and the caller's other or
 * betweenAction content sits below the message. The error page makes its whole area tappable only
 * when retry is enabled, and only then shows the retry hint.
 */
@file:JvmName("WhitePageKt")

package com.tortaza.easybangumi4.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.tortaza.easy_i18n.R

/** The spinning indicator of a page that loads. */
@Composable
fun LoadingImage(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier)
}

/** A page that loads: the indicator over [loadingMsg], then [other]. */
@Composable
fun LoadingPage(
    modifier: Modifier = Modifier,
    loadingMsg: String = stringResource(R.string.loading),
    fontSize: TextUnit = TextUnit.Unspecified,
    other: (@Composable () -> Unit)? = null,
) {
    StatePage(modifier) {
        LoadingImage()
        // Without a caller message, the text comes from string resources on each composition.
        Text(loadingMsg, fontSize = fontSize, textAlign = TextAlign.Center)
        other?.invoke()
    }
}

/** A page with nothing to show: [emptyMsg], then [other]. */
@Composable
fun EmptyPage(
    modifier: Modifier = Modifier,
    emptyMsg: String = stringResource(R.string.is_empty),
    fontSize: TextUnit = TextUnit.Unspecified,
    other: (@Composable () -> Unit)? = null,
) {
    StatePage(modifier) {
        Text(emptyMsg, fontSize = fontSize, textAlign = TextAlign.Center)
        other?.invoke()
    }
}

/**
 * A page whose load failed: [msg] and, when [clickEnable], a tap anywhere calls [retry];
 * [betweenAction] shows between the message and the retry hint.
 */
@Composable
fun ErrorPage(
    modifier: Modifier = Modifier,
    msg: String = stringResource(R.string.load_error),
    clickEnable: Boolean = false,
    betweenAction: @Composable ColumnScope.() -> Unit = {},
    retry: () -> Any? = DragGestureAction(5),
) {
    // Remembered on retry, so the wrapper is rebuilt only when the caller's retry changes.
    val click = remember(retry) { DialogActionThunk(10, { retry() }) }
    // clickable comes before StatePage adds its padding, so the tap area includes the 16dp
    // padding.
    StatePage(if (clickEnable) modifier.clickable { click() } else modifier) {
        Text(msg, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.error)
        betweenAction()
        if (clickEnable) Text(stringResource(R.string.click_to_retry), style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun StatePage(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // spacedBy with CenterVertically keeps children 12dp apart and groups them in the middle of a
    // taller page.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

/** A tap on the page when it retries. */
@JvmName("invokeClick")
fun invokeRetryClick(retry: () -> Any?): Unit? {
    // The retry's result is dropped.
    retry()
    return Unit
}

/** What a tap does when the caller gives no retry. */
fun defaultClick(): Unit? = Unit
