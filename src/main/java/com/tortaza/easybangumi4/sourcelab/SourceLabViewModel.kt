/*
 * Runs the source test bench and holds its state: it watches the plugin bundle to keep the list of
 * available sources and the selection up to date, and it runs the chosen sources one after another
 * in a coroutine. It publishes progress, verification prompts and results into one state flow.
 * Each start takes a new generation number. Callbacks from an older run compare against that
 * number and stop writing once a newer run has begun. A cancel ends a run before its next source
 * and keeps the results already gathered.
 */
package com.tortaza.easybangumi4.sourcelab

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaza.easybangumi4.ActivityManager
import com.tortaza.easybangumi4.case_.SourceStateCase
import com.tortaza.easybangumi4.exo.CartoonMediaSourceFactory
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import com.tortaza.inject.api.injectLazy
import com.tortaza.inject.core.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 源测试台的状态与运行编排：按配置逐个运行选中的源，单源异常转为 FAIL 结果，
 * 进度与结果写入 [state]。
 */
class SourceLabViewModel(
    /**
     * 用户内诊断形态：排除 easybangumi_local 源，默认只带一个关键词，且不自动全选。
     */
    private val userDiagnostics: Boolean = false,
) : ViewModel() {

    private val sourceStateCase: SourceStateCase by Inject.injectLazy()
    private val mediaSourceFactory: CartoonMediaSourceFactory by Inject.injectLazy()

    /**
     * 播放探测，跨源复用，在 [onCleared] 中释放。
     */
    val playProbe = SourceLabPlayProbe(mediaSourceFactory)

    /**
     * In diagnostics mode the config keeps only the first default keyword; otherwise it starts
     * from the full defaults.
     */
    private val _state = MutableStateFlow(
        LabUiState(config = if (userDiagnostics) LabConfig(keywords = listOf(LabConfig.DEFAULT_KEYWORDS.first())) else LabConfig()),
    )
    val state: StateFlow<LabUiState> = _state.asStateFlow()

    /**
     * Holds the latest bundle from the collector in init, and start reads it to decide which keys
     * can run.
     */
    private var currentBundle: SourceBundle = SourceBundle.NONE

    /** 首次拿到非空源列表时是否还需默认全选。 */
    private var initialSelectionPending: Boolean = !userDiagnostics

    /** 人工验证宿主，每次 [start] 重新创建。 */
    private var verificationHost: SourceLabVerificationHost? = null

    private var runJob: Job? = null

    init {
        viewModelScope.launch {
            // Each bundle emission rebuilds the available list, sorted by label, and marks the
            // bundle as ready.
            sourceStateCase.flowBundle().collect { bundle ->
                currentBundle = bundle
                val sources = bundle.sources()
                    // userDiagnostics：排除本地源
                    .filter { !(userDiagnostics && it.key == "easybangumi_local") }
                    .map { LabSourceItem(it.key, it.label, it.version, it.versionCode) }
                    .sortedBy { it.label }
                // 第一次拿到非空源列表时默认全选
                val firstReady = initialSelectionPending && sources.isNotEmpty()
                // Clearing the flag means only the first non-empty list selects everything; later
                // emissions only trim the selection.
                if (firstReady) {
                    initialSelectionPending = false
                }
                _state.update { cur ->
                    cur.copy(
                        available = sources,
                        bundleReady = true,
                        config = if (firstReady) {
                            cur.config.copy(selected = sources.map { it.key }.toSet())
                        } else {
                            // 源消失时同步掉选中集
                            cur.config.copy(
                                selected = cur.config.selected.intersect(sources.map { it.key }.toSet()),
                            )
                        },
                    )
                }
            }
        }
    }

    fun consumeMessage() {
        _state.update { it.copy(message = null) }
    }

    /**
     * Goes up by one on every start. Any run whose id no longer matches stops updating the state.
     */
    private var runGeneration: Long = 0L

    /** 取消时记录的 generation：对应的运行在处理下一个源前停止。 */
    private var stopGeneration: Long = -1L

    /**
     * 手动开始。[onlyFailed] 为 true 时只重跑上次 run 标出的 [LabRun.retrySourceKeys]，
     * 否则用当前选中全集。
     */
    fun start(onlyFailed: Boolean = false) {
        val config = _state.value.config
        val keys = if (onlyFailed) {
            // With no previous run, or nothing to retry, this yields an empty list and the call
            // ends with a message.
            _state.value.run?.retrySourceKeys()?.toList().orEmpty()
        } else {
            config.selected.toList()
        }
        // Keys missing from the current bundle are dropped silently, so the run total counts only
        // sources that exist.
        val runnable = keys.filter { currentBundle.source(it) != null }
        if (runnable.isEmpty()) {
            _state.update { it.copy(message = if (onlyFailed) "上次没有失败项" else "没有选中任何源") }
            return
        }
        if (currentBundle.empty()) {
            _state.update { it.copy(message = "源还没加载完，稍后再试") }
            return
        }

        // Takes the new id before the old job is cancelled. The old job's finally block then sees
        // a mismatched id and leaves the new run's state alone.
        val runId = runGeneration + 1
        runGeneration = runId
        runJob?.cancel()

        // Only one verification host exists at a time; the previous one is closed before a new one
        // replaces it.
        verificationHost?.close()
        val host = SourceLabVerificationHost(ActivityManager::getTopActivity, config.manualTimeoutMs)
        verificationHost = host
        val runConfig = config.copy(selected = runnable.toSet())

        // Device fields come from Build at start time. The app identity values are constants.
        val evidence = LabEvidenceContext(
            LabDeviceEvidence(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT),
            LabAppEvidence("com.tortaza.easybangumi4", "6.1.4", 116, "release"),
        )
        _state.update {
            it.copy(
                phase = LabPhase.RUNNING,
                run = LabRun(
                    config = runConfig,
                    total = runnable.size,
                    evidenceContext = evidence,
                ),
                message = null,
                verificationRequest = null,
                verificationRequestedAt = 0L,
            )
        }

        // The bundle is captured here, so bundle updates during the run do not change the sources
        // being tested.
        val runBundle = currentBundle
        runJob = viewModelScope.launch {
            val runner = SourceLabRunner(
                source = runBundle,
                playProbe = playProbe,
                host = host,
            )
            val results = mutableListOf<LabSourceResult>()
            // A child job relays the host's pending verification requests into the state. It is
            // cancelled in finally, because the parent job cannot finish while an endless collect
            // keeps running.
            val collectJob = launch {
                host.pending.collect { pending ->
                    if (runId != runGeneration) return@collect
                    _state.update { cur ->
                        // 只在运行中展示人工验证请求；清空请求总是生效。
                        if (pending == null || cur.phase == LabPhase.RUNNING) {
                            cur.copy(
                                verificationRequest = pending,
                                verificationRequestedAt = if (pending == null) 0L else System.currentTimeMillis(),
                            )
                        } else {
                            cur
                        }
                    }
                }
            }
            try {
                runnable.forEach { key ->
                    if (stopGeneration == runId) return@forEach
                    if (runId == runGeneration) {
                        _state.update {
                            it.copy(
                                run = it.run?.copy(
                                    runningKey = key,
                                    runningStep = LabStep.entries.firstOrNull { s -> runConfig.steps.contains(s) },
                                ),
                            )
                        }
                    }
                    val result = runCatching {
                        runner.runSource(key, runConfig) { partial ->
                            if (runId == runGeneration) {
                                _state.update { cur ->
                                    cur.copy(
                                        run = cur.run?.copy(
                                            runningStep = LabStep.entries
                                                .firstOrNull { s ->
                                                    s.ordinal > partial.step.ordinal &&
                                                        runConfig.steps.contains(s)
                                                },
                                        ),
                                    )
                                }
                            }
                        }
                    }.getOrElse { e ->
                        if (e is CancellationException) throw e
                        // Any other exception becomes a single HOME step marked FAIL with zero
                        // elapsed time. The label falls back to the key when the source is gone.
                        LabSourceResult(
                            key = key,
                            label = runBundle.source(key)?.label ?: key,
                            steps = listOf(
                                LabStepResult(
                                    step = LabStep.HOME,
                                    verdict = LabVerdict.FAIL,
                                    elapsedMs = 0L,
                                    detail = "执行器异常：${e.message}",
                                ),
                            ),
                        )
                    }
                    results += result
                    if (runId == runGeneration) {
                        _state.update {
                            it.copy(
                                run = it.run?.copy(
                                    items = results.toList(),
                                    runningKey = null,
                                    runningStep = null,
                                ),
                            )
                        }
                    }
                }
            } catch (e: CancellationException) {
                // 人工验证被取消时保留该源已跑出的部分结果
                if (e is LabVerificationCancelledException) {
                    // Adds the partly finished source before rethrowing, so the finally block
                    // publishes it with the rest.
                    results += e.partialResult
                }
                throw e
            } finally {
                collectJob.cancel()
                host.close()
                // 结束后进入报告；已回到配置页则留在配置页。
                if (runId == runGeneration) {
                    _state.update {
                        it.copy(
                            phase = if (it.phase == LabPhase.CONFIG) LabPhase.CONFIG else LabPhase.REPORT,
                            run = it.run?.copy(
                                items = results.toList(),
                                runningKey = null,
                                runningStep = null,
                                finishedAt = System.currentTimeMillis(),
                            ),
                            verificationRequest = null,
                            verificationRequestedAt = 0L,
                        )
                    }
                }
            }
        }
    }

    fun selectAll(select: Boolean) {
        _state.update { cur ->
            cur.copy(
                config = cur.config.copy(
                    selected = if (select) {
                        cur.available.map { it.key }.toSet()
                    } else {
                        emptySet()
                    },
                ),
            )
        }
    }

    fun toggleSource(key: String) {
        _state.update { cur ->
            val next = cur.config.selected.toMutableSet()
            // add returns false when the key is present, and the key is then removed, so each call
            // flips membership.
            if (!next.add(key)) next.remove(key)
            cur.copy(config = cur.config.copy(selected = next))
        }
    }

    fun toggleStep(step: LabStep) {
        _state.update { cur ->
            val next = cur.config.steps.toMutableSet()
            if (!next.add(step)) next.remove(step)
            // 至少留一步
            if (next.isEmpty()) next.add(step)
            cur.copy(config = cur.config.copy(steps = next))
        }
    }

    /**
     * 多 key 输入：按换行、中英文逗号和中英文分号切分，对每段 trim，空段丢弃。
     */
    fun setKeywordText(text: String) {
        // For example, "a, b；\n c" becomes [a, b, c], and blank segments such as ",," are dropped.
        val list = text
            .split('\n', ',', '，', ';', '；')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        _state.update { it.copy(config = it.config.copy(keywords = list)) }
    }

    fun setKeywords(keywords: List<String>) {
        _state.update { it.copy(config = it.config.copy(keywords = keywords)) }
    }

    fun setSelected(key: String, selected: Boolean) {
        _state.update { cur ->
            cur.copy(config = cur.config.copy(selected = if (selected) cur.config.selected + key else cur.config.selected - key))
        }
    }

    fun backToConfig() {
        _state.update { it.copy(phase = LabPhase.CONFIG) }
    }

    /**
     * 取消当前运行：有待处理的人工验证时取消验证，否则取消运行任务。已跑完源的结果仍保留。
     */
    fun cancel() {
        // Marking this generation as stopped makes the loop stop before the next source, even when
        // only the verification is cancelled and the job keeps going.
        stopGeneration = runGeneration
        val pending = verificationHost?.pending?.value
        if (pending != null) {
            // While a verification is pending, only the host is cancelled. The job itself is left
            // to finish, so its finally block still publishes the partial results.
            verificationHost?.cancel()
        } else {
            runJob?.cancel()
        }
        runJob = null
        // Moves to REPORT at once. A running job's finally block may then rewrite items and
        // finishedAt with the final results.
        _state.update { cur ->
            cur.copy(
                phase = LabPhase.REPORT,
                run = cur.run?.copy(
                    runningKey = null,
                    runningStep = null,
                    finishedAt = System.currentTimeMillis(),
                ),
                verificationRequest = null,
                verificationRequestedAt = 0L,
            )
        }
    }

    override fun onCleared() {
        // Releases the host, the job and the play probe that runs share.
        verificationHost?.close()
        runJob?.cancel()
        playProbe.release()
        super.onCleared()
    }
}
