// Stand-in for Aria's DownloadReceiver and its targets (Aria is not served): load a URL, set the
// file and options, create (start) the task; load a task id to stop, resume or cancel it. See Aria.kt.
package com.arialyy.aria.core.download

import com.arialyy.aria.core.Aria
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class DownloadReceiver internal constructor() {
    /**
     * Tasks live only in this map for the life of the process. An id from an earlier run finds
     * nothing here, so stop, resume and cancel do nothing for it, unlike Aria, which keeps its
     * tasks in its own database.
     */
    private val tasks = ConcurrentHashMap<Long, Worker>()
    private val listeners = CopyOnWriteArrayList<DownloadTaskListener>()
    private val ids = AtomicLong(1)

    fun register(listener: DownloadTaskListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun unRegister(listener: DownloadTaskListener) {
        listeners.remove(listener)
    }

    fun load(url: String): HttpBuilderTarget = HttpBuilderTarget(url)

    fun load(taskId: Long): HttpNormalTarget = HttpNormalTarget(taskId)

    inner class HttpBuilderTarget internal constructor(private val url: String) {
        private var filePath: String? = null
        private var option = HttpOption()
        private var m3u8: M3U8VodOption? = null

        fun setFilePath(path: String): HttpBuilderTarget = apply { filePath = path }
        // Does nothing in this stub: no check looks for another task on the same path, so the call
        // changes no behavior.
        fun ignoreFilePathOccupy(): HttpBuilderTarget = this
        fun option(option: HttpOption): HttpBuilderTarget = apply { this.option = option }
        fun m3u8VodOption(option: M3U8VodOption): HttpBuilderTarget = apply { m3u8 = option }

        /** Starts the task; its id, or -1 without a file path. */
        fun create(): Long {
            val path = filePath ?: return -1L
            val id = ids.getAndIncrement()
            val worker = Worker(DownloadTask(id, url, path), option.headers.toMap(), m3u8)
            tasks[id] = worker
            worker.start()
            return id
        }
    }

    inner class HttpNormalTarget internal constructor(private val taskId: Long) {
        fun stop() {
            tasks[taskId]?.stop()
        }

        fun resume() {
            tasks[taskId]?.start()
        }

        /** Stops the task and deletes what it wrote. */
        fun cancel() {
            tasks.remove(taskId)?.let { it.stop(); it.clean() }
        }
    }

    private inner class Worker(
        val task: DownloadTask,
        private val headers: Map<String, String>,
        private val m3u8: M3U8VodOption?,
    ) {
        @Volatile private var stopped = false
        private var thread: Thread? = null
        private val file = File(task.filePath)
        private val segmentDir = File(file.parentFile, file.name + ".ts")

        @Synchronized
        fun start() {
            if (thread?.isAlive == true && !stopped) return
            thread?.join()
            stopped = false
            thread = Thread({ run() }, "aria-${task.taskId}").apply { isDaemon = true; start() }
        }

        fun stop() {
            stopped = true
        }

        fun clean() {
            file.delete()
            segmentDir.deleteRecursively()
        }

        /**
         * Listeners are called on this task thread, not on the main thread where Aria delivers its
         * callbacks.
         */
        private fun run() {
            try {
                file.parentFile?.mkdirs()
                if (m3u8 == null) downloadFile() else downloadHls(m3u8)
                if (stopped) {
                    listeners.forEach { it.onTaskStop(task) }
                } else {
                    task.percent = 100
                    tasks.remove(task.taskId)
                    listeners.forEach { it.onTaskComplete(task) }
                }
            } catch (e: Exception) {
                if (stopped) listeners.forEach { it.onTaskStop(task) } else listeners.forEach { it.onTaskFail(task, e) }
            }
        }

        private fun request(url: String, from: Long = 0L) = Request.Builder().url(url).apply {
            headers.forEach { (k, v) -> header(k, v) }
            if (from > 0) header("Range", "bytes=$from-")
        }.build()

        private fun downloadFile() {
            val done = if (file.exists()) file.length() else 0L
            Aria.client.newCall(request(task.key, done)).execute().use { response ->
                if (!response.isSuccessful && response.code != 416) throw IOException("HTTP ${response.code}: ${task.key}")
                if (response.code == 416) return
                val append = response.code == 206
                val body = response.body ?: throw IOException("empty body: ${task.key}")
                val start = if (append) done else 0L
                task.fileSize = if (body.contentLength() >= 0) start + body.contentLength() else -1L
                task.currentProgress = start
                java.io.FileOutputStream(file, append).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(16 * 1024)
                        var last = 0L
                        while (!stopped) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            task.currentProgress += n
                            if (task.fileSize > 0) task.percent = (task.currentProgress * 100 / task.fileSize).toInt()
                            val now = System.currentTimeMillis()
                            if (now - last > 200) {
                                last = now
                                listeners.forEach { it.onTaskRunning(task) }
                            }
                        }
                    }
                }
            }
        }

        private fun text(url: String): String = Aria.client.newCall(request(url)).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}: $url")
            response.body?.string().orEmpty()
        }

        private fun downloadHls(option: M3U8VodOption) {
            var playlistUrl = task.key
            var lines = text(playlistUrl).lines().map { it.trim() }.filter { it.isNotEmpty() }
            val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
            if (variant >= 0) {
                val line = lines.drop(variant + 1).first { !it.startsWith("#") }
                playlistUrl = option.bandWidthUrlConverter?.convert(task.key, line) ?: line
                lines = text(playlistUrl).lines().map { it.trim() }.filter { it.isNotEmpty() }
            }
            val raw = lines.filter { !it.startsWith("#") }
            val segments = option.tsUrlConverter?.convert(playlistUrl, raw) ?: raw
            segmentDir.mkdirs()
            task.fileSize = segments.size.toLong()
            segments.forEachIndexed { index, url ->
                if (stopped) return
                val part = File(segmentDir, "$index.ts")
                if (!part.exists()) {
                    val tmp = File(segmentDir, "$index.tmp")
                    Aria.client.newCall(request(url)).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}: $url")
                        tmp.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                    }
                    tmp.renameTo(part)
                }
                task.currentProgress = index + 1L
                task.percent = ((index + 1) * 100 / segments.size)
                listeners.forEach { it.onTaskRunning(task) }
            }
            if (option.merge && !stopped) {
                file.outputStream().use { out ->
                    segments.indices.forEach { File(segmentDir, "$it.ts").inputStream().use { input -> input.copyTo(out) } }
                }
                segmentDir.deleteRecursively()
            }
        }
    }
}
