/*
 * A multi-purpose adapter whose behaviour comes from a single payload, overflowMenu, that each
 * method casts to the type it needs. Each constructor fixes kind and the payload, for example a
 * ByteReader for WebVTT parsing, a VideoGraphHost for frame callbacks, a CanvasContext for
 * transforms or a ProbeSession for probe results. A caller must therefore use only the methods
 * that match the payload it supplied, because any other method fails its cast. The video callbacks
 * post tasks to the host's executor rather than running on the calling thread, and dispose is the
 * one method that branches on kind.
 */
package app.util3

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.d2_2
import androidx.core.view.f2_2
import androidx.core.view.u
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.i1_2
import androidx.media3.exoplayer.drm.DrmSession
import androidx.profileinstaller.ProfileInstallReceiver
import app.bitmapcache.BitmapValue
import app.bitmapcache.StrongBitmapCache
import app.bitmapcache.WeakBitmapCache
import app.compat.util.SizePacking
import app.cue.CueBuilder
import app.cue.CueData
import app.decoder.CryptoSettings
import app.draw.CanvasContext
import app.drm.DrmEvents
import app.exec.LambdaTask
import app.fido.FidoApiClient
import app.fido.FidoCallbackBinder
import app.geometry.OffsetMath
import app.geometry.SizeMath
import app.gms.ClientCall
import app.layout.ChildLayoutParams
import app.media.ByteReader
import app.media.ResultConsumer
import app.playback.PlaybackHelper
import app.probe.ProbeResult
import app.probe.ProbeSession
import app.profile.InstallDiagnostics
import app.reflect.TypeRef
import app.registry.JobRegistry
import app.subtitle.LegacySubtitleAdapter
import app.swipe.ViewCommand
import app.tasks.TaskCompletion
import app.text.CueParser
import app.text.LegacyCues
import app.text.ParseOptions
import app.text.TimedCues
import app.video.FrameAvailableTask
import app.video.FrameRateTask
import app.video.SizeChangedTask
import app.video.VideoGraphHost
import app.webvtt.CueInfoBuilder
import app.webvtt.CueTextParser
import coil.memory.MemoryCache
import coil.request.d_2
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.d0_2
import com.google.android.gms.internal.fido.f0_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.bind.TreeTypeAdapter
import io.github.tornerix.adaudio.probe.ProbeState
import io.ktor.util.m_2
import io.ktor.util.n_2
import kotlinx.coroutines.g0_2
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.EnumMap
import java.util.Objects
import java.util.UUID

