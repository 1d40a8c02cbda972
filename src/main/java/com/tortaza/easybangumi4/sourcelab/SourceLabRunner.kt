package com.tortaza.easybangumi4.sourcelab

import com.tortaza.easybangumi4.plugin.api.Source
import com.tortaza.easybangumi4.plugin.api.component.PlayInfoNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.component.SearchNeedVerificationBusinessException
import com.tortaza.easybangumi4.plugin.api.component.VerificationParam
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.plugin.api.entity.CartoonCover
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.PlayLine
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref

/**
 * Runs the lab's steps for one source at a time: home (the first tab's first page), search (the
 * aliases in order until one has results, else the home sample), play (each line's first episode
 * through [probe] until one passes, within the play budget). A source that asks for a human check
 * waits on [host] and retries the same request.
 */
class SourceLabRunner(
    source: SourceBundle,
    playProbe: LabPlaybackProbe,
    private val host: SourceLabVerificationHost?,
) {
    val access: LabSourceAccess = object : LabSourceAccess {
        override fun source(key: String): Source? = source.source(key)
        override fun search(key: String) = source.search(key)
        override fun detailed(key: String) = source.detailed(key)
        override fun play(key: String) = source.play(key)
        override fun page(key: String) = source.page(key)
    }
    val probe: LabPlaybackProbe = playProbe

    /** What the home step found, for the fallback when no alias has results. */
    class Sample {
        var homeLoaded: Boolean = false
        var homeHit: CartoonCover? = null
        var homeLabel: String? = null
    }

    private class Skipped(message: String) : Exception(message)

    fun sameLine(a: PlayLine, b: PlayLine): Boolean = a.id == b.id && a.label == b.label && a.episode == b.episode

    suspend fun runSource(key: String, config: LabConfig, onStep: (LabStepResult) -> Unit): LabSourceResult {
        val source = access.source(key) ?: error("源不存在：$key")
        val startedAt = System.currentTimeMillis()
        val sample = Sample()
        val steps = mutableListOf<LabStepResult>()
        val searchAttempts = mutableListOf<LabSearchAttempt>()
        val lineAttempts = mutableListOf<LabLineAttempt>()
        val events = mutableListOf<LabVerificationEvent>()
        var selection: LabSelection? = null
        var budgetExhausted = false
        var lineCount = 0
        fun result() = LabSourceResult(
            key = key, label = source.label, steps = steps.toList(),
            versionName = source.version, versionCode = source.versionCode,
            startedAt = startedAt, finishedAt = System.currentTimeMillis(),
            searchAttempts = searchAttempts.toList(), selection = selection, lineAttempts = lineAttempts.toList(),
            playBudgetExhausted = budgetExhausted, minimumProgressMs = config.minimumProgressMs,
            totalLineCount = lineCount, verificationEvents = events.toList(), manualWaitMs = events.sumOf { it.waitMs },
        )
        fun record(step: LabStepResult) {
            steps += step
            onStep(step)
        }
        val verifier = Verifier(key, source.label, events, config) { result() }

        if (LabStep.HOME in config.steps) {
            val stepStart = System.currentTimeMillis()
            record(
                try {
                    val detail = timed(config) { homeCallSummary(sample, key) }
                    LabStepResult(LabStep.HOME, if (sample.homeHit == null) LabVerdict.SUSPECT else LabVerdict.PASS, elapsed(stepStart), detail)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    LabStepResult(LabStep.HOME, LabVerdict.FAIL, elapsed(stepStart), "首页失败：${e.message}", kindOf(e))
                },
            )
        }

        if (LabStep.SEARCH in config.steps) {
            val stepStart = System.currentTimeMillis()
            val component = access.search(key)
            if (component == null) {
                searchAttempts += LabSearchAttempt("", LabSearchStatus.UNAVAILABLE, 0, 0L, "源没有提供 SearchComponent")
                record(LabStepResult(LabStep.SEARCH, LabVerdict.SKIP, elapsed(stepStart), "源没有提供 SearchComponent"))
            } else {
                for (keyword in config.keywords) {
                    val keywordStart = System.currentTimeMillis()
                    val pageKey = Ref.ObjectRef<Int?>()
                    val attempt = try {
                        val list = verifier.run(LabStep.SEARCH, { p, n -> request(LabStep.SEARCH, p, n, keyword = keyword, searchPageKey = pageKey.element) }) { v ->
                            timed(config) { searchCall(pageKey, component, keyword, v) }
                        }
                        if (list.isNotEmpty()) selection = LabSelection(LabSelectionRoute.SEARCH_RESULT, list.first().id, list.first().title, 0, keyword)
                        LabSearchAttempt(keyword, if (list.isEmpty()) LabSearchStatus.EMPTY else LabSearchStatus.RESULTS, list.size, elapsed(keywordStart) - verifier.waited(keywordStart), "「$keyword」${list.size} 条结果", pageKey.element)
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        val kind = kindOf(e)
                        val status = when (kind) {
                            LabFailureKind.VERIFICATION -> LabSearchStatus.VERIFICATION_REQUIRED
                            LabFailureKind.TIMEOUT -> LabSearchStatus.TIMEOUT
                            else -> LabSearchStatus.ERROR
                        }
                        LabSearchAttempt(keyword, status, 0, elapsed(keywordStart) - verifier.waited(keywordStart), "「$keyword」搜索失败：${e.message}", pageKey.element, kind)
                    }
                    searchAttempts += attempt
                    if (selection != null) break
                }
                val manual = verifier.waited(stepStart)
                record(
                    when {
                        selection != null -> LabStepResult(LabStep.SEARCH, LabVerdict.PASS, elapsed(stepStart) - manual, searchAttempts.last().detail)
                        searchAttempts.any { it.status == LabSearchStatus.VERIFICATION_REQUIRED } ->
                            LabStepResult(LabStep.SEARCH, LabVerdict.SUSPECT, elapsed(stepStart) - manual, "搜索需要人工验证", LabFailureKind.VERIFICATION)
                        searchAttempts.all { it.status == LabSearchStatus.EMPTY } ->
                            LabStepResult(LabStep.SEARCH, LabVerdict.SUSPECT, elapsed(stepStart) - manual, "所有别名均无结果")
                        else -> LabStepResult(
                            LabStep.SEARCH, LabVerdict.FAIL, elapsed(stepStart) - manual,
                            searchAttempts.first { it.failureKind != null }.detail, searchAttempts.firstNotNullOf { it.failureKind },
                        )
                    },
                )
            }
        }

        if (LabStep.PLAY in config.steps) {
            val stepStart = System.currentTimeMillis()
            if (selection == null) {
                if (!sample.homeLoaded) runCatching { timed(config) { homeCallSummary(sample, key) } }
                sample.homeHit?.let {
                    selection = LabSelection(LabSelectionRoute.HOME_FALLBACK, it.id, it.title, 0, null, sample.homeLabel)
                }
            }
            val chosen = selection
            val detailed = access.detailed(key)
            val play = access.play(key)
            record(
                when {
                    chosen == null -> LabStepResult(LabStep.PLAY, LabVerdict.FAIL, elapsed(stepStart), "没有可测试的作品")
                    detailed == null || play == null -> LabStepResult(LabStep.PLAY, LabVerdict.SKIP, elapsed(stepStart), "源没有提供详情或播放组件")
                    else -> try {
                        val summary = CartoonSummary(chosen.cartoonId, key)
                        val lines = timed(config) { playDetailSummary(detailed, summary) }.second
                        lineCount = lines.size
                        val budgetEnd = System.currentTimeMillis() + config.playBudgetMs
                        for ((index, line) in lines.withIndex()) {
                            val episode = line.episode.firstOrNull()
                            val lineStart = System.currentTimeMillis()
                            if (episode == null) {
                                lineAttempts += LabLineAttempt(index, line.id, line.label, status = LabLineStatus.EMPTY_LINE, elapsedMs = 0L, detail = "线路没有剧集")
                                continue
                            }
                            val remaining = budgetEnd - System.currentTimeMillis() + verifier.waited(stepStart)
                            if (remaining <= 0) {
                                budgetExhausted = true
                                break
                            }
                            val expectedLine = line.copy(episode = ArrayList(line.episode))
                            lineAttempts += try {
                                val info = verifier.run(LabStep.PLAY, { p, n ->
                                    request(LabStep.PLAY, p, n, cartoonId = summary.id, lineIndex = index, lineId = line.id, lineLabel = line.label, episodeId = episode.id, episodeLabel = episode.label)
                                }) { v -> timed(config) { testLineParsed(summary, summary.copy(), line, expectedLine, play, episode, v) } }
                                val playback = testLinePlayback(info, config, remaining)
                                val status = when {
                                    playback.error -> LabLineStatus.ERROR
                                    playback.firstFrame && playback.progressMs >= config.minimumProgressMs && (playback.videoSize?.width ?: 0) > 0 -> LabLineStatus.PASS
                                    playback.firstFrame -> LabLineStatus.NO_PROGRESS
                                    playback.ready -> LabLineStatus.NO_FIRST_FRAME
                                    else -> LabLineStatus.TIMEOUT
                                }
                                LabLineAttempt(
                                    index, line.id, line.label, episode.id, episode.label, episode.order, status, elapsed(lineStart) - verifier.waited(lineStart),
                                    playback.firstFrame, playback.progressMs, playback.videoSize?.width ?: 0, playback.videoSize?.height ?: 0, playback.message,
                                    if (status == LabLineStatus.PASS) null else playback.failureKind ?: if (playback.timedOut) LabFailureKind.TIMEOUT else LabFailureKind.PLAYBACK,
                                )
                            } catch (e: Exception) {
                        if (e is CancellationException) throw e
                                val kind = kindOf(e)
                                val status = when (kind) {
                                    LabFailureKind.VERIFICATION -> LabLineStatus.VERIFICATION_REQUIRED
                                    LabFailureKind.TIMEOUT -> LabLineStatus.TIMEOUT
                                    else -> LabLineStatus.ERROR
                                }
                                LabLineAttempt(index, line.id, line.label, episode.id, episode.label, episode.order, status, elapsed(lineStart) - verifier.waited(lineStart), detail = "播放地址失败：${e.message}", failureKind = kind)
                            }
                            if (lineAttempts.last().status == LabLineStatus.PASS) break
                        }
                        val passed = lineAttempts.firstOrNull { it.status == LabLineStatus.PASS }
                        val manual = verifier.waited(stepStart)
                        when {
                            passed != null -> LabStepResult(LabStep.PLAY, LabVerdict.PASS, elapsed(stepStart) - manual, "线路「${passed.lineLabel}」${passed.detail}")
                            lineAttempts.any { it.status == LabLineStatus.VERIFICATION_REQUIRED } ->
                                LabStepResult(LabStep.PLAY, LabVerdict.SUSPECT, elapsed(stepStart) - manual, "播放需要人工验证", LabFailureKind.VERIFICATION)
                            lineAttempts.isEmpty() -> LabStepResult(LabStep.PLAY, LabVerdict.FAIL, elapsed(stepStart) - manual, "没有可测试的线路", LabFailureKind.PARSING)
                            else -> LabStepResult(
                                LabStep.PLAY, LabVerdict.FAIL, elapsed(stepStart) - manual,
                                lineAttempts.joinToString("；") { "${it.lineLabel}：${it.detail}" }, lineAttempts.firstNotNullOfOrNull { it.failureKind },
                            )
                        }
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        LabStepResult(LabStep.PLAY, LabVerdict.FAIL, elapsed(stepStart) - verifier.waited(stepStart), "详情失败：${e.message}", kindOf(e))
                    }
                },
            )
        }
        return result()
    }

    private fun elapsed(start: Long) = System.currentTimeMillis() - start

    /** A source call off the main thread, within the request limit. */
    private suspend fun <T> timed(config: LabConfig, block: suspend () -> T): T = try {
        withTimeout(config.requestTimeoutMs) {
            @Suppress("UNCHECKED_CAST")
            requestValueSuspend { block() } as T
        }
    } catch (e: TimeoutCancellationException) {
        throw TimeoutException("${config.requestTimeoutMs}ms 超时")
    }

    private fun kindOf(e: Throwable): LabFailureKind {
        val chain = generateSequence(e) { it.cause }.toList()
        return when {
            chain.any { it is SearchNeedVerificationBusinessException || it is PlayInfoNeedVerificationBusinessException || it is Skipped } -> LabFailureKind.VERIFICATION
            chain.any { it is TimeoutException || it is SocketTimeoutException } -> LabFailureKind.TIMEOUT
            chain.any { it is IOException } -> LabFailureKind.NETWORK
            else -> LabFailureKind.UNKNOWN
        }
    }

    /** Waits on the host for each verification a call asks for, then makes the same call again. */
    private inner class Verifier(
        private val key: String,
        private val label: String,
        private val events: MutableList<LabVerificationEvent>,
        private val config: LabConfig,
        private val partial: () -> LabSourceResult,
    ) {
        fun waited(since: Long) = events.filter { it.requestedAt >= since }.sumOf { it.waitMs }

        fun request(
            step: LabStep, param: VerificationParam, attempt: Int, keyword: String? = null, searchPageKey: Int? = null,
            cartoonId: String? = null, lineIndex: Int? = null, lineId: String? = null, lineLabel: String? = null,
            episodeId: String? = null, episodeLabel: String? = null,
        ) = LabVerificationRequest(key, label, step, keyword, lineIndex, lineId, lineLabel, episodeId, episodeLabel, attempt, param, searchPageKey, cartoonId)

        suspend fun <T> run(
            step: LabStep,
            request: Verifier.(VerificationParam, Int) -> LabVerificationRequest,
            call: suspend (VerificationResult?) -> T,
        ): T {
            var verification: VerificationResult? = null
            var attempt = 0
            while (true) {
                val param = try {
                    return call(verification)
                } catch (e: Exception) {
                    (e as? SearchNeedVerificationBusinessException)?.param
                        ?: (e as? PlayInfoNeedVerificationBusinessException)?.param
                        ?: run {
                            if (attempt > 0 && e !is CancellationException) {
                                val outcome = if (kindOf(e) == LabFailureKind.TIMEOUT) LabVerificationRetryOutcome.TIMEOUT else LabVerificationRetryOutcome.ERROR
                                events[events.lastIndex] = events.last().copy(retryOutcome = outcome)
                            }
                            throw e
                        }
                }
                // The previous retry still wanted a check: that event's retry outcome says so.
                if (attempt > 0) events[events.lastIndex] = events.last().copy(retryOutcome = LabVerificationRetryOutcome.VERIFICATION_REQUIRED)
                if (host == null || attempt >= MAX_ATTEMPTS) {
                    throw if (step == LabStep.SEARCH) SearchNeedVerificationBusinessException(param) else PlayInfoNeedVerificationBusinessException(param)
                }
                attempt++
                val req = request(param, attempt)
                val requestedAt = System.currentTimeMillis()
                val response = host.await(req, config.manualTimeoutMs)
                val respondedAt = System.currentTimeMillis()
                val decision = when (response) {
                    is LabVerificationResponse.Completed -> LabVerificationDecision.COMPLETED
                    LabVerificationResponse.Cancelled -> LabVerificationDecision.CANCELLED
                    LabVerificationResponse.Unavailable -> LabVerificationDecision.UNAVAILABLE
                    LabVerificationResponse.Expired -> LabVerificationDecision.EXPIRED
                    LabVerificationResponse.Skipped -> LabVerificationDecision.SKIPPED
                }
                events += LabVerificationEvent(
                    key, step, LabVerificationType.WEB_VIEW, attempt, requestedAt, respondedAt, respondedAt - requestedAt, decision,
                    if (response is LabVerificationResponse.Completed) LabVerificationRetryOutcome.SUCCEEDED else LabVerificationRetryOutcome.NOT_RETRIED,
                    req.keyword, req.searchPageKey, req.cartoonId, req.lineIndex, req.lineId, req.episodeId,
                )
                when (response) {
                    is LabVerificationResponse.Completed -> verification = response.result
                    LabVerificationResponse.Cancelled -> throw LabVerificationCancelledException(partial())
                    LabVerificationResponse.Skipped -> throw Skipped("人工验证已跳过")
                    else -> throw Skipped("人工验证未完成：$decision")
                }
            }
        }
    }

    private companion object {
        const val MAX_ATTEMPTS = 2
    }
}
