package com.tortaza.easybangumi4.danmaku

import java.util.concurrent.atomic.AtomicLong

/** One round of requests for the episode [key]; [generation] tells it from earlier rounds. */
data class DanmakuRequestSession(val key: DanmakuPlaybackKey, val generation: Long)

/**
 * Hands out request sessions: a new one makes every earlier one stale, so answers that arrive for
 * an episode no longer playing (or a request made again) are dropped.
 */
class DanmakuRequestCoordinator(private val store: DanmakuPlaybackStore) {

    private val generations = AtomicLong()

    @Volatile
    private var current: DanmakuRequestSession? = null

    fun begin(key: DanmakuPlaybackKey): DanmakuRequestSession =
        DanmakuRequestSession(key, generations.incrementAndGet()).also { current = it }

    fun isCurrent(session: DanmakuRequestSession): Boolean = current == session

    /** The current session when it is of [generation]. */
    fun currentOf(generation: Long): DanmakuRequestSession? = current?.takeIf { it.generation == generation }

    /** The stored binding of the session's episode. */
    suspend fun storedBinding(session: DanmakuRequestSession): DanmakuBinding? = store.getBinding(session.key)
}
