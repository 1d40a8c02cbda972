// Stand-in for the Aria downloader (com.arialyy.aria, not served): the members the app calls, over
// OkHttp. A task downloads a file (resuming with a Range request) or an HLS playlist (variant and
// segment URLs through the converters, each segment kept on disk so a resume skips it, then joined
// into the file), on its own thread, and reports running, stop, complete and fail to the listener.
package com.arialyy.aria.core

import com.arialyy.aria.core.download.DownloadReceiver
import okhttp3.OkHttpClient

object Aria {
    internal var client: OkHttpClient = OkHttpClient()
    private val receiver = DownloadReceiver()

    /** Aria keys the receiver by its caller; every caller here shares one. */
    @JvmStatic
    fun download(obj: Any): DownloadReceiver = receiver

    /** Hands Aria the client to download with (the app's, with its proxy and certificates). */
    @JvmStatic
    fun init(client: OkHttpClient) {
        this.client = client
    }
}
