/*
 * Builds the trailing row content for the source lab header from LabUiState, which is read through
 * the State on each recomposition. While the phase is RUNNING it shows a progress counter. Once
 * the phase is REPORT and a run exists, it offers two actions that serialize that run: Evidence
 * JSON goes to the clipboard, and a markdown report goes to shareText.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaza.easybangumi4.sourcelab.LabPhase
import com.tortaza.easybangumi4.sourcelab.LabRun
import com.tortaza.easybangumi4.sourcelab.LabUiState
import com.tortaza.easybangumi4.sourcelab.toEvidenceJson
import com.tortaza.easybangumi4.sourcelab.toMarkdown
import com.tortaza.easybangumi4.v2.theme.V2Tokens

/** V2SecondaryHeader 尾部内容：RUNNING 阶段显示进度，REPORT 阶段显示复制 Evidence JSON 与分享按钮。 */
internal fun sourceLabReportSlot(
    context: Context,
    stateDelegate: State<LabUiState>,
): @Composable RowScope.() -> Unit = {
    val run = stateDelegate.value.run
    if (stateDelegate.value.phase == LabPhase.RUNNING) {
        // Items so far over total, with 0 for any null part, e.g. 3 items of 10 shows 3/10 and a
        // null run shows 0/0.
        Text(
            text = "${run?.items?.size ?: 0}/${run?.total ?: 0}",
            modifier = Modifier.padding(end = 6.dp),
            color = V2Tokens.textSecondary,
            fontSize = 13.sp,
        )
    } else if (stateDelegate.value.phase == LabPhase.REPORT && run != null) {
        // Requiring a non-null run in REPORT means no action button appears before a report
        // exists; the click lambdas use the run read at this recomposition.
        IconButton(onClick = { copyEvidenceJson(context, run) }) {
            Icon(Icons.Filled.ContentCopy, contentDescription = null)
        }
        IconButton(onClick = { shareMarkdown(context, run) }) {
            Icon(Icons.Filled.Share, contentDescription = null)
        }
    }
}

/** 分享 markdown 报告。 */
internal fun shareMarkdown(
    context: Context,
    run: LabRun,
) {
    // Markdown is generated at click time, not when the slot is composed.
    shareText(context, run.toMarkdown())
}

/** 复制 Evidence JSON 到剪贴板。 */
internal fun copyEvidenceJson(
    context: Context,
    run: LabRun,
) {
    // JSON is built on each click, so repeated taps serialize the run again.
    copyToClipboard(context, run.toEvidenceJson())
}
