/*
 * Drives each download request through a CartoonDownloadRuntime keyed by the request's uuid. A
 * runtime is submitted to the dispatcher, and run resolves and caches the episode's PlayerInfo.
 * run then downloads to a temp file, either with Aria plus ffmpeg for HLS or with a quick engine,
 * and finish moves the file into the library. Lasting requests live in reqController and live
 * state lives in runtimes; infoFlow joins the two for display.
 */
package com.tortaza.easybangumi4.cartoon.story.download

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadInfo
import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadReq
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBinding
import com.tortaza.easybangumi4.cartoon.story.bound.CartoonEpisodeBindingController
import com.tortaza.easybangumi4.cartoon.story.download.action.AriaAction
import com.tortaza.easybangumi4.cartoon.story.download.action.TranscodeAction
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadEngineDefaults.onTaskStopped
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadEngineRegistry
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadMediaType
import com.tortaza.easybangumi4.cartoon.story.download.engine.QuickDownloadToggleResult
import com.tortaza.easybangumi4.cartoon.story.download.engine.quickMediaType
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadDispatcher
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime
import com.tortaza.easybangumi4.cartoon.story.download.runtime.CartoonDownloadRuntime.State
import com.tortaza.easybangumi4.cartoon.story.local.CartoonLocalController
import com.tortaza.easybangumi4.plugin.api.entity.CartoonSummary
import com.tortaza.easybangumi4.plugin.api.entity.PlayerInfo
import com.tortaza.easybangumi4.plugin.source.bundle.SourceBundle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import java.io.File