class ProfileInstallerCallback : d_2, ObjectConstructor<Any>, com.google.gson.l_2, com.google.gson.f_2,
    i1_2, CueParser, StrongBitmapCache, InstallDiagnostics, io.ktor.util.l_2, u, ViewCommand, ClientCall {

    /**
     * Set once by the constructor. Several constructors hard-code it, such as 27 for FIDO options,
     * 25 for a list and 4 for a Field, and dispose reads it to choose its branch.
     */
    val kind: Int

    /**
     * The one payload every method reads, cast at the point of use; it is null only when the first
     * constructor is used.
     */
    var overflowMenu: Any? = null

    /**
     * Leaves the payload null; the Boolean is ignored.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.overflowMenu = value
    }

    /**
     * The client is not stored; only the options are kept, and accept later writes them into the
     * outgoing Parcel.
     */
    constructor(client: FidoApiClient, parcelable: PublicKeyCredentialCreationOptions) {
        this.kind = 27
        this.overflowMenu = parcelable
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 gives the ByteReader that parseWebvttCues needs and kind 19 a HashMap, while
        // every other kind gets a JobRegistry, which unsubscribeDefinition casts to.
        this.overflowMenu = when (kind) {
            9 -> ByteReader()
            19 -> HashMap<Any, Any>()
            else -> JobRegistry()
        }
    }

    constructor(list: ArrayList<*>) {
        this.kind = 25
        // unmodifiableList is a read-only view, so later changes to the passed list still show
        // through it.
        this.overflowMenu = Collections.unmodifiableList(list)
    }

    constructor(text: EditText) {
        this.kind = 21
        this.overflowMenu = PlaybackHelper(text)
    }

    constructor(targetTypeElement: Field) {
        this.kind = 4
        this.overflowMenu = targetTypeElement
        // Makes the field reachable by reflection later even when it is private.
        targetTypeElement.isAccessible = true
    }

    fun unsubscribeDefinition(definition: CollectionFactory) {
        // When the registry has no entry for the definition, the method does nothing.
        val subscription = (this.overflowMenu as JobRegistry).get(definition) as kotlinx.coroutines.l1_2?
        if (subscription != null) {
            // Walk the linked node list until it comes back to the subscription
            var node = kotlinx.coroutines.internal.a_2.a.get(subscription) as kotlinx.coroutines.internal.a_2
            while (node != subscription) {
                node = node.g()
            }
        }
    }

    fun onAttach(e: DrmEvents?) {
    }

    fun matchesTag(tag: String): Boolean = false

    fun drawArcAt(sweepAngle: Float, startAngle: Long) {
        // Moves the canvas to the offset unpacked from the Long, applies c with the Float, then
        // moves back by the negated offset, so the net translation is zero and only c's effect
        // stays, centred on that point.
        val canvas = (this.overflowMenu as CanvasContext).canvas()
        canvas.m(OffsetMath.x(startAngle), OffsetMath.y(startAngle))
        canvas.c(sweepAngle)
        canvas.m(-OffsetMath.x(startAngle), -OffsetMath.y(startAngle))
    }

    /**
     * Works like drawArcAt, with b(scaleX, scaleY) as the operation bracketed by the two opposite
     * moves.
     */
    fun drawScaledAt(scaleX: Float, scaleY: Float, center: Long) {
        val canvas = (this.overflowMenu as CanvasContext).canvas()
        canvas.m(OffsetMath.x(center), OffsetMath.y(center))
        canvas.b(scaleX, scaleY)
        canvas.m(-OffsetMath.x(center), -OffsetMath.y(center))
    }

    fun moveBy(x: Float, y: Float) {
        val state = (this.overflowMenu as CanvasContext).canvas()

        state.m(x, y)
    }

    override fun a(e: VideoFrameProcessingException) {
        val host = this.overflowMenu as VideoGraphHost
        // The exception is not handled here; it is wrapped in a task with code 19 and run on the
        // host's executor.
        host.executor.execute(androidx.activity.q_2(host, 19, e))
    }

    /**
     * Builds the binder request by hand. The order is interface token, callback binder, then the
     * Int 1 followed by the options, which is the AIDL form for a non-null Parcelable, so the
     * receiving side must read in the same order.
     */
    override fun accept(
        p1: Any?,
        p2: Any?
    ) {
        val parcelable: Parcelable = this.overflowMenu as PublicKeyCredentialCreationOptions
        val client: com.google.android.gms.common.internal.a_2 = p1 as d0_2
        val completion = p2 as TaskCompletion
        val callback = FidoCallbackBinder(completion, 0)
        val service = client.p() as f0_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.e)
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, 0)
        service.e(parcel, 1)
    }

    override fun b(w: Int, h: Int) {
        (this.overflowMenu as VideoGraphHost).executor.execute(SizeChangedTask(this, w, h, 0))
    }

    /**
     * No lookup ever hits, since nothing is stored in this instance.
     */
    override fun get(key: MemoryCache.Key): BitmapValue? {
        return null
    }

    /**
     * The payload must be a ParameterizedType whose first argument is a Class. For example,
     * EnumMap<Color, String> yields an EnumMap keyed by Color, while a raw EnumMap, a wildcard or
     * a type-variable key throws JsonIOException.
     */
    override fun construct(): Any {
        val type = overflowMenu as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }

        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }

        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    override fun d(timeUs: Long, isRedraw: Boolean) {
        // The zero-timestamp flag is only ever set here, never cleared. The last frame time is
        // stored on the calling thread before the task is queued.
        if (timeUs == 0L) {
            (this.overflowMenu as VideoGraphHost).zeroTimestampSeen = true
        }
        val host = this.overflowMenu as VideoGraphHost
        host.lastFrameTimeUs = timeUs
        host.executor.execute(FrameAvailableTask(this, timeUs, isRedraw, 0))
    }

    /**
     * Kind 1 treats the payload as a g0_2 and calls d(null) only when b() is true; every other
     * kind treats it as an ImageView.
     */
    override fun dispose() {
        when (kind) {
            1 -> {
                val job: kotlinx.coroutines.i1_2 = overflowMenu as g0_2
                if (job.b()) {
                    job.d(null)
                }
            }

            else -> {
                val manager = coil.util.h.c(overflowMenu as ImageView)
                // Checked under the manager's lock. When the manager's b has moved on to another
                // instance, this one does nothing, so an old instance cannot clear a newer one.
                val replaced = synchronized(manager) { this !== manager.b }
                if (!replaced) {
                    coil.util.h.c(overflowMenu as ImageView).a()
                }
            }
        }
    }

    override fun onSetLevel(level: Int) {
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        (io.ktor.http.c_2.f(this.overflowMenu as io.ktor.http.u) as n_2).entries()

    override fun f(rate: Float) {
        (this.overflowMenu as VideoGraphHost).executor.execute(FrameRateTask(this, rate, 0))
    }

    /**
     * The size passed on is computed from the bitmap by coil.util.d_2.d before delegating to the
     * weak cache.
     */
    override fun putInMemory(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        tags: Map<String, Any>
    ) {
        (this.overflowMenu as WeakBitmapCache).put(key, bitmap, tags, coil.util.d_2.d(bitmap))
    }

    override fun onSwipeDismiss(child: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val behavior = this.overflowMenu as SwipeDismissBehavior<View>
        if (behavior.r(child)) {
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            val rtl = child.layoutDirection == 1

            val direction = behavior.d
            // The child moves off by its full width. For example, with width 300, left-to-right
            // layout and d == 1 the offset is -300, while right-to-left layout with d == 1 gives
            // +300.
            child.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl) -child.width else child.width
            )

            // Alpha 0 hides the child at its new place. The method returns true only when r
            // accepted the child.
            child.alpha = 0.0f

            return true
        }
        return false
    }

    override fun readFrame(p1: ByteArray, p2: Int, p3: Int): LegacyCues {
        // Passes this instance, the array and p3 to the adapter; p2 is not forwarded.
        return LegacySubtitleAdapter.parse(this, p1, p3)
    }

    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun k(name: String, values: List<String>) {
        val builder: m_2 = this.overflowMenu as io.ktor.http.u
        // The name is encoded with flag false and each value with flag true before they are added
        // to the builder.
        builder.k(
            io.ktor.http.a_2.f(name, false),
            values.map { io.ktor.http.a_2.f(it, true) }
        )
    }

    override fun onInstallResult(code: Int, e: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with e as the Throwable, so e must be a Throwable
        // or null. Every other code is a debug entry, and unlisted codes such as 9 log an empty
        // message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, e as Throwable?)
        }
        (this.overflowMenu as ProfileInstallReceiver).setResultCode(code)
    }

    override fun parseWebvttCues(
        data: ByteArray,
        i: Int,
        limit: Int,
        outputOptions: ParseOptions,
        output: ResultConsumer
    ) {
        // Parses one MP4 sample of boxed WebVTT cues into a single TimedCues.
        val sampleData = this.overflowMenu as ByteReader

        // The limit passed to reset is i + limit, so only the bytes from i to i + limit - 1 are
        // read. For example, i = 10 and limit = 100 reads positions 10 to 109.
        sampleData.reset(data, i + limit)
        sampleData.setPosition(i)

        val cues = ArrayList<CueData>()

        while (sampleData.bytesLeft() > 0) {
            com.google.common.base.n_2.f(
                "Incomplete Mp4Webvtt Top Level box header found.",
                sampleData.bytesLeft() >= 8
            )

            var size = sampleData.readInt()
            // The size includes the 8-byte header, and bytesLeft still counts the 4-byte type not
            // yet read. For example, size 24 with 20 bytes left is accepted because the 16-byte
            // body fits in the 16 bytes after the type.
            com.google.common.base.n_2.f(
                "Invalid Mp4Webvtt Top Level box size found.",
                size >= 8 && size - 8 <= sampleData.bytesLeft() - 4
            )
            // 'vttc' box
            if (sampleData.readInt() == 1987343459) {
                // From here size counts only body bytes still to be read.
                size -= 8
                var text: CharSequence? = null
                var cueBuilder: CueBuilder? = null

                while (size > 0) {
                    com.google.common.base.n_2.f("Incomplete vtt cue box header found.", size >= 8)
                    val blockHeader = sampleData.readInt()
                    val type = sampleData.readInt()
                    size -= 8
                    // Each child header is a 4-byte size that includes the header, followed by a
                    // 4-byte type.
                    val payloadLength = blockHeader - 8
                    com.google.common.base.n_2.f(
                        "Invalid vtt cue box size found.",
                        payloadLength >= 0 && payloadLength <= size && payloadLength <= sampleData.bytesLeft()
                    )
                    // The payload is decoded before skipBytes moves the position past it.
                    val payload = String(sampleData.data, sampleData.position, payloadLength, StandardCharsets.UTF_8)

                    sampleData.skipBytes(payloadLength)
                    size -= payloadLength

                    // 'sttg' box: cue settings
                    if (type == 1937011815) {
                        val cueInfo = CueInfoBuilder()
                        CueTextParser.parseSettings(payload, cueInfo)
                        cueBuilder = cueInfo.toCueBuilder()
                        // The settings box skips the text check below.
                        continue
                    }
                    // 'payl' box: cue text
                    if (type == 1885436268) {
                        // Characters at or below a space are trimmed from both ends before
                        // parsing.
                        text = CueTextParser.parseText(null, payload.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A cue with no text box still gets empty text rather than being dropped.
                if (text == null) {
                    text = ""
                }

                val cue: CueData
                if (cueBuilder != null) {
                    cueBuilder.text = text
                    cueBuilder.bitmap = null
                    cue = cueBuilder.build()
                } else {
                    val cueInfo = CueInfoBuilder()
                    cueInfo.text = text
                    cue = cueInfo.toCueBuilder().build()
                }

                cues.add(cue)
                continue
            }
            // Any other top-level box is skipped; the 8 header bytes were already consumed.
            size -= 8
            sampleData.skipBytes(size)
        }

        // All cues from the sample share one TimedCues with both times set to TIME_UNSET.
        output.accept(TimedCues(cues, TIME_UNSET, TIME_UNSET))
    }

    fun onDetach(e: DrmEvents?) {
    }

    override fun o(view: View, insets: f2_2): f2_2 {
        val impl: d2_2 = insets.a
        val layout = this.overflowMenu as CoordinatorLayout
        var result = insets
        // When the insets equal the stored ones, nothing changes and the same insets are returned.
        if (!Objects.equals(layout.n, insets)) {
            layout.n = insets
            val hasTopInset = insets.d() > 0
            layout.o = hasTopInset
            // The layout skips drawing only when d() is 0 and it has no background.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            // Children get the insets only when impl.n() is false; otherwise the layout is just
            // requested again.
            if (!impl.n()) {
                val childCount = layout.childCount
                for (index in 0 until childCount) {
                    val child = layout.getChildAt(index)
                    val behavior = (child.layoutParams as ChildLayoutParams).behavior
                    // A child's behavior takes the insets first; once they are consumed the rest get none.
                    if (child.fitsSystemWindows && behavior != null) {
                        result = behavior.onApplyWindowInsets(layout, child, result)
                        // A behaviour's returned insets are what the next child receives.
                        if (result.a.n()) break
                    }
                }
            }
            layout.requestLayout()
        }
        return result
    }

    override fun replacementBehavior(): Int = 2

    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Int) {
        (this.overflowMenu as CanvasContext).canvas().l(left, top, right, bottom, cornerRadius)
    }

    fun fromJsonTree(json: com.google.gson.h?, type: Class<*>): Any? {
        // The Gson instance is read from the adapter's c field before the null check, so a null
        // tree returns null without deserializing.
        val gson = (this.overflowMenu as TreeTypeAdapter<*>).c
        val typeToken = TypeRef<Any>(type)
        if (json == null) {
            return null
        }
        return gson.b(com.google.gson.internal.bind.e_2(json), typeToken)
    }

    override fun reset() {
    }

    override fun s() {
        (this.overflowMenu as VideoGraphHost).finish()
    }

    val spec: CryptoSettings?
        get() = null

    fun getFailure(): DrmSession.DrmSessionException {
        return this.overflowMenu as DrmSession.DrmSessionException
    }

    fun getUuid(): UUID =
        androidx.media3.common.g_2.a

    val version: Int
        get() = 1

    override fun x() {
        (this.overflowMenu as VideoGraphHost).executor.execute(androidx.activity.m_2(this, 26))
    }

    fun clipRectSize(x: Float, y: Float, width: Float, height: Float) {
        // The new size is the old size minus the offset plus the given size. For example, a 100 ×
        // 80 context with x = 10, y = 5, width 20 and height 15 becomes 70 × 60, and the canvas
        // then moves by (10, 5).
        val context = this.overflowMenu as CanvasContext
        val canvas = context.canvas()

        val rectSize = SizePacking.pack(
            SizeMath.width(context.size()) - (width + x),
            SizeMath.height(context.size()) - (height + y)
        )

        // The !(>= 0) form also rejects NaN. The check runs before setSize, so a rejected call
        // leaves the size unchanged.
        if (!(SizeMath.width(rectSize) >= 0.0f) || !(SizeMath.height(rectSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }

        context.setSize(rectSize)
        canvas.m(x, y)
    }

    fun emitProbeResult(source: Long, status: ProbeState, durationUs: Long) {
        val lock = (this.overflowMenu as ProbeSession).lock
        // All checks and the publish call happen under the session lock. The method returns early
        // when the source is not active, there is no media or the last result is FAILED.
        val result = synchronized(lock) {
            if (!(this.overflowMenu as ProbeSession).isActive(source)) {
                return
            }
            val session = this.overflowMenu as ProbeSession
            val media = session.media ?: return
            val last = session.lastResult
            if (last.state == ProbeState.FAILED) {
                return
            }

            val entry = ProbeResult(
                status,
                source,
                media.id,
                session.generation.get(),
                durationUs,
                session.position(),
                session.duration(),
                last.detail
            )

            // Only an entry that publish accepts is posted, and the posting happens after the lock
            // is released.
            if (session.publish(entry, false)) entry else null
        } ?: return

        val session = this.overflowMenu as ProbeSession
        session.post(LambdaTask(session, 11, result))
    }

    companion object {
        /**
         * Equal to Long.MIN_VALUE + 1.
         */
        private const val TIME_UNSET = -9223372036854775807L
    }
}
