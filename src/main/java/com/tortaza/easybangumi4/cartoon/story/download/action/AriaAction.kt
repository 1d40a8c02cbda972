/*
 * Runs Aria downloads for CartoonDownloadRuntime objects and turns Aria's listener callbacks into
 * a suspending result. download creates a new Aria task or reloads an existing one. It files the
 * runtime and a CompletableDeferred under the task id in waiting, then suspends on that deferred.
 * onTaskStop, onTaskComplete and onTaskFail remove the entry and complete it with false, with true
 * or with the error, while onTaskRunning only reports progress. The runtime's ariaTaskId is the
 * shared state: a value of 0 or more means a task exists to resume, stop or cancel, and -1 means
 * the next download creates one.
 */
package com.tortaza.easybangumi4.cartoon.story.download.action

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTask
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.download.HttpOption
import com.arialyy.aria.core.download.M3U8VodOption
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadMediaType
import com.tortaza.easybangumi4.cartoon.story.download.engine.quickMediaType
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The full download's first step: Aria downloads the media of a runtime into its temp file (an HLS
 * playlist's segments joined into one .ts), and can stop and resume it.
 */
class AriaAction(client: () -> OkHttpClient) : DownloadTaskListener {

    /**
     * Built only on first use, from the supplied factory; lazyInit hands it to Aria.init.
     */
    private val client by lazy(client)
    /**
     * Maps a task id to the runtime it serves and the deferred that its download call awaits.
     * Entries leave on stop, complete, fail or cancel.
     */
    private val waiting = ConcurrentHashMap<Long, Pair<CartoonDownloadRuntime, CompletableDeferred<Boolean>>>()
    /**
     * Reading this once runs lazyInit, so Aria is set up and this listener is registered before
     * the first task exists.
     */
    private val ready by lazy { lazyInit(this) }

    /**
     * Downloads (or resumes) the runtime's media; true once it is whole, false when it was stopped.
     * Throws what the download failed with.
     */
    suspend fun download(runtime: CartoonDownloadRuntime): Boolean {
        // Touching ready forces the one-time Aria setup before any task is loaded or created.
        ready
        val info = runtime.playerInfo ?: throw IllegalStateException("no media")
        val done = CompletableDeferred<Boolean>()
        val receiver = Aria.download(this)
        val existing = runtime.ariaTaskId
        // A task id kept from an earlier run means Aria already has the task. The waiter is filed
        // before resume, so an early callback finds it.
        if (existing >= 0) {
            waiting[existing] = runtime to done
            receiver.load(existing).resume()
        } else {
            val hls = info.quickMediaType() == QuickDownloadMediaType.HLS
            // tempFile must be set before download is called; the !! throws otherwise.
            val file = File(runtime.tempFile!!.path)
            // The media's headers go with the task's requests; a null header map sends none.
            val target = receiver.load(info.uri).setFilePath(file.path).ignoreFilePathOccupy()
                .option(HttpOption().addHeaders(info.header.orEmpty()))
            // For HLS, variant and segment lines go through the converter classes, and the
            // segments are merged into the one file at tempFile.
            if (hls) {
                target.m3u8VodOption(
                    M3U8VodOption().setBandWidthUrlConverter(AriaBandWidthUrlConverter())
                        .setVodTsUrlConvert(AriaTsUrlConverter()).merge(true),
                )
            }
            // Creating the task and filing its entry happen under the waiting lock, which the
            // callbacks also take. A callback for the new id therefore waits until the entry
            // exists.
            synchronized(waiting) {
                val id = target.create()
                runtime.ariaTaskId = id
                waiting[id] = runtime to done
            }
        }
        // When the calling coroutine is cancelled, the task is stopped rather than cancelled, so
        // its id stays for a later resume, and the cancellation is rethrown.
        return try {
            done.await()
        } catch (e: kotlinx.coroutines.CancellationException) {
            stop(runtime)
            throw e
        }
    }

    /**
     * Pauses the Aria task and keeps ariaTaskId, so the next download resumes it. Aria's stop
     * callback completes the waiting download with false.
     */
    fun stop(runtime: CartoonDownloadRuntime) {
        if (runtime.ariaTaskId >= 0) Aria.download(this).load(runtime.ariaTaskId).stop()
    }

    /** Stops the task and deletes what it wrote; the next download starts afresh. */
    fun cancel(runtime: CartoonDownloadRuntime) {
        if (runtime.ariaTaskId >= 0) Aria.download(this).load(runtime.ariaTaskId).cancel()
        // Completes a pending download with false at once. It uses the id before the id is
        // cleared, so the next download creates a new task.
        waiting.remove(runtime.ariaTaskId)?.second?.complete(false)
        runtime.ariaTaskId = -1L
    }

    /**
     * Looks the task up under the same lock that download holds while creating it.
     */
    private fun entry(task: DownloadTask) = synchronized(waiting) { waiting[task.taskId] }

    override fun onTaskRunning(task: DownloadTask) {
        val runtime = entry(task)?.first ?: return
        // Aria's percent is scaled to 0..1, so 42 becomes 0.42. With no known file size it reports
        // -1, meaning unknown.
        runtime.update(CartoonDownloadRuntime.State.DOWNLOADING, if (task.fileSize > 0) task.percent / 100f else -1f)
    }

    override fun onTaskStop(task: DownloadTask) {
        // The entry is removed before it is completed, so a later callback for the same id finds
        // nothing and does nothing.
        synchronized(waiting) { waiting.remove(task.taskId) }?.second?.complete(false)
    }

    override fun onTaskComplete(task: DownloadTask) {
        synchronized(waiting) { waiting.remove(task.taskId) }?.second?.complete(true)
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        val entry = synchronized(waiting) { waiting.remove(task.taskId) } ?: return
        // A failed task is not resumed: the id is dropped so the next download starts a new task.
        // The download call rethrows e, or a generic error when Aria gives none.
        entry.first.ariaTaskId = -1L
        entry.second.completeExceptionally(e ?: IllegalStateException("下载失败"))
    }

    companion object {
        /** Hands Aria the app's client and listens to its tasks, once. */
        @JvmStatic
        fun lazyInit(action: AriaAction): Boolean {
            Aria.init(action.client)
            Aria.download(action).register(action)
            return true
        }

        /** The variant line of a master playlist, resolved against the playlist's URL. */
        @JvmStatic
        fun convertBandWidthUrl(m3u8Url: String, bandWidthUrl: String): String = resolve(m3u8Url, bandWidthUrl)

        /** The segment lines of a media playlist, resolved against the playlist's URL. */
        @JvmStatic
        fun convertTsUrls(m3u8Url: String, tsUrls: List<*>): List<String> = tsUrls.map { resolve(m3u8Url, it.toString()) }

        /**
         * Relative lines resolve against the playlist URL: with a base ending in /a/index.m3u8,
         * the line seg1.ts gives a URL ending in /a/seg1.ts. An absolute line stays as it is. An
         * unparsable base, or a line that does not resolve, comes back unchanged.
         */
        private fun resolve(base: String, line: String): String =
            base.toHttpUrlOrNull()?.resolve(line)?.toString() ?: line
    }
}
