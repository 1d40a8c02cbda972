/*
 * Builds the empty container that Gson asks for and answers several unrelated callback interfaces
 * in one class, with the constructor's kind used only to pick the container type. Most callbacks
 * have empty bodies, isOnline returns true, and the cache lookup finds nothing. parse reads just
 * the first text line of a stream and hands it to MediaUtil.parseDateTime. The companion object
 * turns strings and files into FsPath values through a Buffer2.
 */
package app.util3

import android.graphics.Bitmap
import android.net.Uri
import androidx.media3.common.t_2
import app.bitmapcache.BitmapValue
import app.bitmapcache.WeakBitmapCache
import app.buffer.Buffer2
import app.buffer.FsPath
import app.datasource.SourceInputStream
import app.media.MediaUtil
import app.upstream.StreamParser
import app.video.PlaybackListener
import app.video.SearchLambda
import coil.memory.MemoryCache
import coil.network.NetworkObserver
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class CollectionFactory(val kind: Int) : NetworkObserver, ObjectConstructor<Any>,
    SearchLambda,
    PlaybackListener,
    WeakBitmapCache, StreamParser {

    /**
     * Returns the requested length unchanged and reads neither the array nor the offset.
     */
    fun readBytes(list: ByteArray, i: Int, length: Int): Int =
        length

    override fun get(key: MemoryCache.Key): BitmapValue? = null

    /**
     * Each call returns a new empty instance. For example, kind 8 gives an ArrayList and kind 11 a
     * TreeMap, and any kind not listed, such as 0 or 13, falls through to LinkedTreeMap.
     */
    override fun construct(): Any =
        when (kind) {
            8 -> ArrayList<Any>()
            6 -> LinkedHashSet<Any?>()
            // A TreeSet built without a comparator uses natural ordering, so elements added later
            // must be mutually Comparable.
            5 -> TreeSet<Any>()
            7 -> ArrayDeque<Any>()
            12 -> LinkedHashMap<Any, Any>()
            11 -> TreeMap<Any, Any>()
            10 -> ConcurrentHashMap<Any, Any>()
            9 -> ConcurrentSkipListMap<Any, Any>()
            else -> LinkedTreeMap<Any, Any>()
        }

    override fun onSeek(t: t_2, positionUs: Long) {
        when (kind) {
        }
    }

    override fun onSetLevel(level: Int) {
    }

    override fun onReset() {
        when (kind) {
        }
    }

    override fun isOnline(): Boolean = true

    override fun put(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
        size: Int
    ) {
    }

    override fun onRelease() {
        when (kind) {
        }
    }

    override fun onFlush() {
        when (kind) {
        }
    }

    override fun onStop(t: t_2) {
        when (kind) {
        }
    }

    override fun shutdown() {
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, stream: SourceInputStream): Any? {
        // Only the first line is read. On an empty stream readLine yields null, and that null is
        // passed on unchanged.
        val buffered = BufferedReader(InputStreamReader(stream))

        return MediaUtil.parseDateTime(buffered.readLine())
    }

    companion object {
        @JvmStatic
        fun asCharSequence(value: Any): CharSequence {
            return if (value is CharSequence) value
            else value.toString()
        }

        @JvmStatic
        fun toPath(forPath: String): FsPath {
            val buffer = Buffer2()
            buffer.writeUtf8(forPath)
            return okio.internal.c_2.d(buffer, false)
        }

        @JvmStatic
        fun fileToPath(file: File): FsPath =
            toPath(file.toString())
    }
}