/**
 * Runs the download requests: each one resolves its episode's media through its source, downloads
 * it (the full way: Aria, then ffmpeg for HLS; or with its quick engine) into the temp folder, then
 * moves the video into the local library and drops the request. Pause, resume, retry and remove act
 * on one task by its uuid.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CartoonDownloadTaskManager(
    private val reqController: CartoonDownloadReqController,
    private val dispatcher: CartoonDownloadDispatcher,
    private val local: CartoonLocalController,
    private val binding: CartoonEpisodeBindingController,
    private val aria: AriaAction,
    private val transcode: TranscodeAction,
    val registry: QuickDownloadEngineRegistry,
    private val bundle: () -> SourceBundle?,
) {
    /**
     * Holds only the tasks known in this run. A request can exist in reqController with no entry
     * here until restore, retry or startReq adds one.
     */
    private val runtimes = MutableStateFlow<Map<String, CartoonDownloadRuntime>>(emptyMap())

    /** Every request not done yet, in order, with its state. */
    val infoFlow: StateFlow<List<CartoonDownloadInfo>> = combine(reqController.flow, runtimes) { reqs, map -> reqs to map }
        .flatMapLatest { (reqs, map) ->
            val list = reqs.mapNotNull { map[it.uuid] }
            // When no request has a runtime yet, the list is emitted once with null states.
            // Otherwise it is re-emitted whenever any runtime's status changes, and requests
            // without a runtime still carry null.
            if (list.isEmpty()) flowOf(reqs.map { CartoonDownloadInfo(it, null) })
            else combine(list.map { it.status }) { _ -> reqs.map { CartoonDownloadInfo(it, map[it.uuid]) } }
        }
        .stateIn(dispatcher.scope, SharingStarted.Eagerly, emptyList())

    /** Keeps [reqs] and starts them. */
    fun newDownload(reqs: List<CartoonDownloadReq>) {
        reqController.newReq(reqs)
        reqs.forEach { CartoonDownloadTaskAction(this, it, 0).invoke() }
    }

    /** Starts the requests kept from the last run (they wait until resumed). */
    fun restore() {
        // uuids that already have a runtime are skipped, so a second call adds nothing. The new
        // runtimes are marked PAUSED and are not submitted here.
        reqController.flow.value.filter { it.uuid !in runtimes.value }.forEach { req ->
            val runtime = CartoonDownloadRuntime(req).apply { update(State.PAUSED) }
            runtimes.value = runtimes.value + (req.uuid to runtime)
        }
    }

    fun runtime(uuid: String): CartoonDownloadRuntime? = runtimes.value[uuid]

    /** Pauses a running task or resumes a paused one. */
    fun toggle(uuid: String): QuickDownloadToggleResult {
        val runtime = runtimes.value[uuid] ?: return QuickDownloadToggleResult.UNSUPPORTED
        val engineId = runtime.req.quickDownloadEngineId
        // The quick engine gets the first say. Only when it answers UNSUPPORTED does the generic
        // path run: a paused task resumes, and a running quick-engine task is left alone and
        // reported as UNSUPPORTED.
        if (!engineId.isNullOrBlank()) {
            val result = registry.find(engineId)?.toggle(uuid) ?: QuickDownloadToggleResult.UNSUPPORTED
            if (result != QuickDownloadToggleResult.UNSUPPORTED) return result
        }
        return if (runtime.isPaused()) {
            resume(uuid)
            QuickDownloadToggleResult.RESUMED
        } else if (engineId.isNullOrBlank()) {
            pause(uuid)
            QuickDownloadToggleResult.PAUSED
        } else {
            QuickDownloadToggleResult.UNSUPPORTED
        }
    }

    fun pause(uuid: String) {
        val runtime = runtimes.value[uuid] ?: return
        // Finished and failed tasks stay as they are. run rethrows cancellation without touching
        // the state, so the PAUSED set here is the state that remains.
        if (runtime.isCompletely() || runtime.isError()) return
        runtime.update(State.PAUSED)
        aria.stop(runtime)
        dispatcher.cancel(runtime)
    }

    fun resume(uuid: String) {
        val runtime = runtimes.value[uuid] ?: return
        if (!runtime.isPaused()) return
        runtime.update(State.WAITING)
        // The same runtime is resubmitted, so its cached playerInfo and tempFile carry over and
        // run skips parsing.
        dispatcher.submit(runtime, ::run)
    }

    /** Starts the task again from nothing, with [req] (the same request, or changed engine). */
    fun retry(uuid: String, change: (CartoonDownloadReq) -> CartoonDownloadReq = { it }) {
        // Falls back to a runtime built from the stored request, so a task known only from the
        // file can still be retried.
        val old = runtimes.value[uuid] ?: reqController.flow.value.find { it.uuid == uuid }?.let(::CartoonDownloadRuntime) ?: return
        dispatcher.cancel(old)
        aria.cancel(old)
        old.tempFile?.delete()
        val req = change(old.req)
        if (req != old.req) reqController.update(req)
        // startReq puts a new runtime under the same uuid, dropping the old playerInfo and
        // tempFile, so the media is resolved again from scratch.
        startReq(this, req)
    }

    fun remove(uuids: Collection<String>) {
        removeTasks(this, uuids)
    }

    private suspend fun run(runtime: CartoonDownloadRuntime) {
        val req = runtime.req
        try {
            val info = runtime.playerInfo ?: resolve(runtime)
            val engineId = req.quickDownloadEngineId
            val hls = info.quickMediaType() == QuickDownloadMediaType.HLS
            val downloaded: File
            if (engineId.isNullOrBlank()) {
                // On the full path the temp name survives resumes: the uuid plus .ts for HLS, or
                // plus .mp4 otherwise.
                if (runtime.tempFile == null) runtime.tempFile = File(local.tempFolder, req.uuid + if (hls) ".ts" else ".mp4")
                runtime.update(State.DOWNLOADING)
                // A false result ends the run without finishing and without marking an error; the
                // runtime keeps whatever state it already has.
                if (!aria.download(runtime)) return
                downloaded = if (hls) {
                    val mp4 = File(local.tempFolder, req.uuid + ".mp4")
                    // HLS arrives as .ts and is converted into uuid.mp4 through
                    // dispatcher.transcode. The .ts is then deleted, and the .mp4 is what moves on
                    // to finish.
                    dispatcher.transcode { transcode.ffmpeg(runtime, runtime.tempFile!!, mp4) }
                    runtime.tempFile!!.delete()
                    mp4
                } else runtime.tempFile!!
            } else {
                val engine = registry.find(engineId) ?: throw IllegalStateException("没有下载引擎 $engineId")
                // Unlike the full path, the quick path always sets a fresh temp file and restarts
                // progress at 0.
                val file = File(local.tempFolder, req.uuid + if (hls) ".ts" else ".mp4")
                runtime.tempFile = file
                runtime.update(State.DOWNLOADING, 0f)
                engine.download(req.uuid, info, file) { runtime.update(State.DOWNLOADING, it) }
                downloaded = file
            }
            finish(runtime, downloaded)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            runtime.update(State.ERROR, errorMsg = e.message ?: e.toString())
        }
    }

    private suspend fun resolve(runtime: CartoonDownloadRuntime): PlayerInfo {
        val req = runtime.req
        runtime.update(State.PARSING)
        // A missing bundle and a source without play support both throw here, which run turns into
        // the ERROR state with this message.
        val play = bundle()?.play(req.fromSource) ?: throw IllegalStateException("番源 ${req.fromSource} 不存在或不支持播放")
        return play.getPlayInfo(CartoonSummary(req.fromCartoonId, req.fromSource), req.fromPlayLine, req.fromEpisode, true).value()
            .also { runtime.playerInfo = it }
    }

    /** Moves the video into the library, binds it when asked, and drops the request. */
    private fun finish(runtime: CartoonDownloadRuntime, downloaded: File) {
        val req = runtime.req
        // A story download creates its library item the first time one is needed; a flat download
        // goes straight to a file.
        if (!req.isFlat && local.item(req.toLocalItemId) == null) {
            local.newItem(req.toLocalTitle, req.fromCover, req.fromDescription, req.fromGenre, req.fromCartoonId, req.fromSource, req.fromUrl)
        }
        val target = local.targetFile(req.toLocalItemId, req.toEpisode, req.toEpisodeTitle, downloaded.extension)
        target.parentFile?.mkdirs()
        // When renameTo fails, as it can across file systems, the file is copied over any existing
        // target and the temp file is deleted.
        if (!downloaded.renameTo(target)) {
            downloaded.copyTo(target, overwrite = true)
            downloaded.delete()
        }
        local.scan()
        // A flat file is bound by its final name. A story episode is bound by item id and by the
        // episode number as a string, which is the form resolve compares against.
        if (req.bindAfterDownload) {
            binding.bind(
                CartoonEpisodeBinding(
                    req.fromCartoonId, req.fromSource, req.fromEpisode.order, req.fromEpisode.label,
                    if (req.isFlat) CartoonEpisodeBinding.TARGET_FLAT else CartoonEpisodeBinding.TARGET_STORY,
                    flatFileName = if (req.isFlat) target.name else "",
                    localItemId = req.toLocalItemId,
                    localEpisode = if (req.isFlat) "" else req.toEpisode.toString(),
                ),
            )
        }
        runtime.update(State.COMPLETELY, 1f)
        CartoonDownloadTaskAction(this, req, 1).invoke()
    }

    companion object {
        /** Makes the request's runtime and queues it. */
        @JvmStatic
        fun startReq(manager: CartoonDownloadTaskManager, req: CartoonDownloadReq): Unit? {
            val runtime = CartoonDownloadRuntime(req)
            // Replaces any runtime under the same uuid. The new map is assigned before submit, so
            // runtime(uuid) and infoFlow already see the task while it waits.
            manager.runtimes.value = manager.runtimes.value + (req.uuid to runtime)
            manager.dispatcher.submit(runtime, manager::run)
            return Unit
        }

        /** Drops a finished request and its runtime. */
        @JvmStatic
        fun finishReq(manager: CartoonDownloadTaskManager, req: CartoonDownloadReq): Unit? {
            manager.reqController.remove(listOf(req.uuid))
            manager.runtimes.value = manager.runtimes.value - req.uuid
            return Unit
        }

        /** Stops the tasks [uuids], deletes what they wrote and drops their requests. */
        @JvmStatic
        fun removeTasks(manager: CartoonDownloadTaskManager, uuids: Collection<*>): Unit? {
            // Elements are turned into strings, so a collection of any type serves as uuids.
            val keys = uuids.map { it.toString() }
            keys.forEach { uuid ->
                val runtime = manager.runtimes.value[uuid] ?: return@forEach
                manager.dispatcher.cancel(runtime)
                manager.aria.cancel(runtime)
                // Only the runtime's temp file is deleted here.
                runtime.tempFile?.delete()
                runtime.req.quickDownloadEngineId?.let { manager.registry.find(it) }?.onTaskStopped(uuid)
            }
            manager.reqController.remove(keys)
            manager.runtimes.value = manager.runtimes.value - keys.toSet()
            return Unit
        }
    }
}
