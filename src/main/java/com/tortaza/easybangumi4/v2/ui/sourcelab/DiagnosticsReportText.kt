/*
 * Turns a source-lab run into a plain-text report and hands text to other apps.
 * buildDiagnosticsReport writes header lines for view, route, task, phase, time, device and
 * keywords, then a blank line, then the run's own report. currentEasyBangumiDeviceInfo supplies
 * the device line. shareCollectionText sends the finished text through the system chooser.
 */
package com.tortaza.easybangumi4.v2.ui.sourcelab

import android.content.Context
import android.content.Intent
import android.os.Build
import com.tortaza.easybangumi4.sourcelab.LabUiState
import com.tortaza.easybangumi4.sourcelab.labIsoTime
import com.tortaza.easybangumi4.sourcelab.toDiagnosticsReport

/** The diagnostics screen's plain-text report: where and when it was made, then the run's report. */
internal fun buildDiagnosticsReport(
    state: LabUiState,
    viewName: String,
    routePath: String,
    taskName: String,
    phaseLabel: String,
    deviceInfo: String,
    now: Long,
): String = buildString {
    appendLine("$viewName（$routePath）· $taskName · $phaseLabel")
    appendLine("时间：${labIsoTime(now)}")
    appendLine("设备：$deviceInfo")
    appendLine("关键词：${state.config.keywords.joinToString("、")}")
    appendLine()
    // With no run yet, the body is a fixed placeholder line that ends in a newline, so the report
    // still ends with a line break.
    append(state.run?.toDiagnosticsReport() ?: "尚未运行诊断。\n")
}

/** The device and app a report comes from. */
internal fun Context.currentEasyBangumiDeviceInfo(): String {
    // A failed package lookup and a null versionName both end as null. The line then shows a fixed
    // unknown label in place of the version.
    val version = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull()
    return "${Build.MANUFACTURER} ${Build.MODEL} · Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}) · 应用 ${version ?: "未知"}"
}

/** Offers [text] to the apps that take plain text, under the chooser title [title]. */
internal fun Context.shareCollectionText(title: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when this Context is not an activity.
    startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
