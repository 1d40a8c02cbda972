/*
 * Holds the state of one request that the dispatcher, the actions and observers share. status is a
 * StateFlow that update replaces as a whole. The other fields are volatile, so a write made on one
 * thread is seen on another.
 */
package com.tortaza.easybangumi4.cartoon.story.download.runtime

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadReq
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The running side of one download request: its state and progress, the media it resolved to and
 * the downloader's task, kept so that a pause resumes where it stopped.
 */
class CartoonDownloadRuntime(val req: CartoonDownloadReq) {

    enum class State { WAITING, PARSING, DOWNLOADING, TRANSCODING, COMPLETELY, PAUSED, ERROR }

    /** [progress] 0..1, or -1 while it is not known. */
    data class Status(
        val state: State = State.WAITING,
        val progress: Float = -1f,
        val errorMsg: String = "",
    )

    val status = MutableStateFlow(Status())

    @Volatile var playerInfo: PlayerInfo? = null
    /**
     * -1 when no Aria task exists; AriaAction sets it when it creates a task and resets it on
     * cancel or failure.
     */
    @Volatile var ariaTaskId: Long = -1L
    @Volatile var job: Job? = null

    /** The file the downloader writes before it is transcoded or moved into the library. */
    @Volatile var tempFile: java.io.File? = null

    fun isPaused(): Boolean = status.value.state == State.PAUSED
    fun isError(): Boolean = status.value.state == State.ERROR
    fun isCompletely(): Boolean = status.value.state == State.COMPLETELY

    /**
     * progress defaults to the current value and errorMsg to empty. A state change without those
     * arguments therefore keeps the progress and clears any error message.
     */
    fun update(state: State, progress: Float = status.value.progress, errorMsg: String = "") {
        status.value = Status(state, progress, errorMsg)
    }
}
