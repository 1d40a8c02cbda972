/*
 * One class plays many unrelated roles, and the kind value set by each constructor selects the
 * role. The roles include ZIP central directory reading and writing, RecyclerView child
 * bookkeeping with hidden views, pointer hit paths, GL overlay drawing, timed cue lookup, paging
 * load states, image request options, network watching and styled attribute lookup. Every role
 * shares the three untyped slots primary, secondary and holder, and what they hold depends only on
 * which constructor filled them. Each method casts the slots to the types its own role expects, so
 * calling a method meant for another kind fails at a cast. Some roles need calls in a set order:
 * readAllHeaders installs a ZipArchiveModel in holder before readEndRecord writes into it, and
 * finalizeZipFile runs updateCentralDirectoryStart before it writes the directory.
 */
package app.zip.coil

import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.metrics.LogSessionId
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.u0_2
import androidx.collection.i0_2
import androidx.collection.v
import androidx.collection.z_2
import androidx.compose.foundation.text.selection.t_2
import androidx.compose.runtime.e2_2
import androidx.compose.runtime.g1_2
import androidx.compose.ui.layout.p
import androidx.compose.ui.node.w0_2
import androidx.compose.ui.text.font.s_2
import androidx.constraintlayout.solver.widgets.ConstraintWidget
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.m0_2
import androidx.media3.exoplayer.j0_2
import androidx.media3.transformer.b2_2
import androidx.media3.transformer.k_2
import androidx.media3.transformer.l_2
import androidx.media3.transformer.r_2
import androidx.paging.LoadType
import androidx.paging.y_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a0_2
import androidx.room.x
import binary.RawIO
import buffering.BufferSettings
import coil.network.e_2
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.request.j_2
import coil.size.Scale
import coil.util.f_2
import coil.util.o_2
import com.google.common.collect.ImmutableList
import compat.ContextResources
import drawables.DrawableLoader
import emptyarrays.EmptyArrays
import fonts.FontLoader
import inputcontent.InputContentSource
import kotlin.collections.q_2
import measure.WidgetMeasure
import measurer.WidgetMeasurer
import mediasource.MediaKey
import mediautil.DefaultClock
import mediautil.FrameSize
import mediautil.GlHelper
import mediautil.MediaUtil
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.headers.HeaderSignature
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.AesVersion
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import playback.PlayerKey
import subtitles.TimedTextSource
import target.ViewBoundTarget
import timedtext.TimedCue
import videoeffect.EndOfStreamTask
import videoeffect.FrameInputListener
import videoeffect.FrameOutputListener
import videoeffect.FrameShaderProgram
import videoeffect.FrameTaskExecutor
import videoeffect.OverlayMatrices
import videoeffect.ReleaseFrameTask
import videoeffect.TextureOverlayEntry
import widgets.LayoutContainer
import widgets.LayoutWidget
import zipfile.SplitRandomAccessFile
import zipheader.EntryNameDecoder
import zipmodel.AesExtraField
import zipmodel.BaseEntryHeader
import zipmodel.EndRecord
import zipmodel.EntryHeader
import zipmodel.ExtraField
import zipmodel.Zip64EndRecord
import zipmodel.Zip64Info
import zipmodel.Zip64Locator
import zipmodel.ZipArchiveModel
import zipoutput.CountingZipOutputStream
import zipoutput.SplitAwareOutput
import zipoutput.SplitFileOutputStream
import ziputil.ZipCharsets
import ziputil.ZipHelpers
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements several callback interfaces at once, and each override reads the slots its own
 * constructor filled. For example, getCues needs the kind 28 instance, shutdown the kind 19 one,
 * and the frame callbacks the kind 26 one.
 */
