/*
 * One class plays many unrelated roles: MediaCodec adapter, emoji span collector, SQL query with
 * bind arguments, manifest parser and parser factory, word-boundary finder, wake and Wi-Fi lock
 * holder, atomic-file opener, extractor loader, event-message serializer and DFA printer. Each
 * constructor picks a role by storing that role's objects in primary and secondary and setting
 * kind. Every method casts those two fields to the types its role expects, so calling a method
 * meant for another role fails with ClassCastException. kind is read only by toString, and the
 * lock methods fill secondary lazily on first use.
 */
package app.playback

import android.content.Context
import android.graphics.Typeface
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableString
import android.view.Surface
import android.widget.EditText

import androidx.appcompat.app.s0_2
import androidx.compose.ui.text.input.w
import androidx.media3.exoplayer.r1_2

import animation.FrameScheduler

import callbacks.ResultCallback
import callbacks.SourceCallback

import codec.CodecAdapter
import codec.FrameRenderedRelay

import coil.disk.g_2

import com.google.android.material.internal.j_2
import com.google.common.base.n_2
import com.google.common.util.concurrent.o_2
import com.yubico.yubikit.android.transport.nfc.NfcNotAvailable
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity

import crypto.CryptoData

import datasource.DataSource
import datasource.DataSourceFactory
import datasource.DataSourceStream

import db.SqlQuery
import db.SqlStatement

import dfa.Dfa
import dfa.DfaState

import emoji.EmojiCallback
import emoji.EmojiMatch
import emoji.EmojiSpan
import emoji.SpannableText

import extractor.DummyTrackOutput
import extractor.ExtensionLoader
import extractor.Extractor
import extractor.TrackOutput

import font.TypefaceResult

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import loading.Parser

import manifest.Manifest

import media.MediaToolkit

import metadata.EventMessage

import playlist.MasterPlaylist
import playlist.MediaPlaylist
import playlist.ParserFactory

import segment.SegmentFinder

import source.SampleQueue

import support.FallbackStrongCache

import textinput.EditTextWatcher
import textinput.EditableFactory

import tracking.TrackingDataSource

import util.AtomicFileStream
import util.Logger

import video.FrameRenderedListener
import video.VideoComponent

import work.QueuedTask

/**
 * The primary constructor leaves both payload fields null; the secondary constructors fill them
 * for their role.
 */
