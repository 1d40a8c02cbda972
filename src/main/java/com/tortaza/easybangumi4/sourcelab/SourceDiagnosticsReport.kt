/*
 * Turns finished source lab results into Chinese diagnostic text for users. diagnosticStep picks
 * one title and advice pair for a step by testing cases in a fixed priority: not run, pass,
 * skipped, verification needed, empty search, unsupported search, play budget exhausted, and
 * finally a failure kind. toDiagnosticsReport walks the sorted items and, for each one, calls
 * diagnosticLabel and then diagnosticStep for every configured step.
 */
package com.tortaza.easybangumi4.sourcelab

fun LabVerdict.diagnosticLabel(): String =
    when (this) {
        LabVerdict.PASS -> "正常"
        LabVerdict.SUSPECT -> "需关注"
        LabVerdict.FAIL -> "异常"
        LabVerdict.SKIP -> "未完成"
    }

fun LabSourceResult.diagnosticStep(step: LabStep): SourceDiagnosticMessage {
    // A null step result means the not-run message is returned before any attempt or event is
    // looked at.
    val stepResult = step(step) ?: return SourceDiagnosticMessage("未执行", "可以重新诊断此源。")
    if (stepResult.verdict == LabVerdict.PASS) {
        return when (step) {
            LabStep.HOME -> SourceDiagnosticMessage("首页加载成功", "已读取首页内容。")
            LabStep.SEARCH -> SourceDiagnosticMessage("搜索可用", "已找到搜索结果。")
            LabStep.PLAY -> SourceDiagnosticMessage("样本可以播放", "已显示画面并播放至少 3 秒；其他作品和剧集可能不同。")
        }
    }
    if (stepResult.verdict == LabVerdict.SKIP) {
        return SourceDiagnosticMessage("未执行", "前面的步骤未完成，可以重新诊断。")
    }
    // This check comes before the empty and unsupported search checks, so a search blocked by
    // verification is not reported as having no results. Any one signal is enough: the step's
    // failure kind, an event for this step that was not completed or whose retry still required
    // verification, or a search or line attempt flagged VERIFICATION_REQUIRED.
    val needsVerification =
        stepResult.failureKind == LabFailureKind.VERIFICATION ||
            verificationEvents.any {
                it.step == step && (it.decision != LabVerificationDecision.COMPLETED || it.retryOutcome == LabVerificationRetryOutcome.VERIFICATION_REQUIRED)
            } ||
            (step == LabStep.SEARCH && searchAttempts.any { it.status == LabSearchStatus.VERIFICATION_REQUIRED }) ||
            (step == LabStep.PLAY && lineAttempts.any { it.status == LabLineStatus.VERIFICATION_REQUIRED })
    if (needsVerification) {
        // An UNAVAILABLE decision for this step changes only the advice, pointing to the source
        // page instead of the popup window.
        val unavailableAfterRetry =
            verificationEvents.any {
                it.step == step && it.decision == LabVerificationDecision.UNAVAILABLE
            }
        return SourceDiagnosticMessage(
            "需要手动验证",
            if (unavailableAfterRetry) {
                "此步骤暂不能在诊断中恢复验证，请在对应源页面完成验证后重试。"
            } else {
                "请在弹出的验证窗口中完成验证，然后重试未通过项。"
            },
        )
    }
    // all() is true on an empty list, so the isNotEmpty guard is needed. Three EMPTY attempts give
    // "no results"; EMPTY plus TIMEOUT falls through.
    if (
        step == LabStep.SEARCH &&
        searchAttempts.isNotEmpty() &&
        searchAttempts.all { it.status == LabSearchStatus.EMPTY }
    ) {
        return SourceDiagnosticMessage(
            "没有搜索结果",
            "可能未收录该作品，换一个关键词再试；不代表整个源不可用。",
        )
    }
    if (
        step == LabStep.SEARCH &&
        searchAttempts.any { it.status == LabSearchStatus.UNAVAILABLE }
    ) {
        return SourceDiagnosticMessage("此源不支持搜索", "可以尝试从源首页浏览内容。")
    }
    // With 2 of 5 lines tried, the advice reads "已尝试 2/5 条线路".
    if (step == LabStep.PLAY && playBudgetExhausted) {
        return SourceDiagnosticMessage(
            "播放检查超时",
            "已尝试 ${lineAttempts.size}/$totalLineCount 条线路，可以稍后重试。",
        )
    }
    // The step's own failure kind wins. Otherwise the first attempt that has a failure kind is
    // used, then TIMEOUT if any attempt timed out. HOME has no fallback and stays null.
    val failureKind =
        stepResult.failureKind
            ?: when (step) {
                LabStep.HOME -> null
                LabStep.SEARCH ->
                    searchAttempts.mapNotNull { it.failureKind }.firstOrNull()
                        ?: if (searchAttempts.any { it.status == LabSearchStatus.TIMEOUT }) {
                            LabFailureKind.TIMEOUT
                        } else {
                            null
                        }
                LabStep.PLAY ->
                    lineAttempts.mapNotNull { it.failureKind }.firstOrNull()
                        ?: if (lineAttempts.any { it.status == LabLineStatus.TIMEOUT }) {
                            LabFailureKind.TIMEOUT
                        } else {
                            null
                        }
            }
    return when (failureKind) {
        LabFailureKind.NETWORK -> SourceDiagnosticMessage("网络请求失败", "检查网络连接或稍后重试；源网站也可能暂时不可用。")
        LabFailureKind.TIMEOUT -> SourceDiagnosticMessage("请求超时", "检查网络后重试，也可以稍后再试。")
        LabFailureKind.PARSING -> SourceDiagnosticMessage("内容解析失败", "源规则可能已失效，请检查该源是否有更新。")
        LabFailureKind.PLAYBACK -> SourceDiagnosticMessage("播放失败", "已取得播放地址，但没有完成播放。可在播放页尝试其他线路。")
        else ->
            when (step) {
                LabStep.HOME -> SourceDiagnosticMessage("首页未加载成功", "稍后重试，或检查源配置和源更新。")
                LabStep.SEARCH -> SourceDiagnosticMessage("搜索请求失败", "稍后重试，或检查源配置和源更新。")
                LabStep.PLAY ->
                    if (selection == null) {
                        SourceDiagnosticMessage("没有可测试的作品", "先处理首页或搜索的问题，再重新诊断。")
                    } else {
                        SourceDiagnosticMessage("未完成播放", "作品详情或线路可能不可用，可在播放页尝试其他作品或线路。")
                    }
            }
    }
}

fun LabRun.toDiagnosticsReport(): String = buildString {
    appendLine("源诊断报告")
    // Shows partial runs, for example 3/10 when only three sources have results.
    appendLine("已完成 ${items.size}/$total 个源")
    appendLine("本次仅检查所选源的一个播放样本，结果受当前网络和源网站状态影响。")
    sortedItems().forEach { source ->
        appendLine()
        appendLine("${source.label} · ${source.verdict.diagnosticLabel()}")
        appendLine("源版本：${source.versionName}")
        // Filtering LabStep.entries keeps enum order whatever order config.steps has, and lists
        // only the configured steps.
        LabStep.entries.filter(config.steps::contains).forEach { step ->
            val message = source.diagnosticStep(step)
            append(step.label).append("：").append(message.title).append("。")
                .appendLine(message.advice)
        }
    }
}
