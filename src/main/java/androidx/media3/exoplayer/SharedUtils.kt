/*
 * Top-level helpers covering several unrelated jobs: joining strings into fresh or caller-supplied
 * StringBuilders, sometimes logging the result; releasing a resource chosen by its runtime type;
 * picking an SLF4J fluent event builder only when its level is enabled; turning an
 * android.graphics.Matrix into a 4x4 OpenGL matrix; sizing an image request from a view's layout
 * params; and draw helpers that swap in default arguments selected by mask bits before forwarding
 * to a draw call. The file holds no top-level state. The only links between functions are these:
 * resolveSize calls sizeConstraint once per axis, and three path and line helpers call diffOffset.
 * Helpers that take a StringBuilder append to it in place, so the caller's builder keeps both its
 * earlier text and the new text.
 */
package androidx.media3.exoplayer

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.graphics.Matrix
import android.graphics.Paint
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.EditText
import app.util.composerString
import com.arialyy.aria.util.ALog
import com.tortaza.easybangumi4.plugin.source.utils.network.web.IWebProxy
import com.tortaza.easybangumi4.utils.GsonExtensionsKt
import com.tortaza.easybangumi4.utils.MoshiInjectLazy
import com.tortaza.inject.api.InjectScope
import com.microsoft.identity.common.java.logging.Logger
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import org.slf4j.event.Level

/**
 * The three calls run on the same scope in this order, p, then U, then L, and the value L returns
 * is passed back unchanged.
 */
public fun readCachedValue(key: Int, scope: androidx.compose.runtime.m_2, useMarker: Boolean): Any? {
    scope.p(useMarker)
    scope.U(key)
    return scope.L()
}

/**
 * composer1 and composer3 may be different objects; the string is looked up through composer3
 * between the U and p calls made on composer1.
 */
public fun stringFromResource(
    composer1: androidx.compose.runtime.m_2,
    keyArg: Int,
    stringId: Int,
    composer3: androidx.compose.runtime.m_2,
    flag: Boolean,
): String {
    composer1.U(keyArg)
    val result = composerString(composer3, stringId)
    composer1.p(flag)
    return result
}

public fun joinTwo(prefix: String, suffix: String): String = prefix + suffix

public fun joinThree(first: String, second: String, third: String): String =
    first + second + third

/**
 * The builder is not cleared first, so any text it already held prefixes both the logged string
 * and the returned string.
 */
public fun appendAndLogVerbose(first: String, second: String, tag: String, builder: StringBuilder): String {
    builder.append(first)
    builder.append(second)
    val text: String = builder.toString()
    Logger.verbose(text, tag)
    return text
}

/**
 * The returned string is the whole builder, earlier text included; for example a builder holding
 * "x" plus "a", "b", "c", "," yields "xabc,".
 */
public fun appendAll(
    target: StringBuilder,
    prefix: String,
    middle: String,
    suffix: String,
    separator: String,
): String {
    target.append(prefix)
    target.append(middle)
    target.append(suffix)
    target.append(separator)
    return target.toString()
}

/**
 * The object returned by getOrCreateKotlinClass is appended through its string form.
 */
public fun appendKotlinClass(ref: kotlin.jvm.internal.k_2, cls: Class<*>, builder: StringBuilder): String {
    builder.append(ref.getOrCreateKotlinClass(cls))
    return builder.toString()
}

/**
 * A builder is returned rather than a String, so callers can keep appending.
 */
public fun builderOf2(a: String, b: String): StringBuilder = StringBuilder().append(a).append(b)

public fun builderOf3(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)

public fun builderWithMarker(prefix: String, marker: SimpleTypeMarker, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(marker).append(suffix)
}

/**
 * The exception is created and returned but not thrown, so the caller must throw it after U and p
 * have run.
 */
public fun noWhenBranchException(keyArg: Int, composer: androidx.compose.runtime.m_2, flag: Boolean): NoWhenBranchMatchedException {
    composer.U(keyArg)
    composer.p(flag)
    return NoWhenBranchMatchedException()
}

/**
 * Name.identifier wraps childName as a single segment, and child returns a new FqName with it
 * appended, so "a.b" with "c" gives "a.b.c".
 */
