// Stand-in for media3's datasource module (not served): the reading side of a media request that the
// player stand-in and the app's data source factories call.
package androidx.media3.datasource

import android.net.Uri
import androidx.media3.common.C
import java.io.IOException

/** Where to read: [uri] from [position], [length] bytes or to the end, with [httpRequestHeaders]. */
class DataSpec @JvmOverloads constructor(
    val uri: Uri,
    val position: Long = 0,
    val length: Long = C.LENGTH_UNSET,
    val httpRequestHeaders: Map<String, String> = emptyMap(),
)

interface DataSource {
    fun interface Factory {
        fun createDataSource(): DataSource
    }

    /** Opens [dataSpec]; answers its length, or [C.LENGTH_UNSET]. */
    @Throws(IOException::class)
    fun open(dataSpec: DataSpec): Long

    /** Reads into [buffer]; answers the count read or [C.RESULT_END_OF_INPUT]. */
    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, length: Int): Int

    val uri: Uri?

    val responseHeaders: Map<String, List<String>> get() = emptyMap()

    @Throws(IOException::class)
    fun close()
}

interface HttpDataSource : DataSource {
    fun interface Factory : DataSource.Factory {
        override fun createDataSource(): HttpDataSource
    }

    fun setRequestProperty(name: String, value: String)

    open class HttpDataSourceException(message: String?, cause: IOException?, val dataSpec: DataSpec) :
        IOException(message, cause)

    /** The server answered [responseCode], not 2xx. */
    class InvalidResponseCodeException(
        @JvmField val responseCode: Int,
        val responseMessage: String?,
        dataSpec: DataSpec,
    ) : HttpDataSourceException("Response code: $responseCode", null, dataSpec)
}

/** Reads local files and file:// URIs. */
class FileDataSource : DataSource {
    private var input: java.io.InputStream? = null
    override var uri: Uri? = null
        private set

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        val file = java.io.File(dataSpec.uri.path ?: dataSpec.uri.toString())
        if (!file.exists()) throw java.io.FileNotFoundException(file.path)
        input = file.inputStream().also { it.skip(dataSpec.position) }
        // dataSpec.length is ignored here: the answer is the rest of the file from position, and
        // read goes on to the file's end; media3 stops after length bytes when a length is set.
        return file.length() - dataSpec.position
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        input!!.read(buffer, offset, length).let { if (it < 0) C.RESULT_END_OF_INPUT else it }

    override fun close() {
        input?.close()
        input = null
    }

    class Factory : DataSource.Factory {
        override fun createDataSource(): DataSource = FileDataSource()
    }
}
