/*
 * A sleep timer that stops playback after a number of minutes or at the end of the episode,
 * publishing its option and the time left as a StateFlow. A countdown runs on the main looper:
 * select sets a deadline on the uptime clock and posts tick, which refreshes remainingMillis about
 * once a second until the deadline, then calls expire. EndOfEpisode has no countdown and fires
 * only through onEpisodeEnded. expire stops the ticks and resets the state to Off before calling
 * onExpired, so each choice fires at most once.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** When the sleep timer stops playback. */
sealed interface PlayerSleepTimerOption {
    val label: String

    data object Off : PlayerSleepTimerOption {
        override val label = "不开启"
    }

    data class Minutes(val minutes: Int) : PlayerSleepTimerOption {
        /**
         * Computed on each read, so 45 minutes reads "45 分钟".
         */
        override val label get() = "$minutes 分钟"
    }

    /** After the playing episode, instead of going on to the next one. */
    data object EndOfEpisode : PlayerSleepTimerOption {
        override val label = "播完当前集"
    }
}

/** The chosen option and, for a countdown, the time left. */
data class PlayerSleepTimerState(
    val option: PlayerSleepTimerOption = PlayerSleepTimerOption.Off,
    val remainingMillis: Long = 0L,
)

/** Stops playback ([onExpired]) after a chosen time or at the end of the episode; then turns itself off. */
class PlayerSleepTimer(
    private val onExpired: () -> Unit,
) {
    /**
     * The menu in display order, with Off first and EndOfEpisode last. setDurationMinutes can
     * still choose a minute count that isn't listed here.
     */
    val options: List<PlayerSleepTimerOption> = listOf(
        PlayerSleepTimerOption.Off,
        PlayerSleepTimerOption.Minutes(15),
        PlayerSleepTimerOption.Minutes(30),
        PlayerSleepTimerOption.Minutes(60),
        PlayerSleepTimerOption.Minutes(90),
        PlayerSleepTimerOption.EndOfEpisode,
    )

    private val mutableState = MutableStateFlow(PlayerSleepTimerState())
    val state: StateFlow<PlayerSleepTimerState> = mutableState.asStateFlow()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The uptime-clock millis at which a countdown ends; it is read only while a Minutes option
     * runs.
     */
    private var deadline = 0L
    private val tick = object : Runnable {
        override fun run() {
            // uptimeMillis doesn't advance in deep sleep, so neither does the countdown.
            val left = deadline - SystemClock.uptimeMillis()
            if (left <= 0) {
                expire()
            } else {
                mutableState.value = mutableState.value.copy(remainingMillis = left)
                // Waits at most a second, and less near the end so the last tick lands on the
                // deadline: with 2_300 ms left the next tick comes in 1_000 ms, and with 300 ms
                // left it comes in 300 ms.
                handler.postDelayed(this, minOf(left, TICK_MS))
            }
        }
    }

    fun select(option: PlayerSleepTimerOption) {
        // Any pending tick is removed first, so changing the option never leaves two countdowns
        // running.
        handler.removeCallbacks(tick)
        when (option) {
            is PlayerSleepTimerOption.Minutes -> {
                // The math is done in Long: 90 minutes gives 5_400_000 ms, and a large minute
                // count can't overflow Int.
                val total = option.minutes * 60_000L
                deadline = SystemClock.uptimeMillis() + total
                mutableState.value = PlayerSleepTimerState(option, total)
                handler.postDelayed(tick, minOf(total, TICK_MS))
            }
            else -> mutableState.value = PlayerSleepTimerState(option)
        }
    }

    /** A countdown of [minutes]; zero or less turns the timer off. */
    fun setDurationMinutes(minutes: Int) {
        select(if (minutes > 0) PlayerSleepTimerOption.Minutes(minutes) else PlayerSleepTimerOption.Off)
    }

    /** The episode ended: true when the timer waited for that and stopped playback. */
    fun onEpisodeEnded(): Boolean {
        // Only EndOfEpisode expires here. With Off or a countdown the call returns false, and the
        // caller carries on with its own handling.
        if (mutableState.value.option != PlayerSleepTimerOption.EndOfEpisode) return false
        expire()
        return true
    }

    private fun expire() {
        handler.removeCallbacks(tick)
        // The state is back to Off before onExpired runs, so the callback sees the timer off and a
        // later episode end returns false.
        mutableState.value = PlayerSleepTimerState()
        onExpired()
    }

    /**
     * Goes through select, so any pending tick is removed as well.
     */
    fun cancel() = select(PlayerSleepTimerOption.Off)

    private companion object {
        const val TICK_MS = 1_000L
    }
}