public fun childFqName(parentName: String, fqName: FqName, childName: String): FqName {
    return fqName.child(Name.identifier(childName))
}

/**
 * The append order is prefix, suffix, number, then tail; "id=", "#", 7 and ";" give "id=#7;".
 * Nothing is returned, so the result exists only in the builder.
 */
public fun appendWithInt(number: Int, prefix: String, suffix: String, tail: String, builder: StringBuilder) {
    builder.append(prefix)
    builder.append(suffix)
    builder.append(number)
    builder.append(tail)
}

public fun dispatchEvent(event: androidx.media3.common.q_2, listener: z3.g0_2) {
    listener.d(androidx.media3.common.r_2(event))
}

/**
 * Branches are tried top to bottom and the first match wins, so on platform versions where any of
 * these classes implement AutoCloseable, close() runs instead of the type-specific call. An
 * unmatched type throws IllegalArgumentException with no message.
 */
public fun closeProxy(client: IWebProxy) {
    // Checked as Any so that final classes unrelated to IWebProxy can be tested too
    when (val target: Any = client) {
        is AutoCloseable -> target.close()
        is ExecutorService -> sd.d_2.n(target)
        is TypedArray -> target.recycle()
        is MediaMetadataRetriever -> target.release()
        is MediaDrm -> target.release()
        is DrmManagerClient -> target.release()
        is ContentProviderClient -> target.release()
        else -> throw IllegalArgumentException()
    }
}

/**
 * This applies the same type dispatch, in the same order, to any object; anything that matches
 * none of the branches throws IllegalArgumentException.
 */
public fun closeAny(client: Any) {
    when (client) {
        is AutoCloseable -> client.close()
        is ExecutorService -> sd.d_2.n(client)
        is TypedArray -> client.recycle()
        is MediaMetadataRetriever -> client.release()
        is MediaDrm -> client.release()
        is DrmManagerClient -> client.release()
        is ContentProviderClient -> client.release()
        else -> throw IllegalArgumentException()
    }
}

/**
 * label, prefix and message are joined with no separators before ALog.e receives them along with
 * tag.
 */
public fun logError(label: String, prefix: String, message: String, tag: String) {
    val logMessage = StringBuilder(label).append(prefix).append(message).toString()
    ALog.e(tag, logMessage)
}

/**
 * This behaves like appendAndLogVerbose but returns nothing; the caller reads the text back from
 * the builder.
 */
public fun appendLogVerbose(text: String, label: String, tag: String, builder: StringBuilder) {
    builder.append(text)
    builder.append(label)
    val msg = builder.toString()
    Logger.verbose(msg, tag)
}

/**
 * The StringBuilder parameter is named suffix; first, second, third and extra are appended to it
 * in that order.
 */
public fun appendFour(suffix: StringBuilder, first: String, second: String, third: String, extra: String) {
    suffix.append(first)
    suffix.append(second)
    suffix.append(third)
    suffix.append(extra)
}

public fun isNotNullNode(node: androidx.compose.ui.node.r1_2?): Boolean {
    return node != null
}

public fun concatBuilder(first: String, second: String): String {
    return StringBuilder(first).append(second).toString()
}

/**
 * suffix is appended before prefix, and the builder's full contents, including any earlier text,
 * are passed to Logger.warn.
 */
public fun appendAndLogWarn(suffix: String, prefix: String, tag: String, builder: StringBuilder) {
    builder.append(suffix)
    builder.append(prefix)
    Logger.warn(builder.toString(), tag)
}

public fun setFocusListeners(vararg fields: EditText) {
    // Returning early on an empty vararg also keeps fields[0] from throwing further down.
    if (fields.isEmpty()) {
        return
    }
    // A single listener built over the whole array is shared by every field rather than created
    // once per field.
    val listener = com.google.android.material.datepicker.i_2(fields, 0)
    for (editText in fields) {
        editText.setOnFocusChangeListener(listener)
    }
    val root: View = fields[0]
    // postDelayed takes milliseconds, so the runnable built over the first field runs about 100 ms
    // later on that view's handler.
    root.postDelayed(androidx.core.view.y_2(root, 1), 0x64L)
}

