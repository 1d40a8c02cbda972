/*
 * Supplies the action icons for a header row, shown only while the UI state's phase is REPORT. The
 * copy and share buttons capture the current run, and each tap builds fresh report text from it
 * with toDiagnosticsReport. Copy puts that text on the system clipboard and shows a snack bar.
 * Share opens a chooser over a plain-text send intent. The helpers sit in a private companion, so
 * they keep no instance state and work only from the context and run they are given.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tortaza.easybangumi4.sourcelab.LabPhase
import com.tortaza.easybangumi4.sourcelab.LabRun
import com.tortaza.easybangumi4.sourcelab.LabUiState
import com.tortaza.easybangumi4.sourcelab.toDiagnosticsReport
import com.tortaza.easybangumi4.ui.common.moeSnackBar

/**
 * Header actions to copy or share the diagnostics report; shown only once a run has reached the report phase.
 */
internal class ReportActionsSlot(
    private val stateDelegate: State<LabUiState>,
    private val context: Context,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Reading stateDelegate.value during composition makes the slot recompose when the state
        // changes. When the phase is anything but REPORT, takeIf yields null and the function
        // returns before drawing either button.
        val run = stateDelegate.value.run.takeIf { stateDelegate.value.phase == LabPhase.REPORT }
            ?: return
        IconButton(
            onClick = { copyReport(context, run) },
            content = { Icon(Icons.Filled.ContentCopy, contentDescription = null) },
        )
        IconButton(
            onClick = { shareReport(context, run) },
            content = { Icon(Icons.Filled.Share, contentDescription = null) },
        )
    }

    private companion object {

        private fun shareReport(context: Context, run: LabRun) {
            context.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        // The text/plain type matches the EXTRA_TEXT payload, so the chooser lists
                        // targets that accept plain text.
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, run.toDiagnosticsReport())
                    },
                    "分享诊断报告",
                ),
            )
        }

        /**
         * If the clipboard service is not a ClipboardManager, as? yields null and the copy is
         * skipped, but the snack bar below is shown either way.
         */
        private fun copyReport(context: Context, run: LabRun) {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                ?.setPrimaryClip(ClipData.newPlainText("源诊断报告", run.toDiagnosticsReport()))
            moeSnackBar("诊断报告已复制")
        }
    }
}
