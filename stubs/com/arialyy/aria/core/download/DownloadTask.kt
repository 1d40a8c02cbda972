// Stand-in for Aria's DownloadTask, DownloadTaskListener, HttpOption and M3U8VodOption (Aria is not
// served): what a listener reads of a running task, and the options of a download.
package com.arialyy.aria.core.download

import com.arialyy.aria.core.processor.IBandWidthUrlConverter
import com.arialyy.aria.core.processor.IVodTsUrlConverter

class DownloadTask internal constructor(
    val taskId: Long,
    /** The URL the task downloads. */
    val key: String,
    val filePath: String,
) {
    @Volatile var currentProgress: Long = 0L
        internal set
    @Volatile var fileSize: Long = 0L
        internal set

    /** 0..100; for HLS the share of the segments done. */
    @Volatile var percent: Int = 0
        internal set
}

interface DownloadTaskListener {
    fun onTaskRunning(task: DownloadTask)
    fun onTaskStop(task: DownloadTask)
    fun onTaskComplete(task: DownloadTask)
    fun onTaskFail(task: DownloadTask, e: Exception?)
}

class HttpOption {
    internal val headers = LinkedHashMap<String, String>()
    fun addHeaders(headers: Map<String, String>): HttpOption = apply { this.headers.putAll(headers) }
}

class M3U8VodOption {
    internal var bandWidthUrlConverter: IBandWidthUrlConverter? = null
    internal var tsUrlConverter: IVodTsUrlConverter? = null
    internal var merge = false
    fun setBandWidthUrlConverter(converter: IBandWidthUrlConverter): M3U8VodOption = apply { bandWidthUrlConverter = converter }
    fun setVodTsUrlConvert(converter: IVodTsUrlConverter): M3U8VodOption = apply { tsUrlConverter = converter }
    /** Joins the segments into the task's file once all are down. */
    fun merge(merge: Boolean): M3U8VodOption = apply { this.merge = merge }
}
