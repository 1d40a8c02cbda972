/*
 * Runs a muted ExoPlayer over the media source built from a PlayerInfo and reports a ProbeOutcome
 * saying whether real frames reached a valid Surface and playback moved far enough after the first
 * frame. The Surface passed to attachSurface is shared with any running probe. Listener callbacks
 * record readiness, video size and the first-frame position, and complete a deferred result on end
 * or error. A 200ms polling loop completes it on success. A timeout yields a message chosen by how
 * far playback got, and the player is always stopped and released afterwards.
 */
package com.tortaza.easybangumi4.sourcelab

import android.view.Surface
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.tortaza.easybangumi4.APP
import com.tortaza.easybangumi4.exo.CartoonMediaSourceFactory
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 用 Lab 自己的一个 ExoPlayer 探测播放链。
 * **必须把一个真实 [Surface] 挂进去**，并等 silent 播放在首帧后推进至少 minimumProgressMs、
 * 且 [Player.Listener.onRenderedFirstFrame] 被调 + [Surface] 仍有效，才当作首帧 pass。
 * 拿不到 Surface 或没渲染出首帧就 fail。
 */
class SourceLabPlayProbe(
    private val mediaSourceFactory: CartoonMediaSourceFactory,
) : LabPlaybackProbe {

    /**
     * Set only while probe runs, so attachSurface can hand a new surface to the live player
     * mid-probe.
     */
    private var player: ExoPlayer? = null
    /**
     * Read at probe start, in onRenderedFirstFrame and on every poll, so detaching it makes later
     * first-frame and pass checks fail.
     */
    private var surface: Surface? = null

    fun attachSurface(surface: Surface?) {
        this.surface = surface
        player?.setVideoSurface(surface)
    }

    /** 首帧后默认要求推进 3000ms。 */
    suspend fun probe(
        info: PlayerInfo,
        timeoutMs: Long,
    ): ProbeOutcome = probe(info, timeoutMs, 3000L)

    /**
     * The player is built on the main thread, and its callbacks and the polling loop share that
     * thread, so the plain local vars below need no locking.
     */
    override suspend fun probe(
        info: PlayerInfo,
        timeoutMs: Long,
        minimumProgressMs: Long,
    ): ProbeOutcome = withContext(Dispatchers.Main) {
        val exo = ExoPlayer.Builder(APP.instance).build()
        player = exo
        val done = CompletableDeferred<ProbeOutcome>()
        var firstFrame = false
        // A value of -1 means no valid first frame yet; progress stays 0 until it is set.
        var firstFramePositionMs: Long = -1L
        var ready = false
        var size: VideoSize? = null

        // Example: first frame at 1200ms and current position 4500ms give 3300ms. A position
        // behind the start gives 0.
        fun progressMs(): Long {
            if (firstFramePositionMs < 0) return 0L
            return (exo.currentPosition - firstFramePositionMs).coerceAtLeast(0L)
        }

        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> ready = true
                    // Ending counts as not errored even if the progress target was missed; the
                    // firstFrame and progress fields in the outcome carry that.
                    Player.STATE_ENDED -> done.complete(
                        buildOutcome(
                            errored = false,
                            firstFrame = firstFrame,
                            ready = ready,
                            size = size,
                            exo = exo,
                            firstFramePositionMs = firstFramePositionMs,
                            message = "已到结尾，首帧后推进 ${progressMs()}ms",
                        )
                    )
                    else -> Unit
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Walks the cause chain, starting with the error itself. SocketTimeoutException is
                // tested first because it is also an IOException.
                val cause = generateSequence<Throwable>(error) { it.cause }.toList()
                val kind = when {
                    cause.any { it is SocketTimeoutException } -> LabFailureKind.TIMEOUT
                    cause.any { it is IOException } -> LabFailureKind.NETWORK
                    else -> LabFailureKind.PLAYBACK
                }
                // complete only takes effect once, so whichever of end, error or pass happens
                // first decides the outcome.
                done.complete(
                    buildOutcome(
                        errored = true,
                        firstFrame = firstFrame,
                        ready = ready,
                        size = size,
                        exo = exo,
                        firstFramePositionMs = firstFramePositionMs,
                        message = "播放失败：${error.errorCodeName} / ${error.cause?.javaClass?.simpleName.orEmpty()}",
                        errorKind = kind,
                    )
                )
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                size = videoSize
            }

            override fun onRenderedFirstFrame() {
                // Only the first valid render fixes the start position; later calls don't move it.
                if (firstFrame) return
                // 仅当 Surface 仍有效时把 onRenderedFirstFrame 当真首帧；
                // Surface 销毁后迟到的回调不算。
                val s = surface
                if (s != null && s.isValid) {
                    firstFrame = true
                    firstFramePositionMs = exo.currentPosition
                }
            }
        }

        try {
            exo.addListener(listener)
            exo.volume = 0f
            exo.setMediaSource(mediaSourceFactory.create(info))
            // Attached before prepare when present; with no surface, frames are never counted.
            surface?.let { exo.setVideoSurface(it) }
            exo.prepare()
            exo.playWhenReady = true

            // Returns null once timeoutMs elapses; otherwise done.await yields the outcome from
            // the loop or from a listener.
            val outcome = withTimeoutOrNull(timeoutMs) {
                // 每 200ms 轮询：首帧已渲染、正在播放、首帧后推进够 minimumProgressMs、有画面尺寸且 Surface 有效才 pass。
                while (!done.isCompleted) {
                    // Example: minimum 3000ms, first frame at 1000ms, position 4100ms gives
                    // 3100ms; with a 1920x1080 size, playing state and a valid surface this
                    // passes.
                    val severeProgressReachedPremier =
                        firstFrame &&
                            exo.isPlaying &&
                            progressMs() >= minimumProgressMs &&
                            (size?.width ?: 0) > 0 &&
                            (size?.height ?: 0) > 0 &&
                            surface?.isValid == true
                    if (severeProgressReachedPremier) {
                        done.complete(
                            buildOutcome(
                                errored = false,
                                firstFrame = firstFrame,
                                ready = ready,
                                size = size,
                                exo = exo,
                                firstFramePositionMs = firstFramePositionMs,
                                message = "首帧已渲染，进度推进 ${progressMs()}ms",
                            )
                        )
                        break
                    }
                    if (done.isCompleted) break
                    // Suspending here lets the main thread deliver player callbacks that update
                    // the flags or complete done.
                    delay(200)
                }
                done.await()
            } ?: run {
                val hasSurface = surface?.isValid == true
                // Checked in order: a missing surface outranks everything, then first frame, then
                // readiness. Integer division makes 15500ms show as 15s.
                val message = when {
                    !hasSurface -> "没有有效渲染 Surface，不能证明真机首帧"
                    firstFrame ->
                        "首帧后推进 ${progressMs()}ms，未达到 ${minimumProgressMs}ms（${timeoutMs / 1000}s 超时）"
                    ready -> "已就绪但未渲染首帧（${timeoutMs / 1000}s 超时）"
                    else -> "播放器未就绪（${timeoutMs / 1000}s 超时）"
                }
                buildOutcome(
                    errored = false,
                    firstFrame = firstFrame,
                    ready = ready,
                    size = size,
                    exo = exo,
                    firstFramePositionMs = firstFramePositionMs,
                    message = message,
                    timedOut = true,
                )
            }
            outcome
        } finally {
            // Wrapped so a failure while stopping or releasing doesn't replace the outcome or an
            // exception already in flight.
            runCatching {
                exo.stop()
                exo.release()
            }
            // Clears the field only if it still refers to this probe's player.
            if (player === exo) player = null
        }
    }

    /**
     * Progress is recomputed from the position at build time with the same rule as progressMs, so
     * it can differ slightly from the figure in the message.
     */
    private fun buildOutcome(
        errored: Boolean,
        firstFrame: Boolean,
        ready: Boolean,
        size: VideoSize?,
        exo: ExoPlayer,
        firstFramePositionMs: Long,
        message: String,
        timedOut: Boolean = false,
        errorKind: LabFailureKind? = null,
    ): ProbeOutcome = ProbeOutcome(
        errored,
        firstFrame,
        ready,
        size,
        exo.currentPosition,
        message,
        if (firstFramePositionMs >= 0) {
            (exo.currentPosition - firstFramePositionMs).coerceAtLeast(0L)
        } else 0L,
        firstFramePositionMs,
        timedOut,
        errorKind,
    )

    /**
     * Releases whatever player is current and then detaches the surface, so a probe still polling
     * sees no valid surface afterwards.
     */
    fun release() {
        runCatching { player?.release() }
        player = null
        attachSurface(null)
    }
}