/**
 * When the level is disabled, the shared fe.b_2.a object is returned and no builder is created.
 * The errorEvent, infoEvent, traceEvent and warnEvent functions below follow the same pattern,
 * each with its own level check.
 */
public fun debugEvent(logger: ee.b_2): fe.a_2 =
    if (logger.isDebugEnabled) {
        logger.makeLoggingEventBuilder(Level.DEBUG)
    } else {
        fe.b_2.a
    }

public fun errorEvent(logger: ee.b_2): fe.a_2 =
    if (logger.isErrorEnabled) {
        logger.makeLoggingEventBuilder(Level.ERROR)
    } else {
        fe.b_2.a
    }

public fun infoEvent(logger: ee.b_2): fe.a_2 =
    if (logger.isInfoEnabled) {
        logger.makeLoggingEventBuilder(Level.INFO)
    } else {
        fe.b_2.a
    }

/**
 * This checks an arbitrary level through isEnabledForLevel instead of a fixed per-level flag.
 */
public fun levelEvent(logger: ee.b_2, level: Level): fe.a_2 =
    if (logger.isEnabledForLevel(level)) {
        logger.makeLoggingEventBuilder(level)
    } else {
        fe.b_2.a
    }

public fun traceEvent(logger: ee.b_2): fe.a_2 =
    if (logger.isTraceEnabled) {
        logger.makeLoggingEventBuilder(Level.TRACE)
    } else {
        fe.b_2.a
    }

public fun warnEvent(logger: ee.b_2): fe.a_2 =
    if (logger.isWarnEnabled) {
        logger.makeLoggingEventBuilder(Level.WARN)
    } else {
        fe.b_2.a
    }

// Expands the 3x3 graphics matrix into a transposed 4x4 OpenGL matrix
public fun toGlMatrix(transform: f3.x0_2, strokeWidth: Long): FloatArray {
    val matrix: Matrix = transform.a()
    val values = FloatArray(9)
    matrix.getValues(values)
    // The 4x4 buffer is row-major here, so index 10 is row 2, column 2, the z scale; it is set to
    // 1 so z passes through unchanged. The copy loop fills the other diagonal slots.
    val glMatrix = FloatArray(4 * 4).apply {
        set(10, 1.0f)
    }
    for (row in 0 until 3) {
        for (column in 0 until 3) {
            // Row and column 2 of the 3x3 hold translation and perspective, and they are moved to
            // index 3 so slot 2 stays free for z; values[2], the x translation, lands at
            // glMatrix[3].
            val glRow = if (row == 2) 3 else row
            val glColumn = if (column == 2) 3 else column
            glMatrix[glColumn + glRow * 4] = values[column + row * 3]
        }
    }
    val transposed = FloatArray(16)
    // OpenGL reads matrices column-major, so transposing moves that x translation from index 3 to
    // index 12.
    android.opengl.Matrix.transposeM(transposed, 0, glMatrix, 0)
    return transposed
}

public fun isLevelEnabled(logger: ee.b_2, level: Level): Boolean =
    when (level.toInt()) {
        Level.TRACE.toInt() -> logger.isTraceEnabled
        Level.DEBUG.toInt() -> logger.isDebugEnabled
        Level.INFO.toInt() -> logger.isInfoEnabled
        Level.WARN.toInt() -> logger.isWarnEnabled
        Level.ERROR.toInt() -> logger.isErrorEnabled
        else -> throw IllegalArgumentException("Level [$level] not recognized.")
    }

public fun sizeConstraint(
    layoutSize: Int,
    measuredSize: Int,
    paddingSize: Int,
): be.c_2? {
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which returns coil.size.b_2.c before padding is
    // considered.
    if (layoutSize == -2) {
        return coil.size.b_2.c
    }
    // For example, a layout width of -1 with a measured width of 300 and padding of 20 gives -21
    // here, so the measured value is tried next and yields 280. A result of 0 is not positive, so
    // it also falls through.
    val layoutConstraint = layoutSize - paddingSize
    if (layoutConstraint > 0) {
        return coil.size.a_2(layoutConstraint)
    }
    val measuredConstraint = measuredSize - paddingSize
    if (measuredConstraint > 0) {
        return coil.size.a_2(measuredConstraint)
    }
    return null
}

