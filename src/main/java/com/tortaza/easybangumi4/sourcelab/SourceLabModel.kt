/*
 * Turns a LabRun into two reports: a pretty-printed JSON evidence document and a Markdown summary.
 * Both use labIsoTime, so every timestamp appears as UTC ISO-8601 with milliseconds. The JSON
 * copies each item's fields into a fixed map. The Markdown walks sortedItems twice: first for a
 * table with one row per source, then for a detailed section per source.
 */
package com.tortaza.easybangumi4.sourcelab

import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds a new formatter on each call and pins it to UTC, so the output does not depend on the
 * device time zone; for example, 0 becomes 1970-01-01T00:00:00.000Z.
 */
fun labIsoTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }
    .format(Date(time))

/**
 * Escapes pipes and turns newlines into spaces, so a label like "a|b" stays in one table cell
 * instead of adding a column or breaking the row.
 */
private fun markdownCell(text: String): String = text.replace("|", "\\|").replace("\n", " ")

fun LabRun.toEvidenceJson(): String {
    // generatedAt falls back to the current time while the run has no finishedAt.
    val payload = mapOf(
        "schemaVersion" to 1,
        "protocolVersion" to "source-acceptance-v1",
        "generatedAt" to labIsoTime(finishedAt ?: System.currentTimeMillis()),
        "context" to evidenceContext,
        "config" to config,
        "results" to items.map { item ->
            mapOf(
                "key" to item.key,
                "label" to item.label,
                "versionName" to item.versionName,
                "versionCode" to item.versionCode,
                "sourceSha256" to item.sourceSha256,
                "startedAt" to labIsoTime(item.startedAt),
                "finishedAt" to labIsoTime(item.finishedAt),
                "verdict" to item.verdict,
                "acceptance" to item.acceptance,
                "steps" to item.steps,
                "searchAttempts" to item.searchAttempts,
                "selection" to item.selection,
                "lineAttempts" to item.lineAttempts,
                "playBudgetExhausted" to item.playBudgetExhausted,
                "minimumProgressMs" to item.minimumProgressMs,
                "totalLineCount" to item.totalLineCount,
                "verificationEvents" to item.verificationEvents,
                "manualWaitMs" to item.manualWaitMs
            )
        }
    )
    // serializeNulls writes absent fields as explicit null keys, and disableHtmlEscaping leaves
    // characters such as < and & as they are.
    return GsonBuilder()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .serializeNulls()
        .create()
        .toJson(payload)
}

fun LabRun.toMarkdown(): String = buildString {
    appendLine("# 源体检报告")
    appendLine()
    appendLine("- 别名顺序：${config.keywords.joinToString(" → ")}")
    appendLine("- 播放要求：真实首帧 + 进度推进 ≥ ${config.minimumProgressMs}ms")
    // Shows completed items against total, so a partial run reads, for example, 3/10.
    appendLine("- 结果：通过 $passed · 待复核 $suspect · 失败 $failed · 跳过 $skipped（已完成 ${items.size}/$total）")
    appendLine()
    appendLine("| 源 | key | 结论 | 准入候选 | 首页 | 搜索 | 播放 |")
    appendLine("| --- | --- | --- | --- | --- | --- | --- |")
    sortedItems().forEach { item ->
        append("| ").append(markdownCell(item.label))
        append(" | ").append(markdownCell(item.key))
        append(" | ").append(item.verdict.label)
        append(" | ").append(item.acceptance)
        append(" |")
        // Adds one cell per LabStep entry in declaration order; these cells must line up with the
        // three step columns in the header row. A step with no result prints "-".
        LabStep.entries.forEach { step ->
            val result = item.step(step)
            append(" ")
            append(result?.let { "${it.verdict.label} · ${it.elapsedMs}ms" } ?: "-")
            append(" |")
        }
        appendLine()
    }
    appendLine()
    appendLine("## 证据明细")
    appendLine()
    sortedItems().forEach { item ->
        appendLine("### ${item.label} (${item.key})")
        appendLine()
        appendLine("- 源版本：${item.versionName} (${item.versionCode})")
        // A blank hash is shown as warning text rather than an empty value.
        appendLine("- SHA-256：${item.sourceSha256.ifBlank { "未记录，不可准入" }}")
        appendLine("- 时间：${labIsoTime(item.startedAt)} → ${labIsoTime(item.finishedAt)}")
        item.steps.forEach { step ->
            appendLine("- ${step.step.label}：${step.detail}")
        }
        // lineIndex is zero-based, so it is shown plus one.
        item.lineAttempts.forEach { attempt ->
            appendLine(
                "- 线路 ${attempt.lineIndex + 1}「${attempt.lineLabel}」/${attempt.episodeLabel}：${attempt.status}，首帧=${attempt.firstFrame}，推进=${attempt.progressMs}ms，${attempt.videoWidth}x${attempt.videoHeight}，${attempt.detail}"
            )
        }
        // The manual-wait line and the event list are written only when at least one verification
        // event was recorded.
        if (item.verificationEvents.isNotEmpty()) {
            appendLine("- 人工等待：${item.manualWaitMs}ms（不计机器预算）")
            item.verificationEvents.forEach { event ->
                appendLine(
                    "- 验证 ${event.step.label} #${event.attempt} ${event.type}：${event.decision}，等待=${event.waitMs}ms，重试=${event.retryOutcome}"
                )
            }
        }
        appendLine()
    }
}
