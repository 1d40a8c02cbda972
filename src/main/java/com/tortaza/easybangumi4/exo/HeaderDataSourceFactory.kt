package com.tortaza.easybangumi4.exo

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.tortaza.easybangumi4.plugin.api.utils.core.DeviceUtil
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * The data sources of the player: local files from disk, everything else over [callFactory] with the
 * source's request [header] (and the app's user agent unless the header names one).
 */
class HeaderDataSourceFactory(
    private val callFactory: Call.Factory,
    private val header: Map<String, String> = emptyMap(),
) : DataSource.Factory {

    private val http = OkHttpDataSource.Factory(callFactory)
        .setUserAgent(DeviceUtil.userAgent())
        .setDefaultRequestProperties(header)

    override fun createDataSource(): DataSource = object : DataSource {
        private var delegate: DataSource? = null

        override val uri: Uri? get() = delegate?.uri

        override val responseHeaders: Map<String, List<String>> get() = delegate?.responseHeaders ?: emptyMap()

        override fun open(dataSpec: DataSpec): Long {
            val scheme = dataSpec.uri.scheme
            val source = if (scheme == null || scheme == "file") FileDataSource() else http.createDataSource()
            delegate = source
            return source.open(dataSpec)
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int = delegate!!.read(buffer, offset, length)

        override fun close() {
            delegate?.close()
            delegate = null
        }
    }

    companion object {
        /** Without request headers, over a client of its own. */
        @JvmStatic
        fun createDefaultFactory(): HeaderDataSourceFactory = HeaderDataSourceFactory(OkHttpClient())
    }
}