public fun resolveSize(request: coil.size.e_2): coil.size.f_2? {
    val view = request.b
    val layoutParams = view.layoutParams
    // Missing layout params count as -1, which equals MATCH_PARENT, so the measured size decides.
    val layoutWidth = layoutParams?.width ?: -1
    val measuredWidth = view.width
    val widthPadding = view.paddingLeft + view.paddingRight
    val widthConstraint = sizeConstraint(layoutWidth, measuredWidth, widthPadding)
    // If width cannot be resolved, this returns before any height values are read.
    if (widthConstraint == null) {
        return null
    }
    val layoutParamsHeight = view.layoutParams
    val layoutHeight = layoutParamsHeight?.height ?: -1
    val measuredHeight = view.height
    val heightPadding = view.paddingTop + view.paddingBottom
    val heightConstraint = sizeConstraint(layoutHeight, measuredHeight, heightPadding)
    if (heightConstraint == null) {
        return null
    }
    return coil.size.f_2(widthConstraint, heightConstraint)
}

/**
 * Each Long is split by the shown accessors and the two differences are repacked by zd.h.a. The
 * draw helpers below call this when mask bit 4 is set.
 */
public fun diffOffset(center: Long, radius: Long): Long {
    val left = g0.f_2.d(center) - g0.c_2.e(radius)
    val top = g0.f_2.b(center) - g0.c_2.f(radius)
    return zd.h.a(left, top)
}

public fun combineFlags(a: Int, b: Int, c: Int, d: Int): Int =
    a or b or c or 0x80 or d

// The mask bits select the default value for the corresponding argument
public fun drawArcDefaults(
    entity: h0.e_2,
    startAngle: Long,
    sweepAngle: Float,
    center: Float,
    layer: Boolean,
    size: Long,
    layerId: Long,
    scale: Float,
    path: h0.i_2?,
    shadowDepth: Int,
) {
    // For example, a mask of 0xC0 sets both bits, so alpha becomes 1.0 and the path becomes
    // h0.h.a.
    val alpha = if (0x40 and shadowDepth.toInt() != 0) 1.0f else scale
    val innerPathEffect = if ((shadowDepth and 0x80) != 0) h0.h.a else path
    entity.H(startAngle, sweepAngle, center, layer, size, layerId, alpha, innerPathEffect)
}

public fun drawCircleDefaults(
    entity: h0.e_2,
    startAngle: Long,
    sweepAngle: Float,
    center: Long,
    layerId: h0.f_2?,
    strokeWidth: Int,
) {
    // Bit 4 replaces the given center with the result of entity.T(), and bit 0x10 replaces layerId
    // with h0.h.a.
    val centerOffset = if ((4 and strokeWidth.toInt()) != 0) {
        entity.T()
    } else {
        center
    }
    val style = if ((strokeWidth and 0x10) != 0) {
        h0.h.a
    } else {
        layerId
    }
    entity.D(startAngle, sweepAngle, centerOffset, style)
}

public fun drawImageRectDefaults(
    entity: h0.e_2,
    mask: androidx.compose.ui.graphics.i0_2,
    atlas: Long,
    atlasWidth: Long,
    rotation: Float,
    pivotX: androidx.compose.ui.graphics.w?,
    alpha: Int,
    pointerMask: Int,
) {
    // The source offset is fixed at 0. Bits 16, 32 and 0x200 choose atlas, 1.0 and 1 respectively,
    // so a mask of 0x230 applies all three defaults.
    val srcOffset = 0L
    val srcSize = if ((pointerMask and 16) != 0) atlas else atlasWidth
    val formatAlpha = if ((pointerMask shr 5) and 1 != 0) 1.0f else rotation
    val filterQuality = if ((pointerMask and 0x200) != 0) 1 else alpha
    entity.N(mask, srcOffset, atlas, srcSize, formatAlpha, pivotX, filterQuality)
}

