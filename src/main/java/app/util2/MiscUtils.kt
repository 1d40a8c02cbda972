// EmptyList and BaseContinuationImpl are internal stdlib types that are referenced directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.animation.TimeInterpolator
import android.content.Context
import android.os.Build
import android.os.Trace
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import androidx.annotation.AttrRes
import androidx.compose.ui.graphics.v
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.f0_2
import androidx.compose.ui.graphics.vector.f_2
import androidx.compose.ui.graphics.z0_2
import app.compat.util.ThemeAttrs
import app.util.PathDataParser
import continuation.CoroutineHelper
import icons.IconPaths
import interpolator.MotionInterpolators
import job.ScopeJob
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.u
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import trace.TraceHelper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.regex.Pattern

/**
 * Stores reflection results that isTraceEnabled uses below Android Q: the TRACE_TAG_APP value and
 * the Trace.isTagEnabled method, looked up on the first call and reused afterwards.
 */
var traceTagApp: Long = 0
var isTagEnabledMethod: Method? = null
/**
 * These two caches are filled on the first read of deleteIcon and screenShareIcon, and from then
 * on those getters return them instead of rebuilding.
 */
var cachedDeleteIcon: f_2? = null
var cachedScreenShareIcon: f_2? = null

fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    // Only spans of the new span's class in the range are candidates. One is removed only when it
    // covers exactly start to end with SPAN_EXCLUSIVE_EXCLUSIVE flags, so overlapping or
    // differently flagged spans of that class stay.
    val spans = builder.getSpans(start, end, span.javaClass)
    // clear all spans that occupy the same range
    for (oldSpan in spans) {
        if (builder.getSpanStart(oldSpan) == start && builder.getSpanEnd(oldSpan) == end && builder.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
            builder.removeSpan(oldSpan)
        }
    }
    // The new span always gets SPAN_EXCLUSIVE_EXCLUSIVE, the flag the removal test looks for, so a
    // second call on the same range replaces the span instead of stacking another.
    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Example: from 5 and to 5 give 'Random range is empty: [5, 5).'
 */
fun emptyRangeMessage(from: Number, to: Number) = "Random range is empty: [$from, $to)."

/**
 * Compares two values packed as float bits (high 32 bits) and a flag (low 32 bits).
 * A set flag sorts first; otherwise the floats decide.
 */
fun compareFloatPairs(first: Long, second: Long): Int {
    // Reads the layout that packFloatAndFlag writes, with the flag in the low 32 bits and the
    // float bits in the high 32.
    val firstFlag = (first and 0xffffffffL).toInt() != 0
    val secondFlag = (second and 0xffffffffL).toInt() != 0
    if (firstFlag != secondFlag) return if (firstFlag) -1 else 1
    // With equal flags, the sign of the float difference decides, so 1.0f against 2.0f gives -1
    // and equal floats give 0.
    return Math.signum(
        java.lang.Float.intBitsToFloat((first shr 32).toInt()) - java.lang.Float.intBitsToFloat((second shr 32).toInt())
    ).toInt()
}

val deleteIcon: f_2
    get() {
        // The icon is built once, and later reads return the cached object.
        cachedDeleteIcon?.let { return it }
        val builder = e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val emptyPathData = f0_2.a
        val fill = z0_2(v.b)
        val path = IconPaths.newPath(6.0f, 19.0f)
        path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.l(8.0f)
        path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.r(7.0f)
        path.k(6.0f)
        path.s(12.0f)
        path.g()
        path.o(19.0f, 4.0f)
        path.l(-3.5f)
        path.n(-1.0f, -1.0f)
        path.l(-5.0f)
        path.n(-1.0f, 1.0f)
        path.k(5.0f)
        path.s(2.0f)
        path.l(14.0f)
        path.r(4.0f)
        path.g()
        e_2.a(builder, path.a, 0, fill)
        return builder.b().also { cachedDeleteIcon = it }
    }

fun parseControlPoint(index: Int, controlPoints: Array<String>): Float =
    controlPoints[index]
        .toFloat()
        .also {
            // toFloat trims surrounding blanks, so ' 0.4' from a comma split still parses. Values
            // such as '1.2' or '-0.1' fail this require with IllegalArgumentException, and
            // non-numeric text throws NumberFormatException.
            require(!(it < 0f || it > 1f)) { "Motion easing control point value must be between 0 and 1; instead got: $it" }
        }

