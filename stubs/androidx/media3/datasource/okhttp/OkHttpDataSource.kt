// Stand-in for media3's datasource-okhttp (not served): an HttpDataSource over OkHttp. A status other
// than 2xx raises InvalidResponseCodeException, which the player stand-in reports as a player error.
package androidx.media3.datasource.okhttp

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

class OkHttpDataSource private constructor(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    defaultRequestProperties: Map<String, String>,
) : HttpDataSource {

    private val requestProperties = LinkedHashMap(defaultRequestProperties)
    private var response: Response? = null
    private var stream: InputStream? = null

    override var uri: Uri? = null
        private set

    override val responseHeaders: Map<String, List<String>>
        get() = response?.headers?.toMultimap() ?: emptyMap()

    override fun setRequestProperty(name: String, value: String) {
        requestProperties[name] = value
    }

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        val builder = Request.Builder().url(dataSpec.uri.toString())
        (requestProperties + dataSpec.httpRequestHeaders).forEach { (k, v) -> builder.header(k, v) }
        if (userAgent != null && "User-Agent" !in requestProperties) builder.header("User-Agent", userAgent)
        if (dataSpec.position > 0 || dataSpec.length != C.LENGTH_UNSET) {
            val end = if (dataSpec.length == C.LENGTH_UNSET) "" else (dataSpec.position + dataSpec.length - 1).toString()
            builder.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val resp = try {
            callFactory.newCall(builder.build()).execute()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException("Unable to connect", e, dataSpec)
        }
        if (!resp.isSuccessful) {
            resp.close()
            throw HttpDataSource.InvalidResponseCodeException(resp.code, resp.message, dataSpec)
        }
        response = resp
        // Here a 200 answer to a ranged request is read from its first byte; media3 skips to the
        // position itself when the server ignores Range.
        stream = resp.body!!.byteStream()
        return resp.body!!.contentLength().takeIf { it >= 0 } ?: C.LENGTH_UNSET
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        stream!!.read(buffer, offset, length).let { if (it < 0) C.RESULT_END_OF_INPUT else it }

    override fun close() {
        stream?.close()
        response?.close()
        stream = null
        response = null
    }

    class Factory(private val callFactory: Call.Factory) : HttpDataSource.Factory {
        private var userAgent: String? = null
        private var defaultRequestProperties: Map<String, String> = emptyMap()

        fun setUserAgent(userAgent: String?) = apply { this.userAgent = userAgent }

        fun setDefaultRequestProperties(properties: Map<String, String>) = apply {
            defaultRequestProperties = HashMap(properties)
        }

        override fun createDataSource(): HttpDataSource =
            OkHttpDataSource(callFactory, userAgent, defaultRequestProperties)
    }
}
