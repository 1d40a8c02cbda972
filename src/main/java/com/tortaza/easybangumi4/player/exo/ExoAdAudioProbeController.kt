package com.tortaza.easybangumi4.player.exo

import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import app.fingerprint.match.FingerprintMatcher
import app.fingerprint.match.MatchConfig
import app.probe.ActionLambda
import app.probe.MediaRequest
import app.probe.Probe
import app.probe.SettingsLambda
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.setting.SettingPreferences
import io.github.tornerix.adaudio.probe.ProbeErrorCode
import io.github.tornerix.adaudio.probe.`ProbeMedia$Type` as ProbeMediaType
import io.github.tornerix.adaudio.probe.ProbeState
import io.github.tornerix.adaudio.probe.RuleReplacementState
import io.github.tornerix.adaudio.probe.adapter.media3.v1_9.Media3ProbeAdapterFactory
import io.github.tornerix.adaudio.probe.internal.rules.`RuleRevisionPolicy$Decision` as Decision
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import matching.MatchRules
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.function.Consumer

/**
 * The ExoPlayer engine's ad-audio probe: follows the settings' switch and rules URL, fetches and
 * applies the rules, hands the probe each episode's media, and seeks [player] past the ads the probe
 * confirms. Runs its host work on the main thread; [status] tells what the probe does or why it is off.
 */
class ExoAdAudioProbeController(
    private val player: Player,
    private val settings: SettingPreferences,
    private val scope: CoroutineScope,
    private val client: OkHttpClient = OkHttpClient(),
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val host = Executor { task -> if (!mainHandler.post(task)) throw RejectedExecutionException("主线程已退出") }
    private val statusFlow = MutableStateFlow<ActionLambda?>(null)
    val status: StateFlow<ActionLambda?> = statusFlow.asStateFlow()

    private val probe = Probe(
        Media3ProbeAdapterFactory(),
        Probe.PositionSource(player),
        Probe.SkipTarget(Consumer { request -> player.seekTo(request.targetMs) }),
        host,
        Consumer { statusFlow.value = it },
    )

    private var enabled = false
    private var rulesUrl = ""
    private var fetchJob: Job? = null

    /** Whether the probe runs: switched on, with rules applied. */
    val isActive: Boolean get() = probe.enabled

    init {
        scope.launch {
            combine(settings.exoAdAudioProbeEnabled.flow(), settings.exoAdAudioProbeRulesUrl.flow()) { on, url -> on to url.trim() }
                .collect { (on, url) ->
                    val urlChanged = url != rulesUrl
                    enabled = on
                    rulesUrl = url
                    if (!on || url.isBlank()) {
                        fetchJob?.cancel()
                        probe.setEnabled(false)
                    } else if (urlChanged || !probe.enabled) {
                        refreshRules()
                    }
                }
        }
    }

    /** The player now plays [info] (of [mediaKey]) from [positionMs]. */
    fun setMedia(mediaKey: String, info: PlayerInfo, positionMs: Long) {
        val type = when (info.decodeType) {
            PlayerInfo.DECODE_TYPE_HLS -> ProbeMediaType.HLS
            else -> ProbeMediaType.AUTO
        }
        probe.setMedia(MediaRequest(mediaKey, info.uri, type, info.header), positionMs)
        // A newer revision published meanwhile replaces the rules for the new episode.
        if (enabled && rulesUrl.isNotBlank()) refreshRules()
    }

    /** No media plays any more (episode change or stop): the probe stops and forgets its ads. */
    fun clearMedia() = probe.setMedia(null, 0L)

    fun release() {
        fetchJob?.cancel()
        probe.close()
    }

    private fun refreshRules() {
        val url = rulesUrl
        fetchJob?.cancel()
        fetchJob = scope.launch {
            val fetched = try {
                withContext(Dispatchers.IO) { fetchRules(url) }
            } catch (e: IOException) {
                refuse(ProbeErrorCode.RULES_UNAVAILABLE, "规则下载失败: ${e.message}")
                return@launch
            } catch (e: IllegalArgumentException) {
                refuse(ProbeErrorCode.INVALID_RULES, e.message ?: "规则无效")
                return@launch
            }
            if (url != rulesUrl || !enabled) return@launch
            when (replaceRules(fetched)) {
                RuleReplacementState.APPLIED, RuleReplacementState.SUPERSEDED -> probe.setEnabled(true)
                RuleReplacementState.REJECTED -> Unit
            }
        }
    }

    /** Applies [rules] by the revision policy; a refused file leaves the rules as they were, with its error. */
    private fun replaceRules(rules: MatchRules): RuleReplacementState {
        return when (decide(probe.configSnapshot(), rules)) {
            Decision.ACCEPT_INITIAL, Decision.ACCEPT_UPGRADE ->
                if (probe.applyRules(rules, false)) RuleReplacementState.APPLIED else RuleReplacementState.SUPERSEDED
            Decision.UNCHANGED -> RuleReplacementState.SUPERSEDED
            Decision.REJECT_DOWNGRADE -> {
                refuse(ProbeErrorCode.RULES_DOWNGRADE, "规则修订号 ${rules.e} 低于已应用的 ${probe.configSnapshot()?.e}")
                RuleReplacementState.REJECTED
            }
            Decision.REVISION_CONFLICT -> {
                refuse(ProbeErrorCode.RULES_CONFLICT, "规则修订号 ${rules.e} 已应用，但内容不同")
                RuleReplacementState.REJECTED
            }
        }
    }

    /** Without rules in force the probe stays off; either way the error is shown. */
    private fun refuse(code: ProbeErrorCode, message: String) {
        if (probe.configSnapshot() == null) probe.setEnabled(false)
        val current = probe.status()
        statusFlow.value = ActionLambda(
            if (probe.enabled) current.state else ProbeState.FAILED, current.seekId, current.mediaKey,
            current.position, current.analyzedUntil, current.rules, current.stats, code, message,
        )
    }

    @Throws(IOException::class)
    private fun fetchRules(url: String): MatchRules {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            throw IOException("规则地址无效: $url", e)
        }
        val text = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            response.body?.string() ?: throw IOException("空响应")
        }
        val rules = MatchRules.parse(text)
        try {
            // Hashes that are no hex numbers fail here rather than in the probe.
            FingerprintMatcher(rules, MatchConfig())
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("规则哈希无效: ${e.message}", e)
        }
        return rules
    }

    companion object {
        @JvmStatic
        fun currentPosition(player: Player): Long = player.currentPosition

        @JvmStatic
        fun dispatchSkip(callback: Consumer<SettingsLambda>, request: SettingsLambda) = callback.accept(request)

        /** Initial, newer, the same, older, or the same revision with other content. */
        fun decide(current: MatchRules?, next: MatchRules): Decision = when {
            current == null -> Decision.ACCEPT_INITIAL
            next.e > current.e -> Decision.ACCEPT_UPGRADE
            next.e < current.e -> Decision.REJECT_DOWNGRADE
            next.content == current.content -> Decision.UNCHANGED
            else -> Decision.REVISION_CONFLICT
        }
    }
}