val screenShareIcon: f_2
    get() {
        // The icon is built once, and later reads return the cached object.
        cachedScreenShareIcon?.let { return it }
        val builder = e_2("Filled.ScreenShare", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val emptyPathData = f0_2.a
        val fill = z0_2(v.b)
        val path = IconPaths.newPath(20.0f, 18.0f)
        path.i(1.1f, 0.0f, 1.99f, -0.9f, 1.99f, -2.0f)
        path.m(22.0f, 6.0f)
        path.i(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f)
        path.m(4.0f, 4.0f)
        path.i(-1.11f, 0.0f, -2.0f, 0.89f, -2.0f, 2.0f)
        path.s(10.0f)
        path.i(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
        path.m(0.0f, 18.0f)
        path.s(2.0f)
        path.l(24.0f)
        path.s(-2.0f)
        path.l(-4.0f)
        path.g()
        path.o(13.0f, 14.47f)
        path.s(-2.19f)
        path.i(-2.78f, 0.0f, -4.61f, 0.85f, -6.0f, 2.72f)
        path.i(0.56f, -2.67f, 2.11f, -5.33f, 6.0f, -5.87f)
        path.m(13.0f, 7.0f)
        path.n(4.0f, 3.73f)
        path.n(-4.0f, 3.74f)
        path.g()
        e_2.a(builder, path.a, 0, fill)
        return builder.b().also { cachedScreenShareIcon = it }
    }

fun isTraceEnabled(): Boolean =
    when {
        // From Android Q onward TraceHelper answers, and earlier versions go through reflection on
        // android.os.Trace.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> TraceHelper.isEnabled()
        else -> try
        {
            // The field and method are looked up only while isTagEnabledMethod is still null, so a
            // failed lookup is tried again on the next call.
            if (isTagEnabledMethod == null) {
                val traceClass = Trace::class.java
                val tagApp = traceClass.getField("TRACE_TAG_APP")
                traceTagApp = tagApp.getLong(null)
                isTagEnabledMethod = traceClass.getMethod(
                    "isTagEnabled",
                    Long::class.javaPrimitiveType
                )
            }
            isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // Exceptions thrown inside isTagEnabled arrive wrapped in InvocationTargetException
            // and are rethrown, a RuntimeException cause as itself and any other cause wrapped in
            // RuntimeException. Lookup or access failures are logged and report tracing as off.
            if (e is InvocationTargetException) {
                when (val cause = e.cause) {
                    is RuntimeException -> throw cause
                    else -> throw RuntimeException(cause)
                }
            } else {
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                false
            }
        }
    }

/**
 * Only the 'name(' prefix and a trailing ')' are checked, not the content between them; 'path('
 * alone fails because it lacks the closing parenthesis.
 */
fun matchesFunction(motionString: String, name: String) =
    motionString.startsWith("$name(") && motionString.endsWith(")")

fun Context.resolveIntAttr(@AttrRes attr: Int, default: Int): Int {
    val typedValue = ThemeAttrs.resolveTypedValue(this, attr)
    // Only a plain decimal integer attribute is used. A null lookup or any other type, including
    // hex integers, gives default.
    return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
        typedValue.data
    } else {
        default
    }
}

fun Context.resolveMotionEasing(@AttrRes attr: Int, default: TimeInterpolator): TimeInterpolator {
    val typedValue = TypedValue()
    // An attribute the theme does not resolve gives default, and a resolved non-string value
    // throws IllegalArgumentException.
    if (!theme.resolveAttribute(attr, typedValue, true)) return default
    require(typedValue.type == TypedValue.TYPE_STRING) { "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes." }
    val motionString = typedValue.string.toString()

    // Strings in neither function form are loaded as an interpolator resource through
    // typedValue.resourceId.
    return when {
        matchesFunction(motionString, "cubic-bezier") || matchesFunction(motionString, "path") -> when {
            // Index 13 is just past 'cubic-bezier(' and length - 1 drops the closing parenthesis,
            // so 'cubic-bezier(0.2, 0, 0, 1)' splits into four control points.
            matchesFunction(motionString, "cubic-bezier") -> Pattern.compile(",").split(
                motionString.substring(
                    13,
                    motionString.length - 1
                )
            )
                .let {
                    // Any count other than four, such as three from 'cubic-bezier(0, 0, 1)',
                    // throws before any value is parsed.
                    require(it.size == 4) { "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${it.size}" }
                    MotionInterpolators.fromCubicBezier(
                        parseControlPoint(0, it),
                        parseControlPoint(1, it),
                        parseControlPoint(2, it),
                        parseControlPoint(3, it)
                    )
                }

            // Index 5 is just past 'path(', so only the path data between the parentheses reaches
            // PathDataParser.
            matchesFunction(motionString, "path") ->
                MotionInterpolators.fromPath(PathDataParser.createPath(motionString.substring(5, motionString.length - 1)))

            else -> throw IllegalArgumentException("Invalid motion easing type: $motionString")
        }

        else -> AnimationUtils.loadInterpolator(this, typedValue.resourceId)
    }
}

// Runs the block directly and completes the coroutine with its result unless it suspended.
fun runCoroutine(coroutine: ScopeJob, receiver: ScopeJob, block: (Any?, Any?) -> Any?): Any? {
    // A block that is a BaseContinuationImpl is invoked directly with receiver and coroutine, and
    // any other block goes through CoroutineHelper.invokeWithReceiver.
    val result: Any? = try {
        if (block !is BaseContinuationImpl)
            CoroutineHelper.invokeWithReceiver(block, receiver, coroutine)
        else
            block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // A Throwable from the block is not rethrown here. It is passed to u with false, and that
        // value goes to completeWith just like a normal result.
        u(e, false)
    }
    // If the block returned COROUTINE_SUSPENDED, nothing is completed and that marker is returned
    // to the caller.
    var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
    if (result !== outcome) {
        val state = coroutine.completeWith(result)
        // When completeWith returns c0_2.e, the suspended marker is still returned. A u state has
        // its a thrown, and any other state goes through c0_2.E to become the returned value.
        if (state !== c0_2.e) {
            if (state is u) throw state.a
            outcome = c0_2.E(state)
        }
    }
    return outcome
}
