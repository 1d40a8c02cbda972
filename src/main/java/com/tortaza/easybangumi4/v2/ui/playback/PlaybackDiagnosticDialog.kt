/*
 * Shows a dialog listing what the player resolved for the current episode: source, address, decode
 * type, request header names and any error, one per line. It holds no state of its own, and both
 * the dismiss request and the confirm button call onDismiss.
 */
package com.tortaza.easybangumi4.v2.ui.playback

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.tortaza.easybangumi4.ui.cartoon_play.view_model.CartoonPlayingViewModel

/** What the player resolved for the playing episode; [onSourceDiagnostics] opens the source diagnostics. */
@Composable
internal fun PlaybackDiagnosticDialog(
    diagnostic: CartoonPlayingViewModel.PlaybackDiagnostic,
    onDismiss: () -> Unit,
    onSourceDiagnostics: (() -> Unit)? = null,
) {
    // Null fields drop out through listOfNotNull, except the address, which shows a fallback text
    // instead; an empty header list prints one placeholder entry. Without onSourceDiagnostics
    // there is no second button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$PlaybackDetailV2Kt`.lambda_7) },
        dismissButton = onSourceDiagnostics?.let { { TextButton(onClick = it) { Text("源诊断") } } },
        title = { Text("播放诊断") },
        text = {
            Text(
                listOfNotNull(
                    "番源：${diagnostic.source}",
                    "地址：${diagnostic.uri ?: "未解析"}",
                    diagnostic.decodeType?.let { "类型：$it" },
                    "请求头：${diagnostic.headerNames.ifEmpty { listOf("无") }.joinToString()}",
                    diagnostic.error?.let { "错误：$it" },
                ).joinToString("\n"),
            )
        },
    )
}