class PlaybackHelper(
    @JvmField var kind: Int,
) : EmojiCallback, ParserFactory, CodecAdapter, Parser, SqlQuery, SegmentFinder, DataSourceFactory {
    /**
     * Role payload, e.g. the MediaCodec, the SQL text, the base File, the scanned CharSequence or
     * the Context.
     */
    @JvmField var primary: Any? = null
    /**
     * Companion payload, e.g. bind arguments, the backup File, the sample queues, the loudness
     * toolkit or a lazily created lock.
     */
    @JvmField var secondary: Any? = null

    /**
     * Generic role with a caller-chosen kind; createParser uses it with kind 10 to wrap a delegate
     * parser.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?) : this(kind) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Query role, kind 11; a null bindArgs makes bindTo bind nothing.
     */
    constructor(query: String, bindArgs: Array<Any?>?) : this(11) {
        this.primary = query
        this.secondary = bindArgs
    }

    override fun getSql(): String {
        return this.primary as String
    }

    /**
     * Writes one event message into the shared buffer and returns a fresh copy of its bytes.
     */
    fun serialize(entity: EventMessage): ByteArray {
        val dataOutput = this.secondary as DataOutputStream
        val baos = this.primary as ByteArrayOutputStream
        // The buffer is reset first so the result holds only this message, not bytes from earlier
        // calls.
        baos.reset()
        try {
            // writeBytes emits one byte per char, its low eight bits, and each string is followed
            // by a 0 terminator.
            dataOutput.writeBytes(entity.schemeIdUri)
            dataOutput.writeByte(0)
            dataOutput.writeBytes(entity.value)
            dataOutput.writeByte(0)
            // Two 8-byte big-endian longs follow, then the raw data; e.g. scheme "ab" and an empty
            // value give 4 string bytes, 16 long bytes, then messageData.
            dataOutput.writeLong(entity.durationMs)
            dataOutput.writeLong(entity.id)
            dataOutput.write(entity.messageData)
            dataOutput.flush()
            return baos.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns null once the extension class is known to be absent, otherwise a new Extractor built
     * from the given arguments.
     */
    fun createExtractor(vararg extractorArguments: Any): Extractor? {
        val sniffFailure = this.secondary as AtomicBoolean
        var constructor: Constructor<*>? = null
        // The lookup runs under the flag's lock; once a ClassNotFoundException sets the flag,
        // later calls skip the lookup and return null.
        synchronized(sniffFailure) {
            if (!(this.secondary as AtomicBoolean).get()) {
                try {
                    constructor = (this.primary as ExtensionLoader).getConstructor()
                } catch (ignored: ClassNotFoundException) {
                    (this.secondary as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        val found = constructor ?: return null
        return try {
            // The arguments go to the constructor unchanged; any failure from newInstance or the
            // cast becomes IllegalStateException.
            val newInstance = found.newInstance(*extractorArguments)
            newInstance as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Hands a font result to the handler's thread: result code 0 posts a runnable carrying the
     * typeface, and any other code posts a ResultCallback with that code.
     */
    fun restart(e: TypefaceResult) {
        val mainHandler = this.secondary as Handler
        val context = this.primary as g_2
        val isSuccess = e.resultCode == 0
        if (isSuccess) {
            val typeface: Typeface = e.typeface
            mainHandler.post(o_2(context, 20, typeface))
            return
        }
        mainHandler.post(ResultCallback(context, e.resultCode, 4))
    }

    fun onPowerSaveModeChanged() {
        val hiddenAnimatedItemVisibilityPolicy = this.secondary as FrameScheduler
        // 16 × 2.5 is 40 and max(33, 40) gives a frame interval of 40; slowInterval then becomes
        // 40 × 2.5 = 100, and minInterval is max(16, 15) = 16. The task in primary runs only after
        // all three are set.
        hiddenAnimatedItemVisibilityPolicy.frameInterval = Math.max(33L, (16L * 2.5f).toLong())
        hiddenAnimatedItemVisibilityPolicy.slowInterval = (hiddenAnimatedItemVisibilityPolicy.frameInterval * 2.5f).toLong()
        hiddenAnimatedItemVisibilityPolicy.minInterval = Math.max(16L, 15L)
        (this.primary as s0_2).run()
    }

    /**
     * Opens a stream over the base file after preserving the last good copy under the backup name.
     */
    @Throws(IOException::class)
    fun openAtomicFile(): AtomicFileStream {
        val backupName = this.secondary as File
        val baseName = this.primary as File
        // An existing base file is renamed to the backup when no backup exists; if a backup
        // already exists, the base file is deleted and the backup is kept.
        if (baseName.exists()) {
            if (!backupName.exists()) {
                if (!baseName.renameTo(backupName)) {
                    // A failed rename is only logged, and the stream is still opened over the base
                    // file.
                    Logger.warn("AtomicFile", "Couldn't rename file $baseName to backup file $backupName")
                }
            } else {
                baseName.delete()
            }
        }
        return try {
            AtomicFileStream(baseName)
        } catch (e: FileNotFoundException) {
            // Parent directories are created and the open is retried once; a null parent or mkdirs
            // returning false ends in IOException.
            val parent = baseName.parentFile
            if (parent == null || !parent.mkdirs()) {
                throw IOException("Couldn't create $baseName", e)
            }
            try {
                AtomicFileStream(baseName)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create $baseName", e2)
            }
        }
    }

    /**
     * Linear search over parallel arrays: the first index whose track type matches selects the
     * SampleQueue at that index, e.g. types [2, 1] and trackType 1 return queue 1.
     */
    fun getOutputForTrack(trackType: Int): TrackOutput {
        val trackTypes = this.primary as IntArray
        repeat(trackTypes.size) { index ->
            if (trackType == trackTypes[index]) {
                return (this.secondary as Array<SampleQueue>)[index]
            }
        }
        // An unmatched type is logged and answered with a DummyTrackOutput rather than an
        // exception.
        Logger.error("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return DummyTrackOutput()
    }

    /**
     * The lock is created only when wanted; without WAKE_LOCK permission or a WifiManager the
     * method logs and returns, leaving secondary null.
     */
    fun updateWifiLock(wanted: Boolean, useWifiLock: Boolean) {
        val context = this.primary as Context
        if (wanted && this.secondary as WifiManager.WifiLock? == null) {
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                Logger.warn("WifiLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                return
            }
            val wm = context.applicationContext.getSystemService("wifi") as WifiManager?
            if (wm == null) {
                Logger.warn("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.")
                return
            } else {
                // Not reference-counted, so a single release undoes any number of acquire calls.
                this.secondary = wm.createWifiLock(3, "ExoPlayer:WifiLockManager")
                (this.secondary as WifiManager.WifiLock?)?.setReferenceCounted(false)
            }
        }
        // If no lock was ever created, for example because wanted was false, there is nothing to
        // release.
        if (this.secondary as WifiManager.WifiLock? == null) {
            return
        }
        // The lock is held only while both flags are true; any other combination releases it.
        if (wanted && useWifiLock) {
            (this.secondary as WifiManager.WifiLock?)?.acquire()
        } else {
            (this.secondary as WifiManager.WifiLock?)?.release()
        }
    }

    override fun setParameters(bundle: Bundle?) {
        (this.primary as MediaCodec).setParameters(bundle)
    }

    /**
     * The interface passes flags before the timestamp, and MediaCodec takes them in the other
     * order; the offset is always 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (this.primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Wraps the delegate's parser in a kind-10 helper carrying the same operation list, so parse
     * copies each manifest with those operations.
     */
    override fun createParser(masterPlaylist: MasterPlaylist, previousPlaylist: MediaPlaylist): Parser {
        return PlaybackHelper((this.primary as ParserFactory).createParser(masterPlaylist, previousPlaylist), 10, this.secondary as List<*>?)
    }

    /**
     * Each new data source is wrapped in a TrackingDataSource with the callback from secondary,
     * which may be null.
     */
    override fun createDataSource(): DataSource {
        return TrackingDataSource((this.primary as MediaToolkit).createDataSource(), this.secondary as SourceCallback?)
    }

    /**
     * As with queueInputBuffer, the offset is always 0 and the crypto info comes from cryptoData.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
        (this.primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoData.cryptoInfo, presentationTimeUs, flags)
    }

    /**
     * Passing false drops the buffer without rendering it.
     */
    override fun releaseOutputBuffer(index: Int) {
        (this.primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * The listener is registered through a FrameRenderedRelay built with this adapter, not
     * directly.
     */
    override fun setOnFrameRenderedListener(listener: FrameRenderedListener, handler: Handler?) {
        (this.primary as MediaCodec).setOnFrameRenderedListener(FrameRenderedRelay(this, listener, 1), handler)
    }

    override fun flush() {
        (this.primary as MediaCodec).flush()
    }

    override fun getOutputFormat(): MediaFormat {
        return (this.primary as MediaCodec).getOutputFormat()
    }

    /**
     * Null until handleMatch records the first match.
     */
    override fun getResult(): Any? {
        return this.primary as SpannableText?
    }

    override fun detachOutputSurface() {
        (this.primary as MediaCodec).detachOutputSurface()
    }

    /**
     * Returns true in every case; a match whose flags have bit 0x4 set gets no span.
     */
    override fun handleMatch(text: CharSequence, start: Int, end: Int, style: EmojiMatch): Boolean {
        if (style.flags and 0x00000004 > 0) {
            return true
        }
        // The text is wrapped only on the first match, using Spannable text in place and copying
        // anything else into a SpannableString, so later matches add spans to the same object.
        if (this.primary as SpannableText? == null) {
            this.primary = SpannableText(
                if (text is Spannable) {
                    text
                } else {
                    SpannableString(text)
                }
            )
        }
        val span = EmojiSpan(style)
        (this.primary as SpannableText).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Renders the buffer at the given timestamp in nanoseconds.
     */
    override fun releaseOutputBuffer(index: Int, presentationTimeNs: Long) {
        (this.primary as MediaCodec).releaseOutputBuffer(index, presentationTimeNs)
    }

    /**
     * A zero timeout returns at once, with a negative value when no input buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (this.primary as MediaCodec).dequeueInputBuffer(0)
    }

    /**
     * Walks forward one boundary at a time until a boundary sits on a non-whitespace char; -1 or
     * the text end gives -1. In "ab  cd" with boundaries 0, 2, 4 and 6, offset 0 skips 2 (a space)
     * and returns 4.
     */
    override fun nextWordStart(offset: Int): Int {
        val text = this.primary as CharSequence
        var currentOffset = offset
        while (true) {
            (this.secondary as w).c(currentOffset)
            currentOffset = ((this.secondary as w).e as BreakIterator).following(currentOffset)
            if (currentOffset == -1 || currentOffset == text.length) {
                return -1
            }
            if (!Character.isWhitespace(text[currentOffset])) {
                return currentOffset
            }
        }
    }

    /**
     * Walks backward and accepts a boundary whose preceding char is not whitespace, that is, a
     * word end; reaching 0 or -1 gives -1. In "ab  cd", from 6 the boundary 4 follows a space, so
     * 2 is returned.
     */
    override fun previousWordEnd(index: Int): Int {
        var index2 = index
        while (true) {
            (this.secondary as w).c(index2)
            index2 = ((this.secondary as w).e as BreakIterator).preceding(index2)
            if (index2 == -1 || index2 == 0) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence)[index2 - 1])) {
                return index2
            }
        }
    }

    /**
     * Polls with a zero timeout and repeats while the codec reports -3, so that status never
     * reaches the caller; every other status, including other negatives, is returned.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var outputIndex: Int
        do {
            outputIndex = (this.primary as MediaCodec).dequeueOutputBuffer(bufferInfo, 0L)
        } while (outputIndex == -3)
        return outputIndex
    }

    /**
     * Runs the task at once on the calling thread.
     */
    override fun runTask(task: QueuedTask) {
        task.run()
    }

    /**
     * Declines every registration by returning false.
     */
    override fun registerCallback(callback: FallbackStrongCache): Boolean {
        return false
    }

    /**
     * Unlike previousWordEnd, this tests the char at the boundary itself and accepts 0. In "ab
     * cd", from 6 it returns 4, and from 4 it skips 2 and returns 0.
     */
    override fun previousWordStart(index: Int): Int {
        var index2 = index
        while (true) {
            (this.secondary as w).c(index2)
            index2 = ((this.secondary as w).e as BreakIterator).preceding(index2)
            if (index2 == -1) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence)[index2])) {
                return index2
            }
        }
    }

    /**
     * Tests the char before each following boundary and stops only at -1, so the text end counts
     * as a word end; in "ab  cd", from 0 it returns 2 and from 4 it returns 6.
     */
    override fun nextWordEnd(index: Int): Int {
        var index2 = index
        while (true) {
            (this.secondary as w).c(index2)
            index2 = ((this.secondary as w).e as BreakIterator).following(index2)
            if (index2 == -1) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence)[index2 - 1])) {
                return index2
            }
        }
    }

    /**
     * The codec is stopped first only on API 30 to 32; the finally block still unregisters it from
     * the loudness toolkit (API 35+) and releases it if stop throws.
     */
    override fun release() {
        val loudnessCodecController = this.secondary as MediaToolkit?
        val codec = this.primary as MediaCodec
        val sdk = Build.VERSION.SDK_INT
        try {
            if (sdk < 30 || sdk >= 33) {
            } else {
                codec.stop()
            }
        } finally {
            if (sdk >= 35 && loudnessCodecController != null) {
                loudnessCodecController.unregisterCodec(codec)
            }
            codec.release()
        }
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (this.primary as MediaCodec).getInputBuffer(index)
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (this.primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    override fun setOutputSurface(surface: Surface) {
        (this.primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Kind 2 joins the two strings with ", ", kind 4 lists DFA edges, and other kinds use
     * Any.toString; kind 4 returns null when there is no start state or no printable edge.
     */
    override fun toString(): String {
        return when (this.kind) {
            2 -> {
                "${this.primary as String?}, ${this.secondary as String?}"
            }
            4 -> {
                val table = this.primary as Dfa
                if (table.startState == null) {
                    return noText()
                }
                val builder = StringBuilder()
                @Suppress("UNCHECKED_CAST")
                val states = ArrayList(table.states.keys) as ArrayList<DfaState>
                // The states are sorted as a copied list, so the DFA's own map is left untouched.
                Collections.sort(states, j_2(8))
                for (state in states) {
                    val edges = state.edges
                    val maxEdge = if (edges != null) edges.size else 0
                    // Edge i is printed with the label for i - 1, so slot 0 uses -1; empty slots
                    // and targets numbered Int.MAX_VALUE are skipped, and each line reads source,
                    // "-", label, "->", target.
                    for (i in 0 until maxEdge) {
                        val target = state.edges[i]
                        if (target != null) {
                            if (target.stateNumber != Int.MAX_VALUE) {
                                builder.append(formatState(state))
                                val label = (this.secondary as org.antlr.v4.runtime.s_2).a(i - 1)
                                builder.append("-")
                                builder.append(label)
                                builder.append("->")
                                builder.append(formatState(target))
                                builder.append('\n')
                            }
                        }
                    }
                }
                val result = builder.toString()
                if (result.isEmpty()) {
                    noText()
                } else {
                    result
                }
            }
            else -> return super.toString()
        }
    }

    // Hands back null typed as T so that toString() can return null as the Java contract allows.
    @Suppress("UNCHECKED_CAST")
    private fun <T> noText(): T = null as T

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (this.primary as MediaCodec).getOutputBuffer(index)
    }

    /**
     * The delegate's result must be a Manifest; a null or empty operation list returns it
     * unchanged, otherwise a copy built with the list is returned.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, response: DataSourceStream): Any? {
        val asset = (this.primary as Parser).parse(uri, response) as Manifest
        val operations = this.secondary as List<*>?
        return if (operations.isNullOrEmpty()) {
            asset
        } else {
            asset.copy(operations) as Manifest
        }
    }

    override fun createParser(): Parser {
        return PlaybackHelper((this.primary as ParserFactory).createParser(), 10, this.secondary as List<*>?)
    }

    override fun subscribeToVendorParameters(vendorParameterIds: ArrayList<String>) {
        (this.primary as MediaCodec).subscribeToVendorParameters(vendorParameterIds)
    }

    override fun unsubscribeFromVendorParameters(vendorParameterIds: ArrayList<String>) {
        (this.primary as MediaCodec).unsubscribeFromVendorParameters(vendorParameterIds)
    }

    /**
     * Positions are 1-based, so args[0] binds at 1. Float is widened to double, Int, Short and
     * Byte to long, and Boolean is stored as 1 or 0. A null array binds nothing, and an unlisted
     * type throws IllegalArgumentException.
     */
    override fun bindTo(statement: SqlStatement) {
        (this.secondary as Array<Any?>?)?.let { args ->
            args.forEachIndexed { index, arg ->
                val position = index + 1
                when (arg) {
                    null -> {
                        statement.bindNull(position)
                    }
                    is ByteArray -> {
                        statement.bindBlob(arg, position)
                    }
                    is Float -> {
                        statement.bindDouble(arg.toDouble(), position)
                    }
                    is Double -> {
                        statement.bindDouble(arg, position)
                    }
                    is Long -> {
                        statement.bindLong(position, arg)
                    }
                    is Int -> {
                        statement.bindLong(position, arg.toLong())
                    }
                    is Short -> {
                        statement.bindLong(position, arg.toLong())
                    }
                    is Byte -> {
                        statement.bindLong(position, arg.toLong())
                    }
                    is String -> {
                        statement.bindString(position, arg)
                    }
                    is Boolean -> {
                        statement.bindLong(position, if (arg) 1L else 0L)
                    }
                    else -> {
                        throw IllegalArgumentException(
                    "Cannot bind $arg at index $position" +
                        " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Synchronized on the helper, so callers that go through this method create at most one
         * lock. The lock is created only when wanted and when permission and a PowerManager are
         * present, is not reference-counted, and is held only while wanted and stayAwake are both
         * true.
         */
        @JvmStatic
        fun updateWakeLock(helper: PlaybackHelper, wanted: Boolean, stayAwake: Boolean) {
            synchronized(helper) {
                if (wanted && helper.secondary as PowerManager.WakeLock? == null) {
                    val context = helper.primary as Context
                    if (context.checkSelfPermission("android.permission.WAKE_LOCK") == 0) {
                        val pm = context.getSystemService("power") as PowerManager?
                        if (pm == null) {
                            Logger.warn(
                                "WakeLockManager",
                                "PowerManager is null, therefore not creating the WakeLock.",
                            )
                            return
                        }
                        helper.secondary = pm.newWakeLock(1, "ExoPlayer:WakeLockManager")
                        (helper.secondary as PowerManager.WakeLock?)?.setReferenceCounted(false)
                    } else {
                        Logger.warn(
                            "WakeLockManager",
                            "WAKE_LOCK permission not granted, can't acquire wake lock for playback",
                        )
                        return
                    }
                }
                val wakeLock = helper.secondary as PowerManager.WakeLock?
                if (wakeLock != null) {
                    if (wanted && stayAwake) {
                        wakeLock.acquire()
                    } else {
                        wakeLock.release()
                    }
                }
            }
        }

        /**
         * Builds ":" for accept states, then "s" and the state number, then "^" when full context
         * is required, e.g. ":s3^". Accept states then pass that string and "=>" to r1_2.H and
         * append the predicates array, or the single prediction when predicates is null.
         */
        @JvmStatic
        fun formatState(state: DfaState): String {
            var stateStr = StringBuilder()
                .append(if (state.isAcceptState) ":" else "")
                .append("s").append(state.stateNumber)
                .append(if (state.requiresFullContext) "^" else "")
                .toString()
            if (state.isAcceptState) {
                stateStr = if (state.predicates != null) {
                    r1_2.H(stateStr, "=>").append(Arrays.toString(state.predicates)).toString()
                } else {
                    r1_2.H(stateStr, "=>").append(state.prediction).toString()
                }
            }
            return stateStr
        }
    }

    /**
     * Lock role: the Context is used for the permission check and the system service, and
     * secondary later holds the lock.
     */
    constructor(context: Context, kind: Int) : this(kind) {
        this.primary = context
    }

    /**
     * Serializer role, kind 3: a buffer with an initial capacity of 512 bytes and a
     * DataOutputStream over it, reused by every serialize call.
     */
    constructor() : this(3) {
        val stream = ByteArrayOutputStream(512)
        this.primary = stream
        this.secondary = DataOutputStream(stream)
    }

    constructor(query: String) : this(query, null)

    /**
     * Atomic-file role, kind 23; the backup is the same path plus ".bak", e.g. data.xml pairs with
     * data.xml.bak.
     */
    constructor(file: File) : this(23) {
        this.primary = file
        this.secondary = File(file.path + ".bak")
    }

    /**
     * When NFC is not available the NFC manager stays null, and only the USB manager in primary is
     * set.
     */
    constructor(activity: YubiKeyPromptActivity) : this(0) {
        val usbManager = com.yubico.yubikit.android.transport.usb.i_2(activity.applicationContext)
        val applicationContext = activity.applicationContext
        var nfcManager: com.yubico.yubikit.android.transport.nfc.d_2? = null
        try {
            nfcManager = com.yubico.yubikit.android.transport.nfc.d_2(applicationContext)
        } catch (ignored: NfcNotAvailable) {
        }
        this.primary = usbManager
        this.secondary = nfcManager
    }

    /**
     * On API 35+ with a toolkit, the codec is added to registeredCodecs when there is no
     * controller or the controller accepts it; release unregisters it on the same API levels.
     */
    constructor(codec: MediaCodec, loudness: MediaToolkit?) : this(9) {
        this.primary = codec
        this.secondary = loudness
        if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
            val controller = loudness.loudnessController as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                n_2.t((loudness.registeredCodecs as HashSet<Any?>).add(codec))
            }
        }
    }

    /**
     * Installs the watcher and the shared EditableFactory on the EditText. The factory is created
     * once under EditableFactory.lock with a second null check; if the ChangeWatcher lookup
     * throws, watcherClass stays unset and the factory is still installed.
     */
    constructor(editText: EditText) : this(6) {
        this.primary = editText
        val watcher = EditTextWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        EditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EditableFactory::class.java.classLoader,
                        )
                    } catch (e: Throwable) {
                    }
                    EditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance)
    }

    /**
     * Video role keeps only the component in secondary; primary stays null.
     */
    constructor(component: VideoComponent) : this(20) {
        this.secondary = component
    }

    /**
     * Frame-scheduler role, kind 12, used by onPowerSaveModeChanged.
     */
    constructor(scheduler: FrameScheduler, task: s0_2) : this(12) {
        this.secondary = scheduler
        this.primary = task
    }

    /**
     * Extension role, kind 26; the flag starts false, so the first createExtractor call attempts
     * the lookup.
     */
    constructor(loader: ExtensionLoader) : this(26) {
        this.primary = loader
        this.secondary = AtomicBoolean(false)
    }
}