public fun preparePaintAndDraw(
    builder: androidx.compose.ui.node.e0_2,
    alpha: androidx.compose.ui.graphics.r_2?,
    color1: Long,
    color2: Long,
    colorStops: Float,
    strokeWidth: Float,
    paintFlags: Int,
) {
    // Bit 0x40 forces alpha to 1.0 instead of the strokeWidth argument.
    val alphaValue = if ((paintFlags and 0x40) != 0) 1.0f else strokeWidth

    val drawScope = builder.a
    val canvas = drawScope.a.c

    // Lazily creates the stroke paint and caches it on the draw scope
    if (drawScope.d == null) {
        drawScope.d = androidx.compose.ui.graphics.f0_2.g().apply {
            o(1)
        }
    }
    val paint = drawScope.d!!
    val nativePaint = paint.b as Paint

    // When alpha is null, the native alpha is scaled from 0–255 to 0–1 and set only if it differs;
    // a native value of 255 against an alphaValue of 1.0 sets nothing.
    alpha?.a(alphaValue, drawScope.b.h(), paint)
        ?: run {
            val currentAlpha = nativePaint.alpha / 255.0f
            if (currentAlpha != alphaValue) {
                paint.f(alphaValue)
            }
        }

    // The paint is cached on drawScope.d, so settings from earlier calls persist. Each guarded
    // setter below resets one property only when it differs from what is needed.
    if (paint.d != null) {
        paint.i(null)
    }

    if (paint.a != 3) {
        paint.g(3)
    }

    // colorStops, not strokeWidth, is the value used as the paint's stroke width.
    if (nativePaint.strokeWidth != colorStops) {
        paint.n(colorStops)
    }

    if (nativePaint.strokeMiter != 4.0f) {
        nativePaint.strokeMiter = 4.0f
    }

    if (paint.b() != 0) {
        paint.l(0)
    }

    if (paint.c() != 0) {
        paint.m(0)
    }

    if (!nativePaint.isFilterBitmap) {
        paint.j(1)
    }

    canvas.j(color1, color2, paint)
}

public fun drawLineDefaults(
    entity: h0.e_2,
    color1: Long,
    color2: Long,
    color3: Long,
    colorStops: Float,
    size: Int,
    index: Int,
) {
    // Bit 0x10 replaces size with 0 before the call.
    val adjustedIndex = if ((index and 0x10) != 0) 0 else size
    entity.s(color1, color2, color3, colorStops, adjustedIndex)
}

public fun drawImageDefaults(
    master: h0.e_2,
    image: androidx.compose.ui.graphics.q0,
    color: androidx.compose.ui.graphics.r_2?,
    alpha: Float,
    strokeWidth: h0.i_2?,
    style: Int,
) {
    // Bit 4 forces alpha to 1.0 and bit 8 substitutes h0.h.a. The last argument is 3 when bit 0x20
    // is set and 0 otherwise; style itself is never passed on.
    val actualAlpha = if ((style shr 2) and 1 != 0) 1.0f else alpha
    val actualStrokeWidth = if ((style and 8) != 0) h0.h.a else strokeWidth
    val blendMode = if ((style and 0x20) != 0) 3 else 0
    master.L(image, color, actualAlpha, actualStrokeWidth, blendMode)
}

public fun drawImageAtDefaults(
    entity: h0.e_2,
    image: androidx.compose.ui.graphics.q0,
    size: Long,
    alpha: Float,
    center: h0.i_2?,
    layerOffset: Int,
) {
    // Bit 4 forces alpha to 1.0 and bit 8 substitutes h0.h.a for center.
    val targetAlpha = if ((layerOffset and 4) != 0) 1.0f else alpha
    val targetCenter = if ((layerOffset and 8) != 0) h0.h.a else center
    entity.O(image, size, targetAlpha, targetCenter)
}