class MultiPurposeHolder : k_2, l_2, InputContentSource, e_2, FrameInputListener, FrameOutputListener,
    TimedTextSource {

    /** Selects which of the roles below this instance plays. */
    @JvmField
    val kind: Int

    /**
     * First general slot, typed by kind: the RawIO for the ZIP kinds, the TypedArray for kind 3,
     * the ByteBuffer for kind 14, the b2_2 for kind 17, the head sentinel for the named-value list
     * kinds.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second general slot: for example the hidden view list for kind 17, the remaining-byte
     * counter for kind 14, the sorted event times for kind 28, and the tail node for the
     * named-value list kinds.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot, most often the outside object an instance wraps: a Context, the a0_2 callback,
     * the ConnectivityManager or, during readAllHeaders, the ZipArchiveModel being filled.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Sets only kind and leaves all three slots null; addHolder and the String constructor create
     * their kind 21 and kind 23 list nodes through this constructor.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Maps index to a raw child offset with getOffset and passes that offset to M on primary. It
     * then marks the child's view holder with a(256) and lets RecyclerView.c detach the child.
     * attachViewToParent later clears the same bit, 256 being 0x100, from the holder's j field.
     */
    fun detachViewFromParent(index: Int) {
        val offset = getOffset(index)
        (primary as b2_2).M(offset)
        val recyclerView = (holder as a0_2).a
        val child = recyclerView.getChildAt(offset)
        if (child != null) {
            val viewHolder = RecyclerView.H(child)
            if (viewHolder != null) {
                // A holder whose j() is true while o() is false makes this throw, after M on
                // primary has already been called with the offset.
                if (viewHolder.j() && !viewHolder.o()) {
                    throw IllegalArgumentException("called detach on an already detached child " + viewHolder + recyclerView.x())
                }
                viewHolder.a(256)
            }
        }
        // RecyclerView.c gets the same raw offset that was passed to M, so both stay on one
        // position.
        RecyclerView.c(recyclerView, offset)
    }

    /**
     * Passes the change set to root.a and works on the children only when that call reports a
     * change. It then runs two separate passes over the root's children, first f() and then e(),
     * and calls root.b afterwards. The result is true when any child returned true in either pass.
     */
    fun dispatchChanges(changes: t_2, isInBounds: Boolean): Boolean {
        val root = primary as androidx.compose.foundation.lazy.layout.k_2
        val changed = root.a(changes.c as androidx.collection.o_2, holder as p, changes, isInBounds)
        val children = root.a
        if (changed) {
            val childCount = children.c
            var dispatched: Int
            if (childCount > 0) {
                val content = children.a
                var position = 0
                dispatched = 0
                do {
                    // dispatched stays 0 only while every child so far has returned false, and the
                    // first true sets it to 1 for good. f() is still called on every later child,
                    // because the call comes before the dispatched check.
                    dispatched = if (!(content[position] as androidx.compose.ui.input.pointer.f_2).f(changes, isInBounds) && dispatched == 0) 0 else 1
                } while (++position < childCount)
            } else {
                dispatched = 0
            }
            // children.c is read again instead of reusing childCount, so the second pass uses the
            // list size at that moment.
            val finalCount = children.c
            var finalDispatched: Int
            if (finalCount > 0) {
                val content = children.a
                var position = 0
                finalDispatched = 0
                do {
                    finalDispatched = if (!(content[position] as androidx.compose.ui.input.pointer.f_2).e(changes) && finalDispatched == 0) 0 else 1
                } while (++position < finalCount)
            } else {
                finalDispatched = 0
            }
            // root.b runs whenever root.a reported a change, whatever the children returned.
            root.b(changes)
            if (finalDispatched != 0 || dispatched != 0) {
                return true
            }
        }
        return false
    }

    /**
     * Draws each overlay texture from the list onto the output framebuffer with blending enabled,
     * using the matrices object in primary. The loop runs from the last list element down to index
     * 0, so the first element is drawn last.
     */
    fun drawOverlays(overlays: ImmutableList<*>, output: androidx.media3.common.t_2) {
        val matrices = primary as OverlayMatrices
        // The shader program is built once per instance and kept in secondary. If building it
        // throws IOException, the exception is rethrown as VideoFrameProcessingException;
        // secondary is then still null, so the next call tries again.
        if (secondary == null) {
            try {
                val program = w0_2(holder as Context, "shaders/vertex_shader_transformation_es2.glsl",
                        "shaders/fragment_shader_alpha_scale_es2.glsl")
                secondary = program
                program.r(GlHelper.getNormalizedCoordinateBounds())
                (secondary as w0_2).w("uTexTransformationMatrix", GlHelper.create4x4IdentityMatrix())
            } catch (e: IOException) {
                throw VideoFrameProcessingException(e)
            }
        }
        // The output's b, d and c fields serve as framebuffer, height and width. The background
        // size stored in matrices here is the divisor for every overlay's scale below.
        val framebuffer = output.b
        val height = output.d
        val width = output.c
        GlHelper.focusFramebuffer(framebuffer, width, height)
        matrices.backgroundSize = FrameSize(width, height)
        GlHelper.clearFocusedBuffers()
        val program = secondary as w0_2
        GLES20.glUseProgram(program.b)
        GlHelper.checkGlError()
        GLES20.glEnable(3042)
        GLES20.glBlendFuncSeparate(770, 771, 1, 771)
        GlHelper.checkGlError()
        for (index in overlays.size - 1 downTo 0) {
            val entry = overlays[index] as TextureOverlayEntry
            val overlayProgram = secondary as w0_2
            val texture = entry.frame.textureInfo
            overlayProgram.A(texture.a, 0, "uTexSampler")
            // The overlay size comes from the texture's c and d fields. For example, a 200x100
            // overlay on a 1000x500 background gets scale factors 0.2 and 0.2 at the scaleM call
            // below.
            val overlaySize = FrameSize(texture.c, texture.d)
            // All nine matrices are reset to identity for each overlay, so nothing from the
            // previous entry carries over.
            val scale = matrices.scaleMatrix as FloatArray
            Matrix.setIdentityM(scale, 0)
            val anchor = matrices.anchorTranslation as FloatArray
            Matrix.setIdentityM(anchor, 0)
            val overlayAnchor = matrices.overlayAnchorTranslation as FloatArray
            Matrix.setIdentityM(overlayAnchor, 0)
            val aspectRatio = matrices.aspectRatioMatrix as FloatArray
            Matrix.setIdentityM(aspectRatio, 0)
            val aspectRatioInverse = matrices.aspectRatioInverse as FloatArray
            Matrix.setIdentityM(aspectRatioInverse, 0)
            Matrix.setIdentityM(matrices.rotationMatrix as FloatArray, 0)
            val overlayAspect = matrices.overlayAspectRatio as FloatArray
            Matrix.setIdentityM(overlayAspect, 0)
            val overlayAspectInverse = matrices.overlayAspectRatioInverse as FloatArray
            Matrix.setIdentityM(overlayAspectInverse, 0)
            val transformation = matrices.transformationMatrix as FloatArray
            Matrix.setIdentityM(transformation, 0)
            val backgroundAnchor = m0_2.a
            // The background anchor, overlay anchor and aspect pair are read from the static pairs
            // m0_2.a, m0_2.b and m0_2.c, so every overlay in the list uses the same placement
            // values.
            Matrix.translateM(anchor, 0, backgroundAnchor.first as Float, backgroundAnchor.second as Float, 0.0f)
            val background = matrices.backgroundSize as FrameSize
            val overlayWidth = overlaySize.width.toFloat()
            val scaleX = overlayWidth / background.width
            val overlayHeight = overlaySize.height.toFloat()
            Matrix.scaleM(scale, 0, scaleX, overlayHeight / background.height, 1.0f)
            val scalePair = m0_2.c
            Matrix.scaleM(aspectRatio, 0, scalePair.first as Float, scalePair.second as Float, 1.0f)
            // Each inverse is computed right after its matrix, because the chain of
            // multiplications below uses both.
            Matrix.invertM(aspectRatioInverse, 0, aspectRatio, 0)
            val overlayAnchorPair = m0_2.b
            // The overlay anchor is negated before translating: a pair of 0.5 and -0.5 becomes a
            // translation of -0.5 and 0.5.
            Matrix.translateM(overlayAnchor, 0, (overlayAnchorPair.first as Float) * -1.0f,
                    (overlayAnchorPair.second as Float) * -1.0f, 0.0f)
            Matrix.rotateM(matrices.rotationMatrix as FloatArray, 0, 0.0f, 0.0f, 0.0f, 1.0f)
            // The overlay aspect matrix scales x by height over width, so a 200x100 overlay is
            // scaled by 0.5 in x.
            Matrix.scaleM(overlayAspect, 0, overlayHeight / overlayWidth, 1.0f, 1.0f)
            Matrix.invertM(overlayAspectInverse, 0, overlayAspect, 0)
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.anchorTranslation as FloatArray, 0) }
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.scaleMatrix as FloatArray, 0) }
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.aspectRatioMatrix as FloatArray, 0) }
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.overlayAnchorTranslation as FloatArray, 0) }
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.aspectRatioInverse as FloatArray, 0) }
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.overlayAspectRatio as FloatArray, 0) }
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.rotationMatrix as FloatArray, 0) }
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.overlayAspectRatioInverse as FloatArray, 0) }
            (matrices.transformationMatrix as FloatArray).let { Matrix.multiplyMM(it, 0, it, 0, matrices.aspectRatioMatrix as FloatArray, 0) }
            // The composed matrix and an alpha scale of 1.0 are set on the program, and its m() is
            // called before the four-vertex draw.
            overlayProgram.w("uTransformationMatrix", transformation)
            overlayProgram.v(1.0f, "uAlphaScale")
            overlayProgram.m()
            GLES20.glDrawArrays(5, 0, 4)
            GlHelper.checkGlError()
        }
        // The capability enabled before the loop is disabled only after the last overlay, so it
        // stays on for all entries of one call.
        GLES20.glDisable(3042)
        GlHelper.checkGlError()
    }

    /**
     * Builds every closing header of an archive in one in-memory buffer: the central directory,
     * then the ZIP64 end record and locator when needed, then the end record. The whole buffer
     * goes to writeZipHeaderBytes in a single call. It needs a RawIO in primary and, through
     * writeCentralDirectory, byte arrays in holder and secondary, as the kind 1 constructor
     * provides.
     */
    fun finalizeZipFile(model: ZipArchiveModel?, stream: OutputStream?) {
        val rawIO = primary as RawIO
        if (model == null || stream == null) {
            throw ZipException("input parameters is null, cannot finalize zip file")
        }
        ByteArrayOutputStream().use { buffer ->
            updateCentralDirectoryStart(model, stream)
            val zip64Record = if (model.zip64Format) model.zip64EndRecord else null
            // The ZIP64 record's offset is preferred; with no ZIP64 record, or one holding -1, the
            // end record's offset is used.
            var offset = zip64Record?.centralDirectoryOffset ?: -1L
            if (offset == -1L) {
                offset = model.endRecord.centralDirectoryOffset
            }
            // The directory goes into the buffer first, so its byte count is simply the buffer
            // size right after, and everything written later follows it.
            writeCentralDirectory(model, buffer, rawIO)
            val size = buffer.size()
            // ZIP64 structures are added in three cases. The first is when the model is already
            // flagged; writeCentralDirectory sets the flag for any entry with a saturated field,
            // and it runs before this check. The others are when the directory starts at or past
            // 4294967295, or when there are 65535 or more entries. These are the largest unsigned
            // 32-bit and 16-bit values.
            if (model.zip64Format || offset >= 4294967295L || model.centralDirectory.a.size >= 65535) {
                if (model.zip64EndRecord == null) {
                    model.zip64EndRecord = Zip64EndRecord()
                }
                if (model.zip64Locator == null) {
                    model.zip64Locator = Zip64Locator()
                }
                // The ZIP64 record is placed directly after the central directory, so its offset
                // is the start plus the size. For example, a 1200-byte directory at 5000000000
                // puts it at 5000001200.
                model.zip64Locator.zip64RecordOffset = size + offset
                val split: Boolean
                if (stream is SplitFileOutputStream) {
                    split = stream.splitLength != -1L
                } else if (stream is CountingZipOutputStream) {
                    split = stream.isSplitZipFile()
                } else {
                    split = false
                }
                // On a split stream the record sits on the current part, numbered by the split
                // counter, and the total is that counter plus one; counter 3 gives four disks. A
                // plain stream gives disk 0 of 1.
                if (split) {
                    val splitIndex: Int
                    if (stream is SplitFileOutputStream) {
                        splitIndex = stream.currentSplitFileCounter
                    } else {
                        splitIndex = (stream as CountingZipOutputStream).getCurrentSplitFileCounter()
                    }
                    val locator = model.zip64Locator
                    locator.zip64RecordDisk = splitIndex
                    locator.totalDisks = splitIndex + 1
                } else {
                    val locator = model.zip64Locator
                    locator.zip64RecordDisk = 0
                    locator.totalDisks = 1
                }
                // buildZip64EndRecord copies the end record's disk fields, which
                // updateCentralDirectoryStart filled before the directory was written.
                val record = buildZip64EndRecord(model, size, offset)
                model.zip64EndRecord = record
                writeZip64EndRecord(record, buffer, rawIO)
                val locator = model.zip64Locator
                // The locator follows the ZIP64 record as signature, record disk, record offset
                // and disk count, 4+4+8+4 = 20 bytes. These are the 20 bytes readAllHeaders reads
                // just before the end record.
                rawIO.writeInt(buffer, HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_LOCATOR.value.toInt())
                rawIO.writeInt(buffer, locator.zip64RecordDisk)
                rawIO.writeLong(buffer, locator.zip64RecordOffset)
                rawIO.writeInt(buffer, locator.totalDisks)
            }
            // The end record goes last in the buffer, after any ZIP64 record and locator.
            writeEndRecord(model, size, offset, buffer, rawIO)
            // Passing the whole header block in one call lets writeZipHeaderBytes check whether
            // all of it still fits in the current split part.
            writeZipHeaderBytes(model, stream, buffer.toByteArray())
        }
    }

    /**
     * Each LoadType maps to one fixed slot: REFRESH to holder, APPEND to secondary, PREPEND to
     * primary. setLoadState, setStates and snapshot use the same mapping, and the when covers all
     * three values, so no else branch is needed.
     */
    fun getLoadState(loadType: LoadType): y_2 {
        return when (loadType) {
            LoadType.REFRESH -> holder as y_2
            LoadType.APPEND -> secondary as y_2
            LoadType.PREPEND -> primary as y_2
        }
    }

    /**
     * Returns the calling thread's value. The thread whose id equals a_2.a reads secondary
     * directly. Every other thread looks up its id in the table held by the AtomicReference in
     * holder and gets null when it has no entry. Reads take no lock.
     */
    fun getCurrentValue(): Any? {
        val threadId = Thread.currentThread().id
        if (threadId == androidx.compose.runtime.a_2.a) {
            return secondary
        }
        val values = (holder as AtomicReference<*>).get() as androidx.compose.runtime.internal.f_2
        val index = values.a(threadId)
        if (index >= 0) {
            return values.c[index]
        }
        return null
    }

    /**
     * Hands out the shared buffer in primary and keeps the counter in secondary, which holds the
     * bytes not yet given a buffer window. The buffer itself is not filled here; only its position
     * and limit are reset.
     */
    fun nextBuffer(): ByteBuffer {
        val remaining = secondary as AtomicLong
        val available = remaining.get()
        val buffer = primary as ByteBuffer
        // A buffer that still has bytes is returned as it is, and only a drained one is reset. For
        // example, with a 65536-byte buffer and 100000 in the counter, the first reset allows
        // 65536 and leaves 34464, and the next allows 34464 and leaves 0.
        if (!buffer.hasRemaining()) {
            (buffer as Buffer).clear()
            // With the counter at 0, the limit becomes 0, so the returned buffer has nothing
            // remaining and the counter does not change.
            if (available < buffer.capacity()) {
                (buffer as Buffer).limit(available.toInt())
            }
            remaining.addAndGet(-buffer.remaining().toLong())
        }
        return buffer
    }

    /**
     * Goes through getOffset. An index with no matching offset gives -1, and ViewGroup.getChildAt
     * returns null for that.
     */
    fun getChildAt(index: Int): View? {
        val offset = getOffset(index)
        return (holder as a0_2).a.getChildAt(offset)
    }

    /**
     * Hidden children stay attached to the RecyclerView, so their count in secondary is
     * subtracted: 10 children with 2 hidden report 8.
     */
    fun getChildCount(): Int {
        return (holder as a0_2).a.childCount - (secondary as ArrayList<*>).size
    }

    /**
     * First tries ContextResources with the attribute's resource id. It falls back to the
     * TypedArray's own getColorStateList when the attribute is absent, when the resource id is 0,
     * or when that lookup returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val array = primary as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                val list = ContextResources.getColorStateList(holder as Context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return array.getColorStateList(index)
    }

    /**
     * A non-zero resource id goes through DrawableLoader, whose result is returned even when it is
     * null; only attributes without a resource id fall back to the TypedArray.
     */
    fun getDrawable(index: Int): Drawable? {
        val array = primary as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                return DrawableLoader.getDrawable(holder as Context, resourceId)
            }
        }
        return array.getDrawable(index)
    }

    /**
     * Unlike getDrawable, this has no TypedArray fallback: without a resource id it returns null.
     * The lookup on the manager from w.a() runs while holding that manager's monitor.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        if ((primary as TypedArray).hasValue(index)) {
            val resourceId = (primary as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = androidx.appcompat.widget.w.a()
                val context = holder as Context
                val drawable: Drawable?
                synchronized(manager) {
                    drawable = manager.a.g(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted; otherwise
     * it loads through FontLoader with the style and callback. The TypedValue in secondary is
     * created on first use, and the same instance is passed on every later call.
     */
    fun getFont(index: Int, style: Int, callback: u0_2): Typeface? {
        val resourceId = (primary as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (secondary == null) {
                secondary = TypedValue()
            }
            val context = holder as Context
            val value = secondary as TypedValue
            if (!context.isRestricted) {
                return FontLoader.loadFont(context, resourceId, value, style, callback, true, false)
            }
        }
        return null
    }

    fun getOffset(index: Int): Int {
        val bucket = primary as b2_2
        // A negative index maps to -1; addView and attachViewToParent never pass one here, because
        // they append when index is below 0.
        if (index < 0) {
            return -1
        }
        val childCount = (holder as a0_2).a.childCount
        var offset = index
        while (offset < childCount) {
            val diff = index - (offset - bucket.I(offset))
            if (diff == 0) {
                // Once the gap is 0, every following offset for which K on primary is true is
                // stepped over, so the result is the first offset from there where K is false.
                while (bucket.K(offset)) {
                    offset++
                }
                return offset
            }
            offset += diff
        }
        // Running past childCount without a zero gap gives -1.
        return -1
    }

    /**
     * Indexes the RecyclerView's children directly, hidden ones included, unlike getChildAt and
     * getChildCount.
     */
    fun getUnfilteredChildAt(index: Int): View? {
        return (holder as a0_2).a.getChildAt(index)
    }

    fun getUnfilteredChildCount(): Int {
        return (holder as a0_2).a.childCount
    }

    /**
     * True while the buffer has unread bytes or the counter still holds bytes for later nextBuffer
     * calls. Right after construction the buffer is flipped empty and the counter is 0, so this
     * returns false.
     */
    fun hasRemaining(): Boolean {
        return (primary as ByteBuffer).hasRemaining() || (secondary as AtomicLong).get() > 0L
    }

    /**
     * Adds the view to the hidden list in secondary, even when it has no view holder; a second
     * call for the same view adds it twice. For a view with a holder, it saves an importance value
     * into p: the holder's q when q is not -1, otherwise the view's current importance, which
     * unhideViewInternal later restores.
     */
    fun hideViewInternal(child: View) {
        (secondary as ArrayList<Any?>).add(child)
        val callback = holder as a0_2
        val viewHolder = RecyclerView.H(child)
        if (viewHolder != null) {
            val itemView = viewHolder.a
            val recyclerView = callback.a
            val pendingState = viewHolder.q
            if (pendingState != -1) {
                viewHolder.p = pendingState
            } else {
                viewHolder.p = itemView.importantForAccessibility
            }
            // When recyclerView.M() is true, the value 4 is parked in q and the holder is queued
            // in F0 instead of being applied to the view now. Otherwise the view gets 4 at once.
            if (recyclerView.M()) {
                viewHolder.q = 4
                recyclerView.F0.add(viewHolder)
                return
            }
            itemView.importantForAccessibility = 4
        }
    }

    /**
     * Returns false only while holder's current value is the very object captured in secondary at
     * construction, compared with ===, and the parent in primary is null or itself not stale. Any
     * change at any level of the primary chain makes this instance stale.
     */
    fun isStale(): Boolean {
        if ((holder as e2_2).value === secondary) {
            val parent = primary as MultiPurposeHolder?
            if (parent == null || !parent.isStale()) {
                return false
            }
        }
        return true
    }

    /**
     * Copies the widget's behaviours and current size into the reusable WidgetMeasure in primary
     * and lets the measurer fill in the results. It then copies width, height and baseline back
     * onto the widget and returns the measure's solver-pass flag.
     */
    fun measureWidget(measurer: WidgetMeasurer, widget: LayoutWidget, useCurrentDimensions: Boolean): Boolean {
        val measure = primary as WidgetMeasure
        val behaviours = widget.dimensionBehaviours
        val matchDefaults = widget.matchConstraintDefaults
        measure.horizontalBehaviour = behaviours[0]
        measure.verticalBehaviour = behaviours[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.useCurrentDimensions = useCurrentDimensions
        val horizontal = measure.horizontalBehaviour
        val matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = if (horizontal == matchConstraint) 1 else 0
        val verticalMatch = if (measure.verticalBehaviour == matchConstraint) 1 else 0
        val horizontalRatio = if (horizontalMatch != 0 && widget.dimensionRatio > 0.0f) 1 else 0
        val verticalRatio = if (verticalMatch != 0 && widget.dimensionRatio > 0.0f) 1 else 0
        // An axis set to MATCH_CONSTRAINT, with a positive dimension ratio and a match default of
        // 4, is handed to the measurer as FIXED at the widget's current size on that axis. The
        // other axis keeps its own behaviour.
        if (horizontalRatio != 0 && matchDefaults[0] == 4) {
            measure.horizontalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED
        }
        if (verticalRatio != 0 && matchDefaults[1] == 4) {
            measure.verticalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        // The baseline flag copied from the measure is overwritten at once, so the widget ends
        // with hasBaseline true only when its baseline distance is above 0.
        widget.hasBaseline = widget.baselineDistance > 0
        // useCurrentDimensions is cleared because the measure object in primary is shared by every
        // call on this instance.
        measure.useCurrentDimensions = false
        return measure.measuredNeedsSolverPass
    }

    /**
     * Builds a coil.request.m_2 from the request and the target size. Config, cache policy, scale
     * and the allowRgb565 flag are worked out here; the other constructor arguments are taken from
     * the request as they are.
     */
    fun requestOptions(request: j_2, size: coil.size.f_2): coil.request.m_2 {
        // The config becomes ARGB_8888 in two cases. One is when request.h is non-empty and
        // q_2.m(h.a, request.e) is false. The other is when d_2.e holds for request.e and either
        // isHardwareAllowed refuses it or the checker in secondary rejects the size. Otherwise
        // request.e is kept.
        val config = if (!request.h.isEmpty() && !q_2.m(coil.util.h.a, request.e)
                || coil.util.d_2.e(request.e) && (!isHardwareAllowed(request, request.e) || !(secondary as coil.util.k_2).a(size))) Bitmap.Config.ARGB_8888
                else request.e
        // The flag d on the o_2 in primary keeps the request's policy r when true and forces
        // DISABLED when false; onConnectivityChange writes that flag on the o_2 it is given.
        val policy = if ((primary as o_2).d) request.r else CachePolicy.DISABLED
        val width = size.a
        val undefined = coil.size.b_2.c
        // The request's own scale y is kept only when both width and height differ from b_2.c; if
        // either side equals b_2.c, the scale is FIT.
        val scale = if (width != undefined && size.b != undefined) request.y else Scale.FIT
        // allowRgb565 needs request.n, an empty request.h and a final config other than ALPHA_8.
        val allowRgb565 = request.n && request.h.isEmpty() && config != Bitmap.Config.ALPHA_8
        return coil.request.m_2(request.a, config, size, scale, f_2.a(request), allowRgb565, request.o, request.j, request.k, request.z, request.p, request.q, policy)
    }

    /**
     * Splits an extra field block into records, each a 2-byte header id, a 2-byte size and that
     * many data bytes. For example, a 12-byte block holding one record with size 8 gives one
     * record, with position moving 4 and then 8 to reach 12.
     */
    fun parseExtraFields(data: ByteArray, length: Int): ArrayList<ExtraField>? {
        val records = ArrayList<ExtraField>()
        var position = 0
        while (position < length) {
            val record = ExtraField()
            record.headerId = RawIO.readShort(data, position).toLong()
            val dataSize = RawIO.readShort(data, position + 2)
            record.dataSize = dataSize
            position += 4
            // A size of 0 gives a record without a data array; the position still moves past its
            // 4-byte header.
            if (dataSize > 0) {
                val recordData = ByteArray(dataSize)
                System.arraycopy(data, position, recordData, 0, dataSize)
                record.data = recordData
            }
            position += dataSize
            records.add(record)
        }
        // A block with no records, such as length 0, gives null rather than an empty list.
        if (records.size > 0) {
            return records
        }
        return null
    }

    /**
     * Searches the sorted event times in secondary with MediaUtil.binarySearchCeil. An index equal
     * to the array size means no time at or after timeUs remains, and it is returned as -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimes = secondary as LongArray
        val index = MediaUtil.binarySearchCeil(eventTimes, timeUs, false)
        if (index < eventTimes.size) {
            return index
        }
        return -1
    }

    /**
     * Creates the codec through the k_2 in holder and stores codec.c() in primary. j and o store
     * theirs in secondary and r in primary, so each pair of calls fills separate slots.
     */
    override fun b(format: androidx.media3.common.r_2, logSessionId: LogSessionId?): r_2 {
        val codec = (holder as k_2).b(format, logSessionId)
        primary = codec.c()
        return codec
    }

    /**
     * Reads the end record, the optional ZIP64 locator and record, and every central directory
     * entry into a new ZipArchiveModel, which stays in holder after return. The RawIO in primary
     * supplies shortBuffer, intBuffer and longBuffer, and because readFully fills them completely,
     * their lengths decide how many bytes each field read takes.
     */
    fun readAllHeaders(file: RandomAccessFile, config: androidx.media3.transformer.a_2?): ZipArchiveModel {
        val rawIO = primary as RawIO
        val shortBuffer = rawIO.shortBuffer as ByteArray
        val longBuffer = rawIO.longBuffer as ByteArray
        val intBuffer = rawIO.intBuffer as ByteArray
        // A zero-length file becomes an empty archive instead of an error, while files of 1 to 21
        // bytes are shorter than the 22-byte end record and throw.
        if (file.length() == 0L) {
            return ZipArchiveModel()
        }
        if (file.length() < 22L) {
            throw ZipException("Zip file size less than minimum expected zip file size. Probably not a zip file or a corrupted zip file")
        }
        val created = ZipArchiveModel()
        // holder must hold the new model before readEndRecord runs, because readEndRecord sets
        // splitArchive on it.
        holder = created
        try {
            created.endRecord = readEndRecord(file, rawIO, config)
        } catch (e: ZipException) {
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            throw ZipException("Zip headers not found. Probably not a zip file or a corrupted zip file", e)
        }
        val model = holder as ZipArchiveModel
        val endRecord = model.endRecord
        // An end record listing zero entries returns the model without looking for ZIP64 data or
        // entries.
        if (endRecord.totalEntries == 0) {
            return model
        }
        val recordOffset = endRecord.recordOffset
        var locator: Zip64Locator? = Zip64Locator()
        // A ZIP64 locator, when present, takes the 20 bytes just before the end record, so its
        // signature is read at recordOffset minus 20. Any other value there marks the archive as
        // plain, and the locator becomes null.
        seekInZip(file, recordOffset - 20L)
        file.readFully(intBuffer)
        val locatorSignature = RawIO.readInt(intBuffer, 0).toLong()
        val expectedLocator = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_LOCATOR
        if (locatorSignature == expectedLocator.value) {
            (holder as ZipArchiveModel).zip64Format = true
            locator!!.signature = expectedLocator
            file.readFully(intBuffer)
            locator.zip64RecordDisk = RawIO.readInt(intBuffer, 0)
            file.readFully(longBuffer)
            locator.zip64RecordOffset = rawIO.readLong(longBuffer, 0)
            file.readFully(intBuffer)
            locator.totalDisks = RawIO.readInt(intBuffer, 0)
        } else {
            (holder as ZipArchiveModel).zip64Format = false
            locator = null
        }
        model.zip64Locator = locator
        val current = holder as ZipArchiveModel
        if (current.zip64Format) {
            val zip64Locator = current.zip64Locator
                    ?: throw ZipException("invalid zip64 end of central directory locator")
            val zip64Offset = zip64Locator.zip64RecordOffset
            // A negative ZIP64 record offset is rejected before any seek.
            if (zip64Offset < 0L) {
                throw ZipException("invalid offset for start of end of central directory record")
            }
            file.seek(zip64Offset)
            val record = Zip64EndRecord()
            file.readFully(intBuffer)
            val recordSignature = RawIO.readInt(intBuffer, 0).toLong()
            val expectedRecord = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_RECORD
            if (recordSignature != expectedRecord.value) {
                throw ZipException("invalid signature for zip64 end of central directory record")
            }
            record.signature = expectedRecord
            file.readFully(longBuffer)
            record.recordSize = rawIO.readLong(longBuffer, 0)
            file.readFully(shortBuffer)
            record.versionMadeBy = RawIO.readShort(shortBuffer, 0)
            file.readFully(shortBuffer)
            record.versionNeeded = RawIO.readShort(shortBuffer, 0)
            file.readFully(intBuffer)
            record.diskNumber = RawIO.readInt(intBuffer, 0)
            file.readFully(intBuffer)
            record.centralDirectoryDisk = RawIO.readInt(intBuffer, 0)
            file.readFully(longBuffer)
            record.entriesOnDisk = rawIO.readLong(longBuffer, 0)
            file.readFully(longBuffer)
            record.totalEntries = rawIO.readLong(longBuffer, 0)
            file.readFully(longBuffer)
            record.centralDirectorySize = rawIO.readLong(longBuffer, 0)
            file.readFully(longBuffer)
            record.centralDirectoryOffset = rawIO.readLong(longBuffer, 0)
            // recordSize covers the 44 fixed bytes read above plus any extensible data, which is
            // read in chunks of up to 4096 bytes and dropped. For example, a recordSize of 56
            // skips 12 bytes, and 10000 skips 9956 in chunks of 4096, 4096 and 1764.
            val extensibleSize = record.recordSize - 44L
            if (extensibleSize > 0L) {
                val skipBuffer = ByteArray(minOf(extensibleSize, 4096L).toInt())
                var remainingExtensible = extensibleSize
                while (remainingExtensible > 0L) {
                    val chunk = minOf(remainingExtensible, skipBuffer.size.toLong()).toInt()
                    file.readFully(skipBuffer, 0, chunk)
                    remainingExtensible -= chunk.toLong()
                }
            }
            current.zip64EndRecord = record
            val updated = holder as ZipArchiveModel
            val zip64Record = updated.zip64EndRecord
            // A ZIP64 record on a disk above 0 marks the archive as split. This replaces the flag
            // readEndRecord set from the end record's disk number.
            if (zip64Record != null && zip64Record.diskNumber > 0) {
                updated.splitArchive = true
            } else {
                updated.splitArchive = false
            }
        }
        val target = holder as ZipArchiveModel
        val centralDirectory = g1_2(2, false)
        val headers = ArrayList<EntryHeader>()
        val source = holder as ZipArchiveModel
        val zip64 = source.zip64Format
        // Offset and entry count come from the ZIP64 record when one was read, otherwise from the
        // end record, and the count is widened to Long either way.
        val directoryOffset = if (zip64) source.zip64EndRecord.centralDirectoryOffset else source.endRecord.centralDirectoryOffset
        val entryCount = if (zip64) source.zip64EndRecord.totalEntries else source.endRecord.totalEntries.toLong()
        file.seek(directoryOffset)
        val internalAttributes = ByteArray(2)
        val wordBytes = ByteArray(4)
        var entryIndex = 0
        while (entryIndex < entryCount) {
            val header = EntryHeader()
            file.readFully(intBuffer)
            val headerSignature = RawIO.readInt(intBuffer, 0)
            val expectedHeader = HeaderSignature.CENTRAL_DIRECTORY
            // Every entry must start with the central directory signature; the error names the
            // entry 1-based, so the third entry shows as (#3).
            if (headerSignature.toLong() != expectedHeader.value) {
                throw ZipException("Expected central directory entry not found (#" + (entryIndex + 1) + ")")
            }
            header.signature = expectedHeader
            file.readFully(shortBuffer)
            header.versionMadeBy = RawIO.readShort(shortBuffer, 0)
            file.readFully(shortBuffer)
            header.versionNeeded = RawIO.readShort(shortBuffer, 0)
            val flags = ByteArray(2)
            file.readFully(flags)
            // Bit 0 of the first flag byte sets encrypted, bit 3 of it dataDescriptorExists, and
            // bit 3 of the second byte utf8Names; a copy of both raw bytes is kept for writing
            // back.
            header.encrypted = ZipHelpers.isBitSet(flags[0], 0)
            header.dataDescriptorExists = ZipHelpers.isBitSet(flags[0], 3)
            header.utf8Names = ZipHelpers.isBitSet(flags[1], 3)
            header.generalPurposeFlags = flags.clone()
            file.readFully(shortBuffer)
            header.compressionMethod = CompressionMethod.getCompressionMethodFromCode(RawIO.readShort(shortBuffer, 0))
            file.readFully(intBuffer)
            header.lastModifiedTime = RawIO.readInt(intBuffer, 0).toLong()
            file.readFully(wordBytes)
            header.crc = rawIO.readLong(wordBytes, 0)
            // The 8-byte buffer is zeroed and only its first four bytes are refilled, so the other
            // four stay zero instead of holding bytes from an earlier read. readZip64Info later
            // compares these sizes with 4294967295.
            Arrays.fill(longBuffer, 0.toByte())
            file.readFully(longBuffer, 0, 4)
            header.compressedSize = rawIO.readLong(longBuffer, 0)
            Arrays.fill(longBuffer, 0.toByte())
            file.readFully(longBuffer, 0, 4)
            header.uncompressedSize = rawIO.readLong(longBuffer, 0)
            file.readFully(shortBuffer)
            val fileNameLength = RawIO.readShort(shortBuffer, 0)
            header.fileNameLength = fileNameLength
            file.readFully(shortBuffer)
            header.extraFieldLength = RawIO.readShort(shortBuffer, 0)
            file.readFully(shortBuffer)
            val commentLength = RawIO.readShort(shortBuffer, 0)
            file.readFully(shortBuffer)
            header.diskNumberStart = RawIO.readShort(shortBuffer, 0)
            file.readFully(internalAttributes)
            file.readFully(wordBytes)
            header.externalAttributes = wordBytes.clone()
            file.readFully(wordBytes)
            header.localHeaderOffset = rawIO.readLong(wordBytes, 0)
            // An entry name of length 0 or less throws. The name bytes are decoded by
            // EntryNameDecoder according to the UTF-8 flag read above.
            if (fileNameLength <= 0) {
                throw ZipException("Invalid entry name in file header")
            }
            val nameBytes = ByteArray(fileNameLength)
            file.readFully(nameBytes)
            val fileName = EntryNameDecoder.decode(nameBytes, header.utf8Names, null)
            header.fileName = fileName
            val attributes = header.externalAttributes
            val lowByte = attributes[0]
            val directory: Boolean
            // An entry counts as a directory when bit 4 of the first external attribute byte is
            // set, or bit 6 of the fourth byte, or its name ends with a slash or backslash.
            if (lowByte.toInt() == 0 || !ZipHelpers.isBitSet(lowByte, 4)) {
                val highByte = attributes[3]
                if ((highByte.toInt() == 0 || !ZipHelpers.isBitSet(highByte, 6)) && !fileName.endsWith("/") && !fileName.endsWith("\\")) {
                    directory = false
                } else {
                    directory = true
                }
            } else {
                directory = true
            }
            header.directory = directory
            val extraLength = header.extraFieldLength
            if (extraLength > 0) {
                val records: List<ExtraField>?
                if (extraLength < 4) {
                    if (extraLength > 0) {
                        file.skipBytes(extraLength)
                    }
                    records = null
                } else {
                    val extraBytes = ByteArray(extraLength)
                    file.read(extraBytes)
                    records = try {
                        parseExtraFields(extraBytes, extraLength)
                    } catch (e: Exception) {
                        Collections.emptyList()
                    }
                }
                header.extraFields = records
            }
            val extraFields = header.extraFields
            // ZIP64 values replace only the fields readZip64Info actually read; fields it left at
            // -1 keep their 32-bit or 16-bit values from the entry.
            if (extraFields != null && extraFields.size > 0) {
                val info = readZip64Info(header.extraFields, rawIO, header.uncompressedSize, header.compressedSize,
                        header.localHeaderOffset, header.diskNumberStart)
                if (info != null) {
                    header.zip64Info = info
                    val uncompressedSize = info.uncompressedSize
                    if (uncompressedSize != -1L) {
                        header.uncompressedSize = uncompressedSize
                    }
                    val compressedSize = info.compressedSize
                    if (compressedSize != -1L) {
                        header.compressedSize = compressedSize
                    }
                    val localHeaderOffset = info.localHeaderOffset
                    if (localHeaderOffset != -1L) {
                        header.localHeaderOffset = localHeaderOffset
                    }
                    val diskNumberStart = info.diskNumberStart
                    if (diskNumberStart != -1) {
                        header.diskNumberStart = diskNumberStart
                    }
                }
            }
            // readAesExtraField must run after extraFields is set, since it searches that list,
            // and the encryption choice below depends on what it finds.
            readAesExtraField(header, rawIO)
            // The comment is read after the name and extra field, in the order the entry stores
            // them.
            if (commentLength > 0) {
                val commentBytes = ByteArray(commentLength)
                file.readFully(commentBytes)
                header.fileComment = EntryNameDecoder.decode(commentBytes, header.utf8Names, null)
            }
            // Encrypted entries get AES when an AES record was found and ZIP_STANDARD otherwise.
            // Unencrypted entries keep whatever method readAesExtraField may already have set.
            if (header.encrypted) {
                if (header.aesExtraField != null) {
                    header.encryptionMethod = EncryptionMethod.AES
                } else {
                    header.encryptionMethod = EncryptionMethod.ZIP_STANDARD
                }
            }
            headers.add(header)
            entryIndex++
        }
        centralDirectory.a = headers
        // After the last entry, the next four bytes are checked for a digital signature block;
        // when one is there, its 2-byte length and its bytes are read past.
        file.readFully(intBuffer)
        if (RawIO.readInt(intBuffer, 0).toLong() == HeaderSignature.DIGITAL_SIGNATURE.value) {
            file.readFully(shortBuffer)
            val signatureLength = RawIO.readShort(shortBuffer, 0)
            if (signatureLength > 0) {
                val signatureBytes = ByteArray(signatureLength)
                file.readFully(signatureBytes)
                String(signatureBytes)
            }
        }
        // The directory is attached only after every entry parsed, so an exception part way
        // through leaves holder's model without one.
        target.centralDirectory = centralDirectory
        return holder as ZipArchiveModel
    }

    /**
     * Passes straight to the l_2 in holder; p() does the same.
     */
    override fun c(): Boolean {
        return (holder as l_2).c()
    }

    /**
     * Finds and reads the end of central directory record. The directory offset is read into the
     * array in secondary, signatures go through primary's RawIO intBuffer, and 2-byte fields
     * through the rawIO argument. holder must already be a ZipArchiveModel, since its splitArchive
     * flag is set at the end.
     */
    fun readEndRecord(file: RandomAccessFile, rawIO: RawIO, config: androidx.media3.transformer.a_2?): EndRecord {
        val offsetBuffer = secondary as ByteArray
        val signatureBuffer = (primary as RawIO).intBuffer as ByteArray
        val length = file.length()
        if (length < 22L) {
            throw ZipException("Zip file size less than size of zip headers. Probably not a zip file.")
        }
        // An archive without a comment ends with the 22-byte record, so that position is tried
        // first.
        var position = length - 22L
        seekInZip(file, position)
        file.readFully(signatureBuffer)
        if (RawIO.readInt(signatureBuffer, 0).toLong() != HeaderSignature.END_OF_CENTRAL_DIRECTORY.value) {
            // The record is not at the very end, so an archive comment follows it: scan backwards for it.
            position = file.length() - 22L
            val fileLength = file.length()
            // The backward scan tries at most 65536 positions, or the file length if that is
            // smaller, and stops at position 0. For example, a record followed by a 10-byte
            // comment in a 1000-byte file is found at 968 on the tenth step.
            var attemptsLeft = 65536L
            if (fileLength < 65536L) {
                attemptsLeft = file.length()
            }
            while (true) {
                if (attemptsLeft <= 0L || position <= 0L) {
                    throw ZipException("Zip headers not found. Probably not a zip file")
                }
                position -= 1L
                seekInZip(file, position)
                file.readFully(signatureBuffer)
                if (RawIO.readInt(signatureBuffer, 0).toLong() == HeaderSignature.END_OF_CENTRAL_DIRECTORY.value) {
                    break
                }
                attemptsLeft -= 1L
            }
        }
        // Reading resumes right after the record's 4-byte signature.
        seekInZip(file, 4L + position)
        val record = EndRecord()
        record.signature = HeaderSignature.END_OF_CENTRAL_DIRECTORY
        val shortBuffer = rawIO.shortBuffer as ByteArray
        file.readFully(shortBuffer)
        record.diskNumber = RawIO.readShort(shortBuffer, 0)
        file.readFully(shortBuffer)
        record.centralDirectoryDisk = RawIO.readShort(shortBuffer, 0)
        file.readFully(shortBuffer)
        record.entriesOnDisk = RawIO.readShort(shortBuffer, 0)
        file.readFully(shortBuffer)
        record.totalEntries = RawIO.readShort(shortBuffer, 0)
        val intBuffer = rawIO.intBuffer as ByteArray
        file.readFully(intBuffer)
        RawIO.readInt(intBuffer, 0)
        // recordOffset keeps the signature's position; readAllHeaders looks 20 bytes before it for
        // the ZIP64 locator.
        record.recordOffset = position
        file.readFully(offsetBuffer)
        record.centralDirectoryOffset = rawIO.readLong(offsetBuffer, 0)
        file.readFully(shortBuffer)
        val commentLength = RawIO.readShort(shortBuffer, 0)
        var comment: String? = null
        // The comment is decoded as UTF-8 whatever the entries' flags say.
        if (commentLength > 0) {
            try {
                val commentBytes = ByteArray(commentLength)
                file.readFully(commentBytes)
                comment = EntryNameDecoder.decode(commentBytes, false, ZipCharsets.UTF8)
            } catch (e: IOException) {
                // an unreadable archive comment is ignored
            }
        }
        if (comment != null) {
            record.comment = comment
        }
        (holder as ZipArchiveModel).splitArchive = record.diskNumber > 0
        return record
    }

    /**
     * The four frame callbacks of kind 26 are synchronized on this instance and forward to the x
     * in primary, so on one instance they never run at the same time.
     */
    @Synchronized
    override fun onOutputFrameAvailable(texture: androidx.media3.common.t_2, presentationTimeUs: Long) {
        (primary as x).j(texture, presentationTimeUs)
    }

    /**
     * Reads the sorted times in secondary, after passing both bound checks to n_2.h. For example,
     * cues from 1000 to 3000 and from 2000 to 4000 give 1000, 2000, 3000, 4000, so index 2 returns
     * 3000.
     */
    override fun getEventTime(index: Int): Long {
        val eventTimes = secondary as LongArray
        com.google.common.base.n_2.h(index >= 0)
        com.google.common.base.n_2.h(index < eventTimes.size)
        return eventTimes[index]
    }

    /**
     * Recycles the TypedArray that obtain created; the lookup methods that read primary must not
     * be used on this instance afterwards.
     */
    fun recycle() {
        (primary as TypedArray).recycle()
    }

    @Synchronized
    override fun onReadyToAcceptInputFrame() {
        (primary as x).l()
    }

    /**
     * Removes the key's entry from the map in holder. If the load control in secondary still has
     * info for that player, it decrements the info's d field while holding the info's own lock;
     * missing info is ignored.
     */
    fun release(key: MediaKey) {
        val playerKey = (holder as HashMap<Any?, Any?>).remove(key) as PlayerKey
        val playerInfo = (secondary as androidx.media3.exoplayer.h).q.get(playerKey) as androidx.media3.exoplayer.g_2?
        if (playerInfo != null) {
            synchronized(playerInfo) {
                playerInfo.d--
            }
        }
    }

    /**
     * Returns true as soon as any network reports capability 12; no networks at all, or none with
     * it, gives false.
     */
    override fun g(): Boolean {
        val manager = holder as ConnectivityManager
        val allNetworks = manager.allNetworks
        for (network in allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    /**
     * The content source reads its description from primary, its content URI from holder and its
     * link URI from secondary; getInputContentInfo always returns null and requestPermission does
     * nothing.
     */
    override fun getDescription(): ClipDescription? {
        return primary as ClipDescription?
    }

    override fun getContentUri(): Uri? {
        return holder as Uri?
    }

    /**
     * Unpacks a to holder, b to primary and c to secondary, the refresh, prepend and append slots;
     * this reverses the argument order snapshot uses.
     */
    fun setStates(states: androidx.paging.a0_2) {
        holder = states.a
        secondary = states.c
        primary = states.b
    }

    override fun requestPermission() {}

    /**
     * Replaces the state for one LoadType in the same slot getLoadState reads.
     */
    fun setLoadState(type: LoadType, state: y_2) {
        when (type) {
            LoadType.REFRESH -> holder = state
            LoadType.APPEND -> secondary = state
            LoadType.PREPEND -> primary = state
        }
    }

    /**
     * Delegates to the k_2 in holder with the surface and tone-mapping flag, and keeps codec.c()
     * in secondary.
     */
    override fun j(format: androidx.media3.common.r_2, outputSurface: Surface, requestSdrToneMapping: Boolean, logSessionId: LogSessionId?): r_2 {
        val codec = (holder as k_2).j(format, outputSurface, requestSdrToneMapping, logSessionId)
        secondary = codec.c()
        return codec
    }

    /**
     * The thread with id a_2.a writes secondary without locking. Every other thread goes through
     * the table in holder.
     */
    fun setCurrentValue(value: Any?) {
        val threadId = Thread.currentThread().id
        if (threadId == androidx.compose.runtime.a_2.a) {
            secondary = value
            return
        }
        // Writers from other threads hold the lock object in primary, a plain Object for kind 5. A
        // thread already in the table has its slot overwritten in place. A new thread gets a new
        // table from values.b, which is installed in the reference.
        synchronized(primary as Any) {
            val values = (holder as AtomicReference<*>).get() as androidx.compose.runtime.internal.f_2
            val index = values.a(threadId)
            if (index >= 0) {
                values.c[index] = value
                return
            }
            (holder as AtomicReference<Any?>).set(values.b(value, threadId))
        }
    }

    override fun getLinkUri(): Uri? {
        return secondary as Uri?
    }

    /**
     * Packs the three states in the order holder, primary, secondary, that is refresh, prepend,
     * append, which setStates unpacks through a, b and c.
     */
    fun snapshot(): androidx.paging.a0_2 {
        return androidx.paging.a0_2(holder as y_2, primary as y_2, secondary as y_2)
    }

    /**
     * Collects the cues active at timeUs. Cues with a set line are returned as they are, and the
     * others get a line assigned after all positioned cues. The output keeps list order for
     * positioned cues, with the reassigned ones appended at the end.
     */
    override fun getCues(timeUs: Long): List<Any?> {
        val cueInfos = holder as List<*>
        val cues = ArrayList<Any?>()
        val unpositioned = ArrayList<TimedCue>()
        var lineIndex = 0
        for (index in 0 until cueInfos.size) {
            val times = primary as LongArray
            var timeIndex = index * 2
            // Cue i's start and end sit at 2i and 2i+1, and it is active when start <= timeUs <
            // end. For example, a cue from 1000 to 3000 matches at 1000 and 2999 but not at 3000.
            if (times[timeIndex] <= timeUs) {
                timeIndex++
                if (timeUs < times[timeIndex]) {
                    val cueInfo = cueInfos[index] as TimedCue
                    val cue = cueInfo.cue
                    // A line equal to -3.4028235E38, the lowest finite float, sends the cue to the
                    // list that gets lines assigned below.
                    if (cue.line == -3.4028235E38f) {
                        unpositioned.add(cueInfo)
                    } else {
                        cues.add(cue)
                    }
                }
            }
        }
        // After sorting with n_2(8), the k-th such cue is rebuilt with line -1 - k and lineType 1,
        // so three of them get lines -1, -2 and -3.
        Collections.sort(unpositioned, androidx.compose.runtime.n_2(8))
        while (lineIndex < unpositioned.size) {
            val builder = unpositioned[lineIndex].cue.buildUpon()
            builder.line = (-1 - lineIndex).toFloat()
            builder.lineType = 1
            cues.add(builder.build())
            lineIndex++
        }
        return cues
    }

    /**
     * Sets the passed container's width and height with its minimums at 0, then restores the
     * minimums, turning negative saved values into 0; saved minimums of -5 and 40 come back as 0
     * and 40. Afterwards it lays out the container in secondary, which can be a different object
     * from the one passed in.
     */
    fun layoutWithSize(container: LayoutContainer, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        (secondary as LayoutContainer).layout()
    }

    @Synchronized
    override fun onFlush() {
        (primary as x).m()
    }

    /**
     * Synchronized on this instance; calls e() on field c of the load control in secondary.
     */
    @Synchronized
    fun resetAllocator() {
        (secondary as androidx.media3.exoplayer.h).c.e()
    }

    /**
     * The sorted times hold a start and an end per cue, so three cues report six event times.
     */
    override fun getEventTimeCount(): Int {
        return (secondary as LongArray).size
    }

    /**
     * Does nothing unless the view is in the hidden list. Otherwise it removes one occurrence and
     * restores the importance hideViewInternal saved in p.
     */
    fun unhideViewInternal(child: View) {
        if ((secondary as ArrayList<Any?>).remove(child)) {
            val callback = holder as a0_2
            val viewHolder = RecyclerView.H(child)
            if (viewHolder != null) {
                val recyclerView = callback.a
                val savedState = viewHolder.p
                // When M() is true, the saved value is parked in q and the holder is queued in F0,
                // as hideViewInternal does; either way p is reset to 0 afterwards.
                if (recyclerView.M()) {
                    viewHolder.q = savedState
                    recyclerView.F0.add(viewHolder)
                } else {
                    val itemView = viewHolder.a
                    itemView.importantForAccessibility = savedState
                }
                viewHolder.p = 0
            }
        }
    }

    /**
     * Delegates to the l_2 in holder and keeps codec.c() in secondary.
     */
    override fun o(format: androidx.media3.common.r_2, logSessionId: LogSessionId?): r_2 {
        val codec = (holder as l_2).o(format, logSessionId)
        secondary = codec.c()
        return codec
    }

    /**
     * Removes the value in secondary from the list stored under the key in primary, in the map c
     * of holder.
     */
    fun unregister() {
        val providers = (holder as androidx.compose.runtime.saveable.g_2).c as MutableMap<Any?, Any?>
        val key = primary as String
        val list = providers.remove(key) as MutableList<Any?>?
        if (list != null) {
            list.remove(secondary)
        }
        // The list is put back only while it still has entries, so removing the last value drops
        // the key from the map.
        if (list != null && !list.isEmpty()) {
            providers.put(key, list)
        }
    }

    override fun p(): Boolean {
        return (holder as l_2).p()
    }

    /**
     * Serializes every central directory entry into stream. It needs byte arrays in holder and
     * secondary, used as 2-byte and 8-byte scratch space. Any entry whose sizes, offset or disk
     * need ZIP64 sets model.zip64Format, which finalizeZipFile checks right after this call.
     */
    fun writeCentralDirectory(model: ZipArchiveModel, stream: ByteArrayOutputStream, rawIO: RawIO) {
        val centralDirectory = model.centralDirectory
        if (centralDirectory != null) {
            val headers = centralDirectory.a
            if (headers != null && headers.size > 0) {
                for (header in model.centralDirectory.a as ArrayList<EntryHeader?>) {
                    val shortBytes = holder as ByteArray
                    val longBytes = secondary as ByteArray
                    if (header == null) {
                        throw ZipException("input parameters is null, cannot write local file header")
                    }
                    try {
                        val internalAttributes = byteArrayOf(0, 0)
                        val zip64: Int
                        // An entry needs ZIP64 when either size or the local header offset reaches
                        // 4294967295, or the disk start reaches 65535, the largest unsigned 32-bit
                        // and 16-bit values.
                        if (header.compressedSize < 4294967295L && (header.uncompressedSize < 4294967295L
                                && header.localHeaderOffset < 4294967295L && header.diskNumberStart < 65535)) {
                            zip64 = 0
                        } else {
                            zip64 = 1
                        }
                        // header.signature must already be set, as readAllHeaders does for every
                        // entry, or this cast fails.
                        rawIO.writeInt(stream, (header.signature as HeaderSignature).value.toInt())
                        rawIO.writeShort(stream, header.versionMadeBy)
                        rawIO.writeShort(stream, header.versionNeeded)
                        stream.write(header.generalPurposeFlags)
                        rawIO.writeShort(stream, header.compressionMethod.code)
                        RawIO.longToBytes(header.lastModifiedTime, longBytes)
                        stream.write(longBytes, 0, 4)
                        RawIO.longToBytes(header.crc, longBytes)
                        stream.write(longBytes, 0, 4)
                        // ZIP64 entries get 0xFFFFFFFF in both size fields, and their real sizes
                        // go into the ZIP64 extra field written after the name.
                        if (zip64 != 0) {
                            RawIO.longToBytes(4294967295L, longBytes)
                            stream.write(longBytes, 0, 4)
                            stream.write(longBytes, 0, 4)
                            model.zip64Format = true
                        } else {
                            RawIO.longToBytes(header.compressedSize, longBytes)
                            stream.write(longBytes, 0, 4)
                            RawIO.longToBytes(header.uncompressedSize, longBytes)
                            stream.write(longBytes, 0, 4)
                        }
                        var nameBytes = ByteArray(0)
                        if (ZipHelpers.isNotEmpty(header.fileName)) {
                            // Names and comments are written as UTF-8, and the length fields hold
                            // byte counts, not characters: é.txt has 5 characters but 6 bytes.
                            nameBytes = header.fileName.toByteArray(ZipCharsets.UTF8)
                        }
                        rawIO.writeShort(stream, nameBytes.size)
                        val offsetBytes = ByteArray(4)
                        if (zip64 != 0) {
                            RawIO.longToBytes(4294967295L, longBytes)
                            System.arraycopy(longBytes, 0, offsetBytes, 0, 4)
                        } else {
                            RawIO.longToBytes(header.localHeaderOffset, longBytes)
                            System.arraycopy(longBytes, 0, offsetBytes, 0, 4)
                        }
                        // The declared extra length is 32 for ZIP64 (a 4-byte header plus 28 data
                        // bytes) and 11 for AES (4 plus 7), plus dataSize + 4 for each other
                        // record. For example, a ZIP64 entry with AES and one 5-byte record
                        // declares 32 + 11 + 9 = 52.
                        var extraLength: Int
                        if (zip64 != 0) {
                            extraLength = 32
                        } else {
                            extraLength = 0
                        }
                        if (header.aesExtraField != null) {
                            extraLength += 11
                        }
                        val records = header.extraFields
                        if (records != null) {
                            for (record in records as List<ExtraField>) {
                                // AES and ZIP64 records are excluded because they are written from
                                // aesExtraField and the ZIP64 branch. writeExtraFields applies the
                                // same filter, so the declared length matches the bytes that
                                // follow.
                                if (record.headerId != HeaderSignature.AES_EXTRA_DATA_RECORD.value
                                        && record.headerId != HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.value) {
                                    extraLength += record.dataSize + 4
                                }
                            }
                        }
                        rawIO.writeShort(stream, extraLength)
                        val comment = header.fileComment
                        var commentBytes = ByteArray(0)
                        if (ZipHelpers.isNotEmpty(comment)) {
                            commentBytes = comment.toByteArray(ZipCharsets.UTF8)
                        }
                        rawIO.writeShort(stream, commentBytes.size)
                        // For ZIP64 entries the disk start is written as 65535, and its real value
                        // goes into the extra field.
                        if (zip64 != 0) {
                            RawIO.shortToBytes(shortBytes, 65535)
                            stream.write(shortBytes, 0, 2)
                        } else {
                            rawIO.writeShort(stream, header.diskNumberStart)
                        }
                        // Internal attributes are written as two zero bytes for every entry.
                        stream.write(internalAttributes)
                        stream.write(header.externalAttributes)
                        stream.write(offsetBytes)
                        if (nameBytes.size > 0) {
                            stream.write(nameBytes)
                        }
                        // The ZIP64 field follows the name: id, size 28, then uncompressed size,
                        // compressed size and local header offset as 8-byte values, and disk start
                        // as 4 bytes (8+8+8+4 = 28).
                        if (zip64 != 0) {
                            model.zip64Format = true
                            rawIO.writeShort(stream, HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.value.toInt())
                            rawIO.writeShort(stream, 28)
                            rawIO.writeLong(stream, header.uncompressedSize)
                            rawIO.writeLong(stream, header.compressedSize)
                            rawIO.writeLong(stream, header.localHeaderOffset)
                            rawIO.writeInt(stream, header.diskNumberStart)
                        }
                        val aesRecord = header.aesExtraField
                        if (aesRecord != null) {
                            rawIO.writeShort(stream, (aesRecord.signature as HeaderSignature).value.toInt())
                            rawIO.writeShort(stream, aesRecord.dataSize)
                            rawIO.writeShort(stream, aesRecord.aesVersion.versionNumber)
                            stream.write(aesRecord.vendorId.toByteArray(ZipCharsets.UTF8))
                            stream.write(byteArrayOf(aesRecord.keyStrength.rawCode.toByte()))
                            rawIO.writeShort(stream, aesRecord.compressionMethod.code)
                        }
                        // The remaining extra records follow the AES record, then the comment,
                        // which matches the lengths declared earlier in the entry.
                        writeExtraFields(header, stream)
                        if (commentBytes.size > 0) {
                            stream.write(commentBytes)
                        }
                    } catch (e: Exception) {
                        throw ZipException(e)
                    }
                }
            }
        }
    }

    /**
     * After forwarding to primary, it queues an EndOfStreamTask for the program in holder on the
     * executor in secondary.
     */
    @Synchronized
    override fun onCurrentOutputStreamEnded() {
        (primary as x).q()
        val executor = secondary as FrameTaskExecutor
        val nextProgram = holder as FrameShaderProgram
        executor.submit(EndOfStreamTask(nextProgram, 0), true)
    }

    /**
     * Delegates to the l_2 in holder and keeps codec.c() in primary.
     */
    override fun r(format: androidx.media3.common.r_2, logSessionId: LogSessionId?): r_2 {
        val codec = (holder as l_2).r(format, logSessionId)
        primary = codec.c()
        return codec
    }

    /**
     * Writes each record except AES and ZIP64 as a 2-byte id, a 2-byte size and its data. A record
     * with a positive size and null data writes only its 4-byte header.
     */
    fun writeExtraFields(header: EntryHeader, stream: ByteArrayOutputStream) {
        val rawIO = primary as RawIO
        val records = header.extraFields
        if (records != null && records.size != 0) {
            for (record in header.extraFields as List<ExtraField>) {
                if (record.headerId != HeaderSignature.AES_EXTRA_DATA_RECORD.value
                        && record.headerId != HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.value) {
                    rawIO.writeShort(stream, record.headerId.toInt())
                    rawIO.writeShort(stream, record.dataSize)
                    if (record.dataSize > 0) {
                        val data = record.data
                        if (data != null) {
                            stream.write(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues a ReleaseFrameTask for the texture on the executor in secondary instead of acting on
     * it on the calling thread.
     */
    override fun onInputFrameProcessed(texture: androidx.media3.common.t_2) {
        (secondary as FrameTaskExecutor).submit(ReleaseFrameTask(this, 0, texture), true)
    }

    /**
     * Unregisters the callback that the kind 19 constructor registered and stored in secondary.
     */
    override fun shutdown() {
        (holder as ConnectivityManager).unregisterNetworkCallback(secondary as coil.network.f_2)
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    /**
     * Writes the finished header block. On a split counting stream it first makes sure the block
     * fits in the current part, and null bytes throw.
     */
    fun writeZipHeaderBytes(model: ZipArchiveModel, stream: OutputStream, bytes: ByteArray?) {
        if (bytes == null) {
            throw ZipException("invalid buff to write as zip headers")
        }
        if (stream is CountingZipOutputStream) {
            val length = bytes.size
            if (stream.isSplitZipFile()) {
                val splitStream = stream.splitOutputStream
                if (length < 0) {
                    throw ZipException("negative buffersize for checkBufferSizeAndStartNextSplitFile")
                }
                val splitLength = splitStream.splitLength
                // A new part starts only when the split length is at least 65536 and the bytes
                // would overrun the current part. For example, with a split length of 65536, 65000
                // bytes already written and 1000 to write, 66000 exceeds it.
                if (splitLength >= 65536L && splitStream.bytesWrittenForThisPart + length > splitLength) {
                    try {
                        splitStream.startNextSplitFile()
                        splitStream.bytesWrittenForThisPart = 0L
                    } catch (e: IOException) {
                        throw ZipException(e)
                    }
                    // finalizeZipFile then rebuilds every header so disk numbers and offsets refer
                    // to the new part, and this call's bytes are not written.
                    finalizeZipFile(model, stream)
                    return
                }
            }
        }
        stream.write(bytes)
    }

    /**
     * Formats by kind; kinds without a branch use Any.toString.
     */
    override fun toString(): String {
        val currentKind = kind
        var separator = ""
        when (currentKind) {
            // Kind 15 lists the URI from holder, the action from primary and the MIME type from
            // secondary, skipping nulls. With only an action set, the result is
            // NavDeepLinkRequest{ action=VIEW }.
            15 -> {
                val mimeType = secondary as String?
                val action = primary as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = holder as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            // Kind 17 adds the hidden list size to primary's text, for example ", hidden list:2".
            17 -> return (primary as b2_2).toString() + ", hidden list:" + (secondary as ArrayList<*>).size
            // Kinds 22 and 24 print the name in holder and then the nodes after the sentinel, as
            // name=value or the bare value when the name is null, separated by commas; for example
            // Point{x=1, 2}.
            22 -> {
                val builder = StringBuilder(32)
                builder.append(holder as String?)
                builder.append('{')
                var entry = (primary as MultiPurposeHolder).secondary as MultiPurposeHolder?
                while (entry != null) {
                    val value = entry.primary
                    builder.append(separator)
                    val name = entry.holder as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // Array values are wrapped in a one-element array so deepToString formats any
                    // array type, and then the outer brackets are cut. For example, an IntArray of
                    // 1 and 2 gives [[1, 2]], then [1, 2].
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.secondary as MultiPurposeHolder?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            // Same format as kind 22; the two differ only in the sentinel's kind set by the String
            // constructor.
            24 -> {
                val builder = StringBuilder(32)
                builder.append(holder as String?)
                builder.append('{')
                var entry = (primary as MultiPurposeHolder).secondary as MultiPurposeHolder?
                while (entry != null) {
                    val value = entry.primary
                    builder.append(separator)
                    val name = entry.holder as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.secondary as MultiPurposeHolder?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Appends a kind 21 node carrying the value in primary and the name in holder after the tail
     * in secondary, and makes it the new tail, so toString prints entries in the order added.
     */
    fun addHolder(value: Any?, name: String?) {
        val entry = MultiPurposeHolder(21, false)
        (secondary as MultiPurposeHolder).secondary = entry
        secondary = entry
        entry.primary = value
        entry.holder = name
    }

    /**
     * Builds the hit path for pointerId under the root in primary. Existing children are reused
     * while they match the nodes in order, and new f_2 nodes are created from the first mismatch
     * on. Each node on the path gets pointerId through c.b and is appended to that pointer's z_2
     * list in secondary.
     */
    fun buildHitPath(pointerId: Long, nodes: List<*>, prunePointerIds: Boolean) {
        val root = primary as androidx.compose.foundation.lazy.layout.k_2
        val hitPointers = secondary as v
        // The structure in secondary is emptied first: e becomes 0, q_2.x runs on the metadata,
        // and byte d of the metadata is set to 255. For example, d = 7 writes byte 7 of word 0 (7
        // shr 3 = 0, shift (7 and 7) shl 3 = 56). When a still refers to the shared i0_2.a array,
        // this step is skipped, so this method never writes into it.
        hitPointers.e = 0
        val metadata = hitPointers.a
        if (metadata !== i0_2.a) {
            q_2.x(metadata)
            val cleared = hitPointers.a
            val capacity = hitPointers.d
            val slot = capacity shr 3
            val word = cleared[slot]
            val sentinel = 255L shl ((capacity and 7) shl 3)
            cleared[slot] = (sentinel.inv() and word) or sentinel
        }
        val values = hitPointers.c
        q_2.v(0, hitPointers.d, null, values)
        // Values are nulled over the first d slots, and f is recomputed from d and the zero count
        // in e.
        hitPointers.f = i0_2.c(hitPointers.d) - hitPointers.e
        val size = nodes.size
        var parent: androidx.compose.foundation.lazy.layout.k_2 = root
        var merging = 1
        for (index in 0 until size) {
            val modifierNode = nodes[index] as androidx.compose.ui.p
            var child: androidx.compose.ui.input.pointer.f_2? = null
            // merging stays 1 while each node is found among the current parent's children by
            // comparing the child's b with it. The first node not found sets merging to 0, and
            // every later node gets a new child without searching.
            if (merging != 0) {
                val children = parent.a
                val childCount = children.c
                var found: Any? = null
                if (childCount > 0) {
                    val content = children.a
                    var position = 0
                    do {
                        val candidate = content[position]
                        if ((candidate as androidx.compose.ui.input.pointer.f_2).b == modifierNode) {
                            found = candidate
                            break
                        }
                        position++
                    } while (position < childCount)
                }
                child = found as androidx.compose.ui.input.pointer.f_2?
                if (child != null) {
                    // A reused child gets h set to true and is recorded for this pointer. A new
                    // child is recorded the same way and also appended to its parent's list, but
                    // its h is not touched here.
                    child.h = true
                    child.c.b(pointerId)
                    var pointers = hitPointers.b(pointerId)
                    if (pointers == null) {
                        val created = z_2()
                        pointers = created
                        hitPointers.d(pointerId, created)
                    }
                    (pointers as z_2).a(child)
                } else {
                    merging = 0
                }
            }
            if (child == null) {
                child = androidx.compose.ui.input.pointer.f_2(modifierNode)
                child.c.b(pointerId)
                var pointers = hitPointers.b(pointerId)
                if (pointers == null) {
                    val created = z_2()
                    pointers = created
                    hitPointers.d(pointerId, created)
                }
                (pointers as z_2).a(child)
                parent.a.b(child)
            }
            // The matched or new child becomes the parent for the next node, so the path goes one
            // level deeper per list element.
            parent = child
        }
        // With prunePointerIds, each visited entry's key and z_2 list are passed to g on every
        // top-level child of root.
        if (prunePointerIds) {
            val keys = hitPointers.b
            val entries = hitPointers.c
            val groups = hitPointers.a
            val lastGroup = groups.size - 2
            if (lastGroup >= 0) {
                var group = 0
                // Walk the open-addressing metadata eight slots at a time, visiting only occupied slots.
                while (true) {
                    var word = groups[group]
                    // A group whose word fails this mask test is skipped whole, without
                    // slot-by-slot checks.
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        // slotsInGroup is 8 for groups before lastGroup and 7 for lastGroup
                        // itself. With lastGroup 2, group 0 gives (-2).inv() = 1, ushr 31 is 0;
                        // group 2 gives (0).inv() = -1, ushr 31 is 1.
                        val slotsInGroup = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotsInGroup) {
                            // A slot is visited when its low byte is below 128, and shifting the
                            // word right by 8 brings down the next slot's byte.
                            if ((word and 0xffL) < 128L) {
                                val entryIndex = (group shl 3) + slot
                                val key = keys[entryIndex]
                                val pointers = entries[entryIndex] as z_2
                                val children = root.a
                                val childCount = children.c
                                if (childCount > 0) {
                                    val content = children.a
                                    var position = 0
                                    do {
                                        (content[position] as androidx.compose.ui.input.pointer.f_2).g(key, pointers)
                                        position++
                                    } while (position < childCount)
                                }
                            }
                            word = word shr 8
                        }
                        // A group of fewer than 8 slots is the last one, so the walk ends after
                        // it.
                        if (slotsInGroup != 8) {
                            return
                        }
                    }
                    if (group == lastGroup) {
                        return
                    }
                    group++
                }
            }
        }
    }

    /**
     * A negative index appends at the end, and any other index is mapped through getOffset. L on
     * primary gets the offset and the hidden flag before the view is added, and hidden views enter
     * the hidden list first.
     */
    fun addView(child: View, index: Int, hidden: Boolean) {
        val parent: ViewGroup = (holder as a0_2).a
        val offset: Int
        if (index < 0) {
            offset = parent.childCount
        } else {
            offset = getOffset(index)
        }
        (primary as b2_2).L(offset, hidden)
        if (hidden) {
            hideViewInternal(child)
        }
        parent.addView(child, offset)
        RecyclerView.H(child)
    }

    /**
     * Mirrors addView but reattaches a detached child. It throws unless the child's holder has j()
     * or o() true, and before attaching it clears bit 0x100 of the holder's j field, the 256 that
     * detachViewFromParent set.
     */
    fun attachViewToParent(child: View, index: Int, params: ViewGroup.LayoutParams?, hidden: Boolean) {
        val recyclerView = (holder as a0_2).a
        val offset: Int
        if (index < 0) {
            offset = recyclerView.childCount
        } else {
            offset = getOffset(index)
        }
        (primary as b2_2).L(offset, hidden)
        if (hidden) {
            hideViewInternal(child)
        }
        val viewHolder = RecyclerView.H(child)
        if (viewHolder != null) {
            if (!viewHolder.j() && !viewHolder.o()) {
                throw IllegalArgumentException("Called attach on a child which is not detached: " + viewHolder + recyclerView.x())
            }
            viewHolder.j = viewHolder.j and 0x100.inv()
        }
        RecyclerView.a(recyclerView, child, offset, params)
    }

    /**
     * Stores one value in holder and leaves primary and secondary null.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        holder = value
    }

    /**
     * Fills all three slots from the arguments; kind 15's toString and the content source getters
     * read them back.
     */
    constructor(value: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        holder = value
        primary = second
        secondary = third
    }

    /**
     * Starts a named-value list. primary and secondary both point to one sentinel node, kind 23
     * for kind 24 and kind 21 otherwise, and holder keeps the name. addHolder appends after
     * secondary and toString starts after primary, so the sentinel is never printed.
     */
    constructor(className: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                val head = MultiPurposeHolder(23, false)
                primary = head
                secondary = head
                holder = className
            }
            else -> {
                val head = MultiPurposeHolder(21, false)
                primary = head
                secondary = head
                holder = className
            }
        }
    }

    /**
     * Keeps the loader in holder and the callbacks in primary, and picks the checker for secondary
     * by SDK level. Levels 26 and 27 get n_2 and 28 up get m_2(true), as long as b_2.a is false;
     * below 26, or with b_2.a true, it is m_2(false).
     */
    constructor(imageLoader: coil.g_2, systemCallbacks: o_2) {
        kind = 20
        holder = imageLoader
        primary = systemCallbacks
        val sdkInt = Build.VERSION.SDK_INT
        val service: Any = if (sdkInt >= 26 && !coil.util.b_2.a) {
            if (sdkInt != 26 && sdkInt != 27) coil.util.m_2(true) else coil.util.n_2()
        } else {
            coil.util.m_2(false)
        }
        secondary = service
    }

    /**
     * Allocates a direct native-order buffer of bufferSizeKb × 1024 bytes, so 64 gives 65536. It
     * flips the buffer at once so it starts with nothing remaining, and the counter in secondary
     * starts at 0.
     */
    constructor(settings: BufferSettings) {
        kind = 14
        holder = settings
        val buffer = ByteBuffer.allocateDirect(settings.bufferSizeKb * 1024).order(ByteOrder.nativeOrder())
        primary = buffer
        (buffer as Buffer).flip()
        secondary = AtomicLong()
    }

    /**
     * Keeps an unmodifiable copy of the list, so later changes to the argument do not reach
     * holder. It stores each cue's start and end at 2i and 2i+1 in primary and a sorted copy of
     * those times in secondary for the event-time methods.
     */
    constructor(cueInfos: ArrayList<*>) {
        kind = 28
        holder = Collections.unmodifiableList(ArrayList<Any?>(cueInfos))
        primary = LongArray(cueInfos.size * 2)
        for (index in 0 until cueInfos.size) {
            val cueInfo = cueInfos[index] as TimedCue
            val timeIndex = index * 2
            val times = primary as LongArray
            times[timeIndex] = cueInfo.startTimeUs
            times[timeIndex + 1] = cueInfo.endTimeUs
        }
        val times = primary as LongArray
        val sorted = Arrays.copyOf(times, times.size)
        secondary = sorted
        Arrays.sort(sorted)
    }

    /**
     * Keeps the coordinates in holder and a root k_2(1) in primary. The structure in secondary
     * starts from the shared empty arrays and is then sized through c(i0_2.f(10)).
     */
    constructor(layoutCoordinates: p) {
        kind = 7
        holder = layoutCoordinates
        primary = androidx.compose.foundation.lazy.layout.k_2(1)
        val hitPointers = v()
        hitPointers.a = i0_2.a
        hitPointers.b = androidx.collection.n_2.a
        hitPointers.c = EmptyArrays.OBJECTS
        hitPointers.c(i0_2.f(10))
        secondary = hitPointers
    }

    /**
     * Keeps the callback in holder, the b2_2 that getOffset reads in primary, and an empty hidden
     * view list in secondary.
     */
    constructor(callback: a0_2) {
        kind = 17
        holder = callback
        primary = b2_2(1)
        secondary = ArrayList<Any?>()
    }

    /**
     * Passes program !== nextProgram to n_2.e with a self-loop message. It then keeps the program
     * in holder, an x built from the context, next program and executor in primary, and the
     * executor in secondary.
     */
    constructor(context: androidx.appcompat.app.z_2, program: FrameShaderProgram, nextProgram: FrameShaderProgram, executor: FrameTaskExecutor) {
        kind = 26
        com.google.common.base.n_2.e(program, "Creating a self loop in the chain: %s", program !== nextProgram)
        holder = program
        primary = x(context, nextProgram, executor)
        secondary = executor
    }

    /**
     * Kind 1 sets up ZIP writing with a RawIO, an 8-byte array in secondary and a 4-byte array in
     * holder. Kind 5 sets up the thread-value table and its lock, kind 9 three weak maps, and kind
     * 16 all three load states as x.c. Any other kind gets a RawIO and a 4-byte secondary, the
     * buffer readEndRecord reads the directory offset into.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                primary = RawIO(1)
                secondary = ByteArray(8)
                holder = ByteArray(4)
            }
            5 -> {
                holder = AtomicReference<Any?>(androidx.compose.runtime.internal.b_2.b)
                primary = Any()
            }
            9 -> {
                holder = WeakHashMap<Any?, Any?>()
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
            }
            16 -> {
                val notLoading = androidx.paging.x.c
                holder = notLoading
                primary = notLoading
                secondary = notLoading
            }
            else -> {
                primary = RawIO(1)
                secondary = ByteArray(4)
            }
        }
    }

    /**
     * Pairs a TypedArray with its context; obtain builds it this way, and recycle releases the
     * array.
     */
    constructor(context: Context, array: TypedArray) {
        kind = 3
        holder = context
        primary = array
    }

    /**
     * Keeps the context in holder and the location manager in primary, with a new x0_2 in
     * secondary.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 2
        secondary = androidx.appcompat.app.x0_2()
        holder = context
        primary = locationManager
    }

    /**
     * Registers a callback built around this instance for networks with capability 12 as soon as
     * it is constructed; shutdown unregisters that same callback from secondary.
     */
    constructor(manager: ConnectivityManager, systemCallbacks: o_2) {
        kind = 19
        holder = manager
        primary = systemCallbacks
        val callback = coil.network.f_2(this)
        secondary = callback
        manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * Keeps an empty list in holder, the reusable WidgetMeasure in primary, and the container that
     * layoutWithSize lays out in secondary.
     */
    constructor(container: LayoutContainer) {
        kind = 29
        holder = ArrayList<Any?>()
        primary = WidgetMeasure()
        secondary = container
    }

    /**
     * Captures the resolver's current a in secondary, which isStale compares by identity, and
     * links to the parent through primary.
     */
    constructor(resolver: s_2, parent: MultiPurposeHolder) {
        kind = 8
        holder = resolver
        primary = parent
        secondary = (resolver as androidx.compose.ui.text.font.r_2).a
    }

    /**
     * Keeps the context for loading shaders and the matrices that drawOverlays reuses; the program
     * slot secondary stays null until the first draw.
     */
    constructor(context: Context) {
        kind = 27
        holder = context
        primary = OverlayMatrices()
    }

    /**
     * Keeps the load control in secondary, the key map that release reads in holder, and a player
     * key in primary.
     */
    constructor(loadControl: androidx.media3.exoplayer.h, playerKey: PlayerKey) {
        kind = 10
        secondary = loadControl
        holder = HashMap<Any?, Any?>()
        primary = playerKey
    }

    /**
     * Holds the context only through a weak reference. It registers an h0_2 listener for device id
     * changes, delivered through an i0_2 around a handler that the player's clock creates on the
     * player's looper.
     */
    constructor(player: j0_2, context: Context) {
        kind = 11
        secondary = player
        holder = WeakReference(context)
        val listener = androidx.media3.exoplayer.h0_2(this)
        primary = listener
        val clock = player.w_2
        val looper = player.u
        val handler = (clock as DefaultClock).createHandler(looper, null)
        context.registerDeviceIdChangeListener(androidx.media3.exoplayer.i0_2(handler, 0), listener)
    }

    companion object {
        @JvmField
        var instance: MultiPurposeHolder? = null

        /**
         * A NullRequestDataException takes defaults.l when that is set, and otherwise f_2.b with
         * request.D, request.C and defaults.k; any other throwable goes straight to f_2.b. The
         * drawable, request and throwable are wrapped in coil.request.e_2.
         */
        @JvmStatic
        fun errorResult(request: j_2, throwable: Throwable): coil.request.e_2 {
            var drawable: Drawable?
            if (throwable is NullRequestDataException) {
                val defaults = request.F
                drawable = defaults.l
                if (drawable == null) {
                    drawable = f_2.b(request, request.D, request.C, defaults.k)
                }
            } else {
                drawable = f_2.b(request, request.D, request.C, request.F.k)
            }
            return coil.request.e_2(drawable, request, throwable)
        }

        /**
         * Configs for which d_2.e is false are always allowed. Otherwise the result is true only
         * when request.m is set and the target is not a ViewBoundTarget, or its view is detached
         * or hardware accelerated. An attached view without hardware acceleration gives false.
         */
        @JvmStatic
        fun isHardwareAllowed(request: j_2, config: Bitmap.Config): Boolean {
            if (coil.util.d_2.e(config)) {
                if (request.m) {
                    val target = request.c
                    if (target !is ViewBoundTarget) {
                        return true
                    }
                    val view = target.targetView
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * Obtains the styled attributes with no default style resource and wraps them as kind 3;
         * the caller must call recycle when done.
         */
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): MultiPurposeHolder {
            return MultiPurposeHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }

        /**
         * A SplitAwareOutput sets the end record's directory offset to the stream's file pointer
         * and takes its split counter as the disk index. Other streams keep the model's offset and
         * use disk 0. For ZIP64 the record and locator are created if missing, the offset is
         * copied into the record, and the locator gets the index and the index plus one.
         */
        @JvmStatic
        fun updateCentralDirectoryStart(model: ZipArchiveModel, stream: OutputStream) {
            val splitIndex: Int
            if (stream is SplitAwareOutput) {
                val endRecord = model.endRecord
                endRecord.centralDirectoryOffset = stream.getFilePointer()
                splitIndex = stream.getCurrentSplitFileCounter()
            } else {
                splitIndex = 0
            }
            if (model.zip64Format) {
                if (model.zip64EndRecord == null) {
                    model.zip64EndRecord = Zip64EndRecord()
                }
                if (model.zip64Locator == null) {
                    model.zip64Locator = Zip64Locator()
                }
                model.zip64EndRecord.centralDirectoryOffset = model.endRecord.centralDirectoryOffset
                val locator = model.zip64Locator
                locator.zip64RecordDisk = splitIndex
                locator.totalDisks = splitIndex + 1
            }
            val endRecord = model.endRecord
            endRecord.diskNumber = splitIndex
            endRecord.centralDirectoryDisk = splitIndex
        }

        /**
         * Takes the first extra record with the AES id, and its data must be exactly 7 bytes or a
         * ZipException is thrown. The bytes hold the version at 0, a 2-byte vendor id at 2, the
         * key strength at 4 and the compression method at 5. Only a found record sets
         * aesExtraField and the AES method; null records are skipped.
         */
        @JvmStatic
        fun readAesExtraField(header: BaseEntryHeader, rawIO: RawIO) {
            val records = header.extraFields
            if (records != null && records.size > 0) {
                val candidates = header.extraFields
                var aesRecord: AesExtraField? = null
                if (candidates != null) {
                    for (record in candidates as List<ExtraField?>) {
                        if (record == null) {
                            continue
                        }
                        val headerId = record.headerId
                        val signature = HeaderSignature.AES_EXTRA_DATA_RECORD
                        if (headerId == signature.value) {
                            val data = record.data
                            if (data == null || data.size != 7) {
                                throw ZipException("corrupt AES extra data records")
                            }
                            val parsed = AesExtraField()
                            parsed.signature = HeaderSignature.AES_EXTRA_DATA_RECORD
                            parsed.dataSize = 7
                            parsed.aesVersion = AesVersion.TWO
                            parsed.vendorId = "AE"
                            parsed.keyStrength = AesKeyStrength.KEY_STRENGTH_256
                            parsed.compressionMethod = CompressionMethod.DEFLATE
                            parsed.signature = signature
                            parsed.dataSize = record.dataSize
                            val bytes = record.data
                            parsed.aesVersion = AesVersion.getFromVersionNumber(RawIO.readShort(bytes, 0))
                            val vendor = ByteArray(2)
                            System.arraycopy(bytes, 2, vendor, 0, 2)
                            parsed.vendorId = String(vendor)
                            parsed.keyStrength = AesKeyStrength.getAesKeyStrengthFromRawCode(bytes[4].toInt() and 0xff)
                            parsed.compressionMethod = CompressionMethod.getCompressionMethodFromCode(RawIO.readShort(bytes, 5))
                            aesRecord = parsed
                            break
                        }
                    }
                }
                if (aesRecord != null) {
                    header.aesExtraField = aesRecord
                    header.encryptionMethod = EncryptionMethod.AES
                }
            }
        }

        /**
         * Only the first ZIP64 record is used. It holds values only for fields saturated in the
         * entry, packed as uncompressed size, compressed size and offset (8 bytes each) and then
         * disk start (4 bytes). For example, if only compressedSize and the offset equal
         * 4294967295, they are read at 0 and 8. Unread fields stay -1, and a size-0 record or no
         * record gives null.
         */
        @JvmStatic
        fun readZip64Info(records: List<ExtraField?>, rawIO: RawIO, uncompressedSize: Long, compressedSize: Long,
                          localHeaderOffset: Long, diskNumberStart: Int): Zip64Info? {
            for (record in records) {
                if (record == null || HeaderSignature.ZIP64_EXTRA_FIELD_SIGNATURE.value != record.headerId) {
                    continue
                }
                val info = Zip64Info()
                info.compressedSize = -1L
                info.uncompressedSize = -1L
                info.localHeaderOffset = -1L
                info.diskNumberStart = -1
                val data = record.data
                val dataSize = record.dataSize
                if (dataSize > 0) {
                    var position = 0
                    if (dataSize > 0 && uncompressedSize == 4294967295L) {
                        info.uncompressedSize = rawIO.readLong(data, 0)
                        position = 8
                    }
                    if (position < record.dataSize && compressedSize == 4294967295L) {
                        info.compressedSize = rawIO.readLong(data, position)
                        position += 8
                    }
                    if (position < record.dataSize && localHeaderOffset == 4294967295L) {
                        info.localHeaderOffset = rawIO.readLong(data, position)
                        position += 8
                    }
                    if (position < record.dataSize && diskNumberStart == 65535) {
                        info.diskNumberStart = RawIO.readInt(data, position)
                    }
                    return info
                }
                break
            }
            return null
        }

        /**
         * Split archives seek inside their active part file, so the position counts from the start
         * of that part.
         */
        @JvmStatic
        fun seekInZip(file: RandomAccessFile, position: Long) {
            if (file is SplitRandomAccessFile) {
                file.activeFile.seek(position)
                return
            }
            file.seek(position)
        }

        /**
         * Entry counts above 65535 are written as 65535, and an offset above 4294967295 as
         * 0xFFFFFFFF, with the real values kept for the ZIP64 record. On split archives the
         * per-disk count includes only headers starting on the end record's disk. The comment is
         * written as UTF-8 behind its length, or a zero length when it is empty.
         */
        @JvmStatic
        fun writeEndRecord(model: ZipArchiveModel, centralDirectorySize: Int, centralDirectoryOffset: Long,
                           stream: ByteArrayOutputStream, rawIO: RawIO) {
            val longBytes = ByteArray(8)
            rawIO.writeInt(stream, HeaderSignature.END_OF_CENTRAL_DIRECTORY.value.toInt())
            rawIO.writeShort(stream, model.endRecord.diskNumber)
            rawIO.writeShort(stream, model.endRecord.centralDirectoryDisk)
            val totalEntries = model.centralDirectory.a.size.toLong()
            val entriesOnDisk: Long
            if (model.splitArchive) {
                val headers = model.centralDirectory.a
                entriesOnDisk = countEntriesOnDisk(model.endRecord.diskNumber, headers)
            } else {
                entriesOnDisk = totalEntries
            }
            rawIO.writeShort(stream, (if (entriesOnDisk > 65535L) 65535L else entriesOnDisk).toInt())
            rawIO.writeShort(stream, (if (totalEntries > 65535L) 65535L else totalEntries).toInt())
            rawIO.writeInt(stream, centralDirectorySize)
            if (centralDirectoryOffset > 4294967295L) {
                RawIO.longToBytes(4294967295L, longBytes)
                stream.write(longBytes, 0, 4)
            } else {
                RawIO.longToBytes(centralDirectoryOffset, longBytes)
                stream.write(longBytes, 0, 4)
            }
            val comment = model.endRecord.comment
            if (ZipHelpers.isNotEmpty(comment)) {
                val bytes = comment.toByteArray(ZipCharsets.UTF8)
                rawIO.writeShort(stream, bytes.size)
                stream.write(bytes)
                return
            }
            rawIO.writeShort(stream, 0)
        }

        /**
         * Writes the fields in the order readAllHeaders reads them back, 4+8+2+2+4+4+8+8+8+8 = 56
         * bytes in total.
         */
        @JvmStatic
        fun writeZip64EndRecord(record: Zip64EndRecord, stream: ByteArrayOutputStream, rawIO: RawIO) {
            rawIO.writeInt(stream, (record.signature as HeaderSignature).value.toInt())
            rawIO.writeLong(stream, record.recordSize)
            rawIO.writeShort(stream, record.versionMadeBy)
            rawIO.writeShort(stream, record.versionNeeded)
            rawIO.writeInt(stream, record.diskNumber)
            rawIO.writeInt(stream, record.centralDirectoryDisk)
            rawIO.writeLong(stream, record.entriesOnDisk)
            rawIO.writeLong(stream, record.totalEntries)
            rawIO.writeLong(stream, record.centralDirectorySize)
            rawIO.writeLong(stream, record.centralDirectoryOffset)
        }

        /**
         * Works out whether any network is online, using isOnline for the network that changed and
         * capability 12 for the others, and stops at the first online one. If the o_2 in primary
         * still holds a non-null g_2 in b, its d gets the result; otherwise a() is called on it.
         */
        @JvmStatic
        fun onConnectivityChange(observer: MultiPurposeHolder, network: Network, isOnline: Boolean) {
            val allNetworks = (observer.holder as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in allNetworks) {
                val online: Boolean
                if (candidate == network) {
                    online = isOnline
                } else {
                    val capabilities = (observer.holder as ConnectivityManager).getNetworkCapabilities(candidate)
                    online = capabilities != null && capabilities.hasCapability(12)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = observer.primary as o_2
            val result: Unit?
            if ((callbacks.b.get() as coil.g_2?) != null) {
                callbacks.d = anyOnline
                result = Unit
            } else {
                result = null
            }
            if (result == null) {
                callbacks.a()
            }
        }

        /**
         * Versions are copied from the first central directory header only when one exists.
         * recordSize 44 is the 56-byte record minus its 12 bytes of signature and size field, the
         * same 44 that readAllHeaders subtracts to find extensible data.
         */
        @JvmStatic
        fun buildZip64EndRecord(model: ZipArchiveModel, centralDirectorySize: Int, centralDirectoryOffset: Long): Zip64EndRecord {
            val record = Zip64EndRecord()
            record.signature = HeaderSignature.ZIP64_END_CENTRAL_DIRECTORY_RECORD
            record.recordSize = 44L
            val centralDirectory = model.centralDirectory
            if (centralDirectory != null) {
                val headers = centralDirectory.a
                if (headers != null && headers.size > 0) {
                    val first = model.centralDirectory.a[0] as EntryHeader
                    record.versionMadeBy = first.versionMadeBy
                    record.versionNeeded = first.versionNeeded
                }
            }
            val endRecord = model.endRecord
            record.diskNumber = endRecord.diskNumber
            record.centralDirectoryDisk = endRecord.centralDirectoryDisk
            val totalEntries = model.centralDirectory.a.size.toLong()
            val entriesOnDisk: Long
            if (model.splitArchive) {
                val headers = model.centralDirectory.a
                entriesOnDisk = countEntriesOnDisk(model.endRecord.diskNumber, headers)
            } else {
                entriesOnDisk = totalEntries
            }
            record.entriesOnDisk = entriesOnDisk
            record.totalEntries = totalEntries
            record.centralDirectorySize = centralDirectorySize.toLong()
            record.centralDirectoryOffset = centralDirectoryOffset
            return record
        }

        /**
         * Counts the headers whose diskNumberStart equals diskNumber; a null list throws and an
         * empty one gives 0.
         */
        @JvmStatic
        fun countEntriesOnDisk(diskNumber: Int, headers: ArrayList<*>?): Long {
            if (headers == null) {
                throw ZipException("file headers are null, cannot calculate number of entries on this disk")
            }
            var count = 0
            for (header in headers) {
                if ((header as EntryHeader).diskNumberStart == diskNumber) {
                    count++
                }
            }
            return count.toLong()
        }
    }
}