public fun drawPathDefaults(
    entity: h0.c_2,
    path: androidx.compose.ui.graphics.r_2,
    startOffset: Long,
    endOffset: Long,
    alpha: Float,
    center: h0.f_2?,
    layerMask: Int,
) {
    // The entity is cast to androidx.compose.ui.node.e0_2 twice, so a different type throws
    // ClassCastException.
    var actualStart = startOffset
    if ((layerMask and 2) != 0) {
        actualStart = 0L
    }
    // The end value is computed after the start override, so when bits 2 and 4 are both set,
    // diffOffset receives a start of 0.
    val actualEnd = if ((layerMask and 4) != 0) {
        diffOffset((entity as androidx.compose.ui.node.e0_2).g(), actualStart)
    } else {
        endOffset
    }
    val actualAlpha = if ((layerMask and 8) != 0) 1.0f else alpha
    val strokeWidth = if ((layerMask and 0x10) != 0) h0.h.a else center
    // Bit 0x40 selects 3; otherwise 6 is passed.
    val blendMode = if ((layerMask and 0x40) != 0) 3 else 6
    (entity as androidx.compose.ui.node.e0_2).d(path, actualStart, actualEnd, actualAlpha, strokeWidth, blendMode)
}

public fun drawLineWithOffsets(
    entity: h0.e_2,
    color1: Long,
    color2: Long,
    color3: Long,
    colorStops: Float,
    size: h0.i_2?,
    index: Int,
    style: Int,
) {
    val startColor = if ((style and 2) != 0) 0L else color2
    // As in drawPathDefaults, bit 4 derives the end from the possibly zeroed start, and bit 0x40
    // replaces index with 3.
    val endColor = if ((style and 4) != 0) {
        diffOffset(entity.g(), startColor)
    } else {
        color3
    }
    val alphaValue = if ((style and 8) != 0) 1.0f else colorStops
    val layerRadius = if ((style and 0x10) != 0) h0.h.a else size
    entity.R(color1, startColor, endColor, alphaValue, layerRadius, if ((style and 0x40) != 0) 3 else index)
}

public fun drawPathNode(
    entity: androidx.compose.ui.node.e0_2,
    path: androidx.compose.ui.graphics.r_2,
    offsetX: Long,
    offsetY: Long,
    radius: Long,
    layerId: h0.f_2?,
    layerMask: Int,
) {
    // Alpha is passed as a fixed 1.0, radius goes through unchanged, and here bit 0x20 rather than
    // 0x10 selects h0.h.a.
    val adjustedOffsetX = if ((layerMask and 2) != 0) 0L else offsetX
    val offsetY2 = if ((layerMask and 4) != 0) {
        diffOffset(entity.g(), adjustedOffsetX)
    } else {
        offsetY
    }
    val radius2 = if ((layerMask and 0x20) != 0) h0.h.a else layerId
    entity.e(path, adjustedOffsetX, offsetY2, radius, 1.0f, radius2)
}

public fun drawRoundRectDefaults(
    entity: h0.e_2,
    color1: Long,
    color2: Long,
    color3: Long,
    colorStops: Long,
    layerId: h0.f_2?,
    layerMask: Int,
) {
    // Bit 2 zeroes color2 and bit 0x10 substitutes h0.h.a; color3 and colorStops pass through
    // unchanged.
    val offsetX = if ((layerMask and 2) != 0) 0L else color2
    val radius = if ((layerMask and 0x10) != 0) h0.h.a else layerId
    entity.q(color1, offsetX, color3, colorStops, radius)
}

public fun readLength(value: d3.m_2): Long {
    // A value that is not a d3.n_2 throws ClassCastException, as does an "exo_len" entry that is
    // not a ByteArray.
    val data = (value as d3.n_2).b
    val scope = data.get("exo_len") as ByteArray?
    return if (scope != null) ByteBuffer.wrap(scope).long else -1L
}

public fun matchesMask(coderConfig: Int, enableCompression: Boolean): Boolean {
    // Only the low three bits count. 0x0C gives 4 and matches in every case, while 0x0B gives 3
    // and matches only when enableCompression is true.
    val formatMask = coderConfig and 0x07
    return formatMask == 4 || (enableCompression && formatMask == 3)
}

public fun moshiAdapter(scope: InjectScope): com.squareup.moshi.a0_2 {
    // lazy defaults to synchronized initialization, so the scope is not consulted until the value
    // is first read, and then only once.
    val lazy = lazy(MoshiInjectLazy(scope))
    return GsonExtensionsKt.moshiAdapterLambda0(lazy)
}
