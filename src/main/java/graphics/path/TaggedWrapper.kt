/*
 * Holds one object in target and, by the integer kind fixed at construction, treats it as one of
 * many roles: an animation spec delegate, a key-to-values map, a map of pointer history, a
 * ContentInfo builder, a window object chosen by SDK level, a menu callback for an ActionMenuView
 * or Toolbar, staggered-grid or pager scroll state, a WebView provider factory, or a view for
 * focus and keyboard calls. Each method casts target to the type its role needs, so a call only
 * works on a wrapper built for that role. Methods shared by two roles branch on kind: 10 means
 * staggered-grid state and any other value means pager state, and 2 means ActionMenuView and any
 * other value means Toolbar. The companion path parser is the only code that replaces target; it
 * grows the FloatArray held by the parser wrapper it is given and reads it again afterwards.
 */
package graphics.path

import graphics.path.x
import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.t0_2
import androidx.appcompat.app.u0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.collection.b0_2
import androidx.collection.e0_2
import androidx.compose.animation.core.g1_2
import androidx.compose.animation.core.h1_2
import androidx.compose.animation.core.o0_2
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.f0_2
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.graphics.vector.z_2
import androidx.compose.ui.node.c0_2
import androidx.core.view.g2_2
import androidx.core.view.h2
import androidx.core.view.j2_2
import androidx.fragment.app.w0_2
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.f1_2
import androidx.recyclerview.widget.c1_2
import androidx.recyclerview.widget.h0_2
import androidx.recyclerview.widget.i0_2

import java.util.concurrent.CopyOnWriteArrayList

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * Wraps a single [target] object; [kind] selects which of the implemented behaviours applies to it.
 */
class TaggedWrapper : x, m.g_2, androidx.compose.animation.core.n_2, g1_2,
    androidx.compose.foundation.gestures.snapping.b_2, androidx.compose.foundation.lazy.layout.h,
    androidx.core.view.c_2, c1_2 {
    /**
     * Fixed at construction and read only by methods that branch on role, such as t, a, j, g, m,
     * l, x, i and p; the other methods ignore it and rely on the cast of target alone.
     */
    val kind: Int;
    /**
     * Kept mutable because parsePathData swaps in a larger FloatArray when its argument buffer
     * fills up.
     */
    var target: Any? = null;

    /**
     * Takes any target with a caller-chosen kind; this is how a wrapper gets a target the other
     * constructors never build, such as a View, an ActionMenuView, a Toolbar or a FloatArray for
     * parsePathData.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind;

        this.target = target;
    }

    /**
     * Builds a default target for the kind; any kind not listed, including the 0 used by many
     * callers, gets an empty b0_2, which is what putValue, removeValue and removeAllValues cast
     * to.
     */
    constructor(kind: Int) {
        this.kind = kind;

        when (kind) {
            // Kind 27 passes this wrapper itself to a3.r_2, so the delegating methods c, v, r and
            // s can run on it just as on a kind-7 wrapper.
            14 -> this.target = androidx.compose.ui.graphics.d_2();
            27 -> this.target = a3.r_2(this);
            25 -> this.target = SparseArray<Any>();
            16 -> this.target = androidx.collection.o_2<Any?>();
            17 -> this.target = x0.b_2(8);
            15 -> this.target = null;

            // Kind 23's u0_2 is the object setEnabledAt works on.
            23 -> this.target = u0_2();

            else -> {
                this.target = b0_2<Any?, Any?>();
            }
        }
    }

    /**
     * Builds a kind-5 table with one row per gap between neighbouring entries of sourceArray; row
     * z pairs sourceArray[z] and sourceArray[z+1] with the coordinate pairs of targetArray[z] and
     * targetArray[z+1]. stringArray needs at least sourceArray.size - 1 codes and targetArray at
     * least sourceArray.size rows.
     */
    constructor(
        stringArray: IntArray,
        sourceArray: FloatArray,
        targetArray: Array<FloatArray>
    ) {
        // With n source values there are n - 1 rows; an empty sourceArray gives -1, and allocating
        // the array below with a negative size throws.
        val size: Int = sourceArray.size-1;
        // These two are declared outside the loop, so a row's easing carries over from the
        // previous row whenever its code does not reset both.
        var easingType1 = 1;
        var easingType2 = 1;

        var array2 = Array<Array<androidx.compose.animation.core.o_2?>?>(size) { null };

        for (z in 0..< size) {
            val contains100: Int = stringArray.get(z);

            when (contains100) {
                1 -> {
                    easingType1 = 1;
                    easingType2 = 1;
                }
                2 -> {
                    easingType1 = 2;
                    easingType2 = 2;
                }
                3 -> {
                    // Code 3 flips between 1 and 2 based on the previous row: codes [3, 3]
                    // starting from 1 give 2 for row 0 and 1 for row 1.
                    easingType2 = if (easingType1 == 1) 2 else 1;

                    easingType1 = easingType2;
                }
                // Codes 4, 5 and 0 change only easingType2 and leave easingType1 as it was, so a
                // later code 3 still flips from the last 1-or-2 value.
                4 -> easingType2 = 4;
                5 -> easingType2 = 5;
                0 -> easingType2 = 3;
            }

            val element: FloatArray = targetArray.get(z);
            val size2: Int = element.size;

            // Number of coordinate pairs in the row, rounded up: 4 floats give 2 entries and 5
            // floats give 3.
            val count: Int = (size2 / 2+size2%2);
            var array1 = Array<androidx.compose.animation.core.o_2?>(count) { null };

            for (i in 0..< count) {
                val element5 = sourceArray.get(z);
                val element6 = sourceArray.get(z+1);

                val element7: FloatArray = targetArray.get(z);
                val index14 = i.times(2).plus(1);
                val element8: FloatArray = targetArray.get(z+1);

                // Entry i takes x from index 2i and y from index 2i + 1 in both the start row z
                // and the end row z + 1, so row z + 1 must hold at least as many floats as row z.
                array1[i] = androidx.compose.animation.core.o_2(easingType2, element5, element6, element7[i.times(2)], element7[index14], element8[i.times(2)], element8[index14]);
            }

            array2[z] = array1;
        }

        this.target = array2;
        this.kind = 5;
    }

    /**
     * Kind 21; target becomes a different helper per SDK level, each built from the window and the
     * z6.h value of the view.
     */
    constructor(
        view: View,
        window: Window
    ) {
        this.kind = 21;

         this.target = Build.VERSION.SDK_INT.let {
            val sdkInt: Int = it;

            val compat21 = z6.h(view);

             // From API 30 the platform insets controller is used, and the window is also stored
             // in the helper's g field.
             if (sdkInt >= 30) {
                 j2_2(window.insetsController, compat21).let {
                     it.g = window;
                     it;
                 };
             } else {
                 if  (sdkInt >= 26) {
                     h2(window, compat21);
                 } else {
                     g2_2(
                         window,
                         compat21
                     );
                 };
             };
        };
    }

    /**
     * Kind 19; the helper's result is later cast to ContentInfo.Builder by build, setExtras, d and
     * h, so those methods need the builder this creates.
     */
    constructor(
        data: ClipData,
        flags: Int,
    ) {
        this.kind = 19;

        this.target = androidx.compose.ui.contentcapture.a_2.g(data, flags);
    }

    /**
     * Kind 6; get() returns this z_2 for every index, with 0.01f passed as its third argument.
     */
    constructor(
        startValue: Float,
        endValue: Float
    ) {
        this.kind = 6;

        this.target = androidx.compose.animation.core.z_2(
            startValue,
            endValue,
            0.01f
        );
    }

    /**
     * Kind 7: wraps either an h1_2 built from the easing or, when easing is null, a nested kind-6
     * wrapper, inside a3.r_2 with argument 1. The methods c, v, r and s then delegate to that
     * a3.r_2.
     */
    constructor(
        startValue: Float,
        endValue: Float,
        easing: androidx.compose.animation.core.m_2?
    ) {
        this.kind = 7;

        val spec: Any = (easing?.let {
            h1_2(
                startValue,
                endValue,
                it
            );
        } ?: run {
            TaggedWrapper(
                startValue,
                endValue
            );
        });

        this.target = a3.r_2(spec, 1);
    }

    companion object {
        /**
         * Parses SVG-style path data into path nodes, using the float array held by [parser] as the
         * growable argument buffer.
         */
        @JvmStatic
        fun parsePathData(parser: TaggedWrapper, pathData: String): ArrayList<Any> {
            // Scans command letters one by one and reads a run of numbers for each into
            // parser.target, then turns those numbers into nodes in fixed-size groups. count is
            // the number of floats buffered for the current command.
            val nodes = ArrayList<Any>();
            var end: Int = pathData.length;
            var index = 0;

            // Skip leading and trailing whitespace and control characters.
            while (index < end && pathData[index] <= ' ') index++;
            while (end > index && pathData[end - 1] <= ' ') end--;

            var count = 0;

            while (index < end) {
                // A NUL here means the scan reached the end without finding a letter; the outer
                // loop then ends, because index moves to end.
                var command: Char = '\u0000';
                var next: Int = index + 1;

                // Find the next command letter; 'e' belongs to numbers, not commands.
                while (true) {
                    next = index + 1;
                    command = pathData[index];
                    // Setting bit 0x20 folds ASCII upper case onto lower case ('M' becomes 'm'),
                    // so one range test covers both cases.
                    val lower: Int = command.code or 0x20;

                    // The product of the two differences is zero or negative only when lower lies
                    // between 'a' and 'z' inclusive. Digits, signs and separators before a letter
                    // are passed over and never reach any command.
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) break;

                    if (next >= end) {
                        command = '\u0000';
                        break;
                    };

                    index = next;
                }

                // Every letter stops the search, so letters outside the command set reach the
                // dispatch below and throw there.
                if (command != '\u0000') {
                    // 'z' and 'Z' take no numbers; parsing is skipped and next is already just
                    // past the letter.
                    if ((command.code or 0x20) != 'z'.code) {
                        // The count restarts for each command, so arguments never spill from one
                        // command into the next.
                        count = 0;

                        while (true) {
                            if (next < end && pathData[next] <= ' ') {
                                next++;
                                continue;
                            };

                            // Upper 32 bits: end index of the number; lower 32 bits: float bits (NaN if none).
                            val parsed: Long = run parse@{
                                // End of input gives NaN at position next, which stops the
                                // argument loop below.
                                if (next == end) {
                                    return@parse (next.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL);
                                };

                                var current: Char = pathData[next];
                                // Only '-' is taken as a sign; a leading '+' reads as no digits,
                                // so the number parses as NaN and ends this command's arguments.
                                val negative: Boolean = current == '-';
                                val digitsStart: Int;

                                if (negative) {
                                    digitsStart = next + 1;

                                    if (digitsStart == end) {
                                        return@parse (digitsStart.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL);
                                    };

                                    current = pathData[digitsStart];

                                    // A '-' followed by anything other than a digit or '.' is not
                                    // a number; for example "-x" yields NaN at the position after
                                    // the '-'.
                                    if (current !in '0'..'9' && current != '.') {
                                        return@parse (digitsStart.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL);
                                    };
                                } else {
                                    digitsStart = next;
                                };

                                // Reads past the trimmed end only ever return the lookahead
                                // character; the loops themselves stop at end.
                                val fullLength: Int = pathData.length;
                                var signBits = 0L;
                                var integerEnd: Int = digitsStart;
                                var significand = 0L;

                                // Integer digits build significand in base 10; "12.5" reaches here
                                // with significand 12 and integerEnd at the '.'.
                                while (integerEnd != end) {
                                    val digit: Int = current - '0';

                                    if (digit !in 0..9) break;

                                    significand = significand * 10L + digit;
                                    integerEnd++;
                                    current = if (integerEnd < fullLength) pathData[integerEnd] else '\u0000';
                                }

                                // Counts integer digits now; after the fraction it also includes
                                // the fraction digits.
                                var digitCount: Int = integerEnd - digitsStart;
                                var position: Int;
                                val fractionStart: Int;
                                var exponent: Int;

                                // The fraction digits are appended to the same significand, and
                                // exponent becomes minus the number of fraction digits.
                                if (integerEnd != end && current == '.') {
                                    fractionStart = integerEnd + 1;
                                    position = fractionStart;

                                    // Take four fraction digits at once while all four are digits.
                                    while (end - position >= 4) {
                                        // Packs four UTF-16 chars into 16-bit lanes of one Long,
                                        // so a single arithmetic test can accept or reject all
                                        // four and yield their four-digit value.
                                        val chunk: Long = pathData[position].code.toLong() or
                                            (pathData[position + 1].code.toLong() shl 16) or
                                            (pathData[position + 2].code.toLong() shl 32) or
                                            (pathData[position + 3].code.toLong() shl 48);
                                        val offsetChunk: Long = chunk - 13511005043687472L;
                                        val fourDigits: Int =
                                            if ((((chunk + 19703549022044230L) or offsetChunk) and 0x7f007f007f007fL.inv()) != 0L) -1
                                            else ((offsetChunk * 281475406208040961L) ushr 48).toInt();

                                        if (fourDigits < 0) break;

                                        significand = significand * 10000L + fourDigits;
                                        position += 4;
                                    }

                                    // Handles the fewer than four fraction digits left over, or
                                    // the rest after a chunk that held a non-digit.
                                    var fractionChar: Char = if (position < fullLength) pathData[position] else '\u0000';

                                    while (position != end) {
                                        val digit: Int = fractionChar - '0';

                                        if (digit !in 0..9) break;

                                        significand = significand * 10L + digit;
                                        position++;
                                        fractionChar = if (position < fullLength) pathData[position] else '\u0000';
                                    }

                                    // For "12.5", fractionStart is 3 and position is 4, so
                                    // exponent is -1, digitCount becomes 3 and significand is 125.
                                    exponent = fractionStart - position;
                                    digitCount -= exponent;
                                    current = fractionChar;
                                } else {
                                    position = integerEnd;
                                    fractionStart = position;
                                    exponent = 0;
                                };

                                val valueEnd: Int;
                                val bits: Int;

                                // No digits on either side of the point, as in "." or "-.", gives
                                // NaN, and the returned position is just past the point.
                                if (digitCount == 0) {
                                    valueEnd = position;
                                    bits = Float.NaN.toRawBits();
                                } else {
                                    var exponentEnd: Int;
                                    var exponentValue: Int;

                                    // An 'e' or 'E' right after the digits starts an exponent with
                                    // an optional sign; "1.5e3" ends with significand 15 and
                                    // exponent -1 + 3 = 2.
                                    if ((current.code or 0x20) == 'e'.code) {
                                        exponentEnd = position + 1;
                                        val sign: Char = if (exponentEnd < fullLength) pathData[exponentEnd] else '\u0000';
                                        val negativeExponent: Boolean = sign == '-';

                                        if (negativeExponent || sign == '+') {
                                            exponentEnd = position + 2;
                                        };

                                        var exponentChar: Int = pathData[exponentEnd].code;
                                        exponentValue = 0;

                                        while (exponentEnd != end) {
                                            exponentChar -= '0'.code;

                                            if (exponentChar !in 0..9) break;

                                            // Once the value reaches 1024 it stops growing but
                                            // digits are still consumed, which keeps huge
                                            // exponents from overflowing the Int.
                                            if (exponentValue < 1024) {
                                                exponentValue = exponentValue * 10 + exponentChar;
                                            };

                                            exponentEnd++;
                                            exponentChar = if (exponentEnd < fullLength) pathData[exponentEnd].code else 0;
                                        }

                                        if (negativeExponent) {
                                            exponentValue = -exponentValue;
                                        };

                                        exponent += exponentValue;
                                    } else {
                                        exponentEnd = position;
                                        exponentValue = 0;
                                    };

                                    var truncated = false;

                                    // More than 19 significant digits: keep only what fits and adjust the exponent.
                                    if (digitCount > 19) {
                                        // Leading zeros and the point do not count toward the
                                        // 19-digit limit, so "0.000…" inputs can still take the
                                        // exact paths.
                                        var leadingChar: Char = pathData[digitsStart];
                                        var leadingIndex: Int = digitsStart;

                                        while (exponentEnd != end && (leadingChar == '0' || leadingChar == '.')) {
                                            if (leadingChar == '0') {
                                                digitCount--;
                                            };

                                            leadingIndex++;
                                            leadingChar = if (leadingIndex < fullLength) pathData[leadingIndex] else '\u0000';
                                        }

                                        // Re-reads the digits from the start until significand
                                        // reaches 10^18, first from the integer part and then from
                                        // the fraction, and sets exponent to match the digits that
                                        // were dropped.
                                        if (digitCount > 19) {
                                            var digitChar: Int = pathData[digitsStart].code;
                                            var digitIndex: Int = digitsStart;
                                            significand = 0L;

                                            while (digitIndex != integerEnd && significand.toULong() < 1000000000000000000UL) {
                                                digitChar -= '0'.code;
                                                significand = significand * 10L + digitChar;
                                                digitIndex++;
                                                digitChar = if (digitIndex < fullLength) pathData[digitIndex].code else 0;
                                            }

                                            if (significand.toULong() >= 1000000000000000000UL) {
                                                // The integer part alone filled significand; each
                                                // unread integer digit adds one to the exponent.
                                                exponent = integerEnd - digitIndex + exponentValue;
                                            } else {
                                                // The integer part fit, so digits are taken from the
                                                // fraction and exponent counts only the fraction
                                                // digits that were consumed.
                                                var fractionDigit: Int = pathData[fractionStart].code;
                                                var fractionIndex: Int = fractionStart;

                                                while (fractionIndex != position && significand.toULong() < 1000000000000000000UL) {
                                                    fractionDigit -= '0'.code;
                                                    significand = significand * 10L + fractionDigit;
                                                    fractionIndex++;
                                                    fractionDigit = if (fractionIndex < fullLength) pathData[fractionIndex].code else 0;
                                                }

                                                exponent = fractionStart - fractionIndex + exponentValue;
                                            };

                                            // The significand is now approximate, which rules out
                                            // the exact fast path below.
                                            truncated = true;
                                        };
                                    };

                                    // Fast path: the significand is at most 16777216 and so
                                    // converts to Float without error, and the exponent is small
                                    // enough for one multiply or divide by powersOfTen.
                                    if (-10 <= exponent && exponent < 11 && !truncated && significand.toULong() <= 16777216UL) {
                                        val f: Float = significand.toFloat();
                                        val powersOfTen: FloatArray = androidx.compose.ui.graphics.vector.b_2.a;
                                        // For "12.5", 125 is divided by powersOfTen[1]; for
                                        // "1.5e3", 15 is multiplied by powersOfTen[2].
                                        var result: Float = if (exponent < 0) f / powersOfTen[-exponent] else f * powersOfTen[exponent];

                                        if (negative) {
                                            result = -result;
                                        };

                                        valueEnd = exponentEnd;
                                        bits = result.toRawBits();
                                    } else if (significand == 0L) {
                                        valueEnd = exponentEnd;
                                        bits = (if (negative) -0.0f else 0.0f).toRawBits();
                                    } else if (-126 <= exponent && exponent < 128) {
                                        // Multiply by a 64-bit power of ten and round to a double.
                                        val power: Long = androidx.compose.ui.graphics.vector.b_2.b[exponent + 325];
                                        // Normalises the significand so its top bit is set, then
                                        // forms the upper 64 bits of its 128-bit product with the
                                        // table entry from four 32-bit partial products.
                                        val shift: Int = java.lang.Long.numberOfLeadingZeros(significand);
                                        val normalized: Long = significand shl shift;
                                        val lowBits: Long = normalized and 0xffffffffL;
                                        val highBits: Long = normalized ushr 32;
                                        val powerLow: Long = power and 0xffffffffL;
                                        val powerHigh: Long = power ushr 32;
                                        val cross: Long = powerHigh * lowBits;
                                        val product: Long = highBits * powerHigh +
                                            ((highBits * powerLow + ((lowBits * powerLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                            (cross ushr 32);
                                        val upperBit: Int = (product ushr 63).toInt();
                                        val mantissa: Long = product ushr (upperBit + 9);
                                        var binaryShift: Int = shift + (upperBit xor 1);
                                        val lowNine: Long = product and 0x1ffL;

                                        // The low nine bits decide rounding; all ones, or all
                                        // zeros with the tie pattern in the mantissa, cannot be
                                        // rounded with certainty, so those cases fall to
                                        // Float.parseFloat.
                                        if (lowNine != 511L && (lowNine != 0L || (mantissa and 3L) != 1L)) {
                                            var rounded: Long = (mantissa + 1L) ushr 1;

                                            // Rounding up can carry into a new top bit; the
                                            // mantissa is then reset and the binary exponent is
                                            // bumped by one.
                                            if (rounded >= 9007199254740992L) {
                                                binaryShift--;
                                                rounded = 4503599627370496L;
                                            };

                                            val fraction: Long = rounded and 0x10000000000000L.inv();
                                            // Builds the biased double exponent; only the normal
                                            // range 1 to 2046 is assembled by hand, and anything
                                            // else goes to Float.parseFloat.
                                            val biased: Long = ((exponent * 217706L) shr 16) + 1024 + 63 - binaryShift;

                                            if (biased >= 1L && biased <= 2046L) {
                                                val doubleBits: Long = (biased shl 52) or fraction;

                                                if (negative) {
                                                    signBits = Long.MIN_VALUE;
                                                };

                                                val f: Float = Double.fromBits(doubleBits or signBits).toFloat();
                                                valueEnd = exponentEnd;
                                                bits = f.toRawBits();
                                            } else {
                                                // The substring starts at next, so it includes any
                                                // '-' sign, and it runs through the exponent.
                                                val parseFloat: Float = java.lang.Float.parseFloat(pathData.substring(next, exponentEnd));
                                                valueEnd = exponentEnd;
                                                bits = parseFloat.toRawBits();
                                            };
                                        } else {
                                            val parseFloat: Float = java.lang.Float.parseFloat(pathData.substring(next, exponentEnd));
                                            valueEnd = exponentEnd;
                                            bits = parseFloat.toRawBits();
                                        };
                                    } else {
                                        val parseFloat: Float = java.lang.Float.parseFloat(pathData.substring(next, exponentEnd));
                                        valueEnd = exponentEnd;
                                        bits = parseFloat.toRawBits();
                                    };
                                };

                                (valueEnd.toLong() shl 32) or (bits.toLong() and 0xffffffffL);
                            };

                            // Unpacks the result; next always moves to where the number ended,
                            // even for NaN, so the command scan resumes there.
                            next = (parsed ushr 32).toInt();
                            val value: Float = Float.fromBits((parsed and 0xffffffffL).toInt());

                            // The value is stored at index count before the size check, so the
                            // buffer must already hold at least one slot; a full buffer is
                            // replaced by one of double the size, with the old contents copied in.
                            if (!value.isNaN()) {
                                val buffer = parser.target as FloatArray;
                                val newCount: Int = count + 1;
                                buffer[count] = value;

                                if (newCount >= buffer.size) {
                                    val grown = FloatArray(newCount * 2);
                                    parser.target = grown;
                                    System.arraycopy(buffer, 0, grown, 0, buffer.size);
                                };

                                count = newCount;
                            };

                            while (next < end && pathData[next] == ',') next++;

                            // Any number of commas may follow a number. The first NaN or the end
                            // of input closes this command's argument list.
                            if (next >= end || value.isNaN()) break;
                        }
                    };

                    // Read again from parser.target rather than reusing buffer, because growth may
                    // have replaced the array during the loop.
                    val args = parser.target as FloatArray;

                    // Arguments are consumed in whole groups per command; a partial group at the
                    // end is dropped. For example 'L' with five numbers makes two nodes, and 'c'
                    // with fewer than six makes none.
                    if (command == 'z' || command == 'Z') {
                        nodes.add(androidx.compose.ui.graphics.vector.i_2.c);
                    } else if (command == 'm') {
                        // The first pair of an 'm' builds a u node and every later pair a t_2
                        // node; 'M' below does the same with m_2 and l_2.
                        val last: Int = count - 2;

                        if (last >= 0) {
                            nodes.add(androidx.compose.ui.graphics.vector.u(args[0], args[1]));

                            for (i in 2..last step 2) {
                                nodes.add(androidx.compose.ui.graphics.vector.t_2(args[i], args[i + 1]));
                            }
                        };
                    } else if (command == 'M') {
                        val last: Int = count - 2;

                        if (last >= 0) {
                            nodes.add(androidx.compose.ui.graphics.vector.m_2(args[0], args[1]));

                            for (i in 2..last step 2) {
                                nodes.add(androidx.compose.ui.graphics.vector.l_2(args[i], args[i + 1]));
                            }
                        };
                    } else if (command == 'l') {
                        for (i in 0..count - 2 step 2) {
                            nodes.add(androidx.compose.ui.graphics.vector.t_2(args[i], args[i + 1]));
                        }
                    } else if (command == 'L') {
                        for (i in 0..count - 2 step 2) {
                            nodes.add(androidx.compose.ui.graphics.vector.l_2(args[i], args[i + 1]));
                        }
                    } else if (command == 'h') {
                        // Single-number commands make one node per buffered float.
                        for (i in 0 until count) {
                            nodes.add(androidx.compose.ui.graphics.vector.s_2(args[i]));
                        }
                    } else if (command == 'H') {
                        for (i in 0 until count) {
                            nodes.add(androidx.compose.ui.graphics.vector.k_2(args[i]));
                        }
                    } else if (command == 'v') {
                        for (i in 0 until count) {
                            nodes.add(androidx.compose.ui.graphics.vector.y_2(args[i]));
                        }
                    } else if (command == 'V') {
                        for (i in 0 until count) {
                            nodes.add(z_2(args[i]));
                        }
                    } else if (command == 'c') {
                        for (i in 0..count - 6 step 6) {
                            nodes.add(androidx.compose.ui.graphics.vector.r_2(args[i], args[i + 1], args[i + 2], args[i + 3],
                                args[i + 4], args[i + 5]));
                        }
                    } else if (command == 'C') {
                        for (i in 0..count - 6 step 6) {
                            nodes.add(androidx.compose.ui.graphics.vector.j_2(args[i], args[i + 1], args[i + 2], args[i + 3],
                                args[i + 4], args[i + 5]));
                        }
                    } else if (command == 's') {
                        for (i in 0..count - 4 step 4) {
                            nodes.add(androidx.compose.ui.graphics.vector.w(args[i], args[i + 1], args[i + 2], args[i + 3]));
                        }
                    } else if (command == 'S') {
                        for (i in 0..count - 4 step 4) {
                            nodes.add(androidx.compose.ui.graphics.vector.o_2(args[i], args[i + 1], args[i + 2], args[i + 3]));
                        }
                    } else if (command == 'q') {
                        for (i in 0..count - 4 step 4) {
                            nodes.add(androidx.compose.ui.graphics.vector.v(args[i], args[i + 1], args[i + 2], args[i + 3]));
                        }
                    } else if (command == 'Q') {
                        for (i in 0..count - 4 step 4) {
                            nodes.add(androidx.compose.ui.graphics.vector.n_2(args[i], args[i + 1], args[i + 2], args[i + 3]));
                        }
                    } else if (command == 't') {
                        for (i in 0..count - 2 step 2) {
                            nodes.add(androidx.compose.ui.graphics.vector.x(args[i], args[i + 1]));
                        }
                    } else if (command == 'T') {
                        for (i in 0..count - 2 step 2) {
                            nodes.add(androidx.compose.ui.graphics.vector.p(args[i], args[i + 1]));
                        }
                    } else if (command == 'a') {
                        // Arguments 3 and 4 become Booleans through Float.compare, which also
                        // treats -0.0f as unequal to 0.0f, so a "-0" there counts as true.
                        for (i in 0..count - 7 step 7) {
                            nodes.add(androidx.compose.ui.graphics.vector.q_2(args[i], args[i + 1], args[i + 2],
                                java.lang.Float.compare(args[i + 3], 0.0f) != 0, java.lang.Float.compare(args[i + 4], 0.0f) != 0,
                                args[i + 5], args[i + 6]));
                        }
                    } else {
                        // Anything that is not 'A' at this point is an unsupported letter, and the
                        // whole parse fails with IllegalArgumentException.
                        if (command != 'A') {
                            throw IllegalArgumentException("Unknown command for: $command");
                        };

                        for (i in 0..count - 7 step 7) {
                            nodes.add(androidx.compose.ui.graphics.vector.h(args[i], args[i + 1], args[i + 2],
                                java.lang.Float.compare(args[i + 3], 0.0f) != 0, java.lang.Float.compare(args[i + 4], 0.0f) != 0,
                                args[i + 5], args[i + 6]));
                        }
                    };

                    index = next;
                } else {
                    index = next;
                };
            }

            // An empty or all-whitespace string returns an empty list.
            return nodes;
        }
    }

    /**
     * Builds the ContentInfo from a kind-19 builder and wraps it through z6.h into an f_2.
     */
    override fun build(): androidx.core.view.f_2 {
        return androidx.core.view.f_2(z6.h((this.target as ContentInfo.Builder).build()));
    }

    /**
     * setExtras, d and h pass the same kind-19 builder to helper methods on a_2.
     */
    override fun setExtras(bundle: Bundle?) {
        androidx.compose.ui.contentcapture.a_2.x(this.target as ContentInfo.Builder, bundle);
    }

    override fun d(uri: Uri) {
        androidx.compose.ui.contentcapture.a_2.w(this.target as ContentInfo.Builder, uri);
    }

    /**
     * c, v, r and s forward to the a3.r_2 held by kind-7 and kind-27 wrappers and do nothing else.
     */
    override fun c(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.m_2,
        targetValue: androidx.compose.animation.core.m_2,
        initialVelocity: androidx.compose.animation.core.m_2
    ): androidx.compose.animation.core.m_2 {
        return (this.target as a3.r_2).c(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    /**
     * Returns a main-axis offset for the item or page at index, using the exact layout value when
     * it is visible and an estimate otherwise.
     */
    override fun t(index: Int): Float {
        when (kind) {
            10 -> {
                val state = this.target as androidx.compose.foundation.lazy.staggeredgrid.w;
                val staggeredGridMeasureResult = state.g();

                // With no visible staggered items there is nothing to measure from, so the offset
                // is 0.
                if (!(staggeredGridMeasureResult.k.isEmpty())) {
                    val orientation: Orientation = staggeredGridMeasureResult.r;
                    val items = staggeredGridMeasureResult.k;
                    val childAt = items.firstOrNull({
                        (it as androidx.compose.foundation.lazy.staggeredgrid.p).a == index
                    }) as androidx.compose.foundation.lazy.staggeredgrid.f_2?;

                    // The index is not visible, so the offset is estimated from the average size
                    // of the visible items.
                    if (childAt == null) {
                        // Estimate the offset from the average size of the visible items.
                        var sizeSum: Int = 0;

                        for (i in 0..< items.size) {
                            val item = items.get(i) as androidx.compose.foundation.lazy.staggeredgrid.p;

                            // The item's packed size Long holds one axis in each half; vertical
                            // lists use the low 32 bits and horizontal lists the high 32 bits.
                            sizeSum += (if (orientation == Orientation.Vertical) item.s and 0xffffffffL else item.s shr 32).toInt();
                        }

                        // Integer average of the visible sizes plus the layout result's q value;
                        // for example sizes 100 and 120 with q of 10 give 120.
                        val averageSize: Int = sizeSum / items.size + staggeredGridMeasureResult.q;

                        val lanes: Int = (state.b.value as androidx.compose.foundation.lazy.staggeredgrid.n_2).g.b.size;

                        // Integer division turns indices into rows: with 2 lanes, index 9 and x()
                        // of 2 give 4 - 1 = 3 rows, so the result is 120 * 3 - p().
                        return averageSize.toFloat() * (index / lanes - x() / lanes) - p();
                    };

                    // A visible item reports its offset from its packed t Long, using the same
                    // half-by-orientation rule as the size.
                    val item = childAt as androidx.compose.foundation.lazy.staggeredgrid.p;

                    return (if (orientation == Orientation.Vertical) item.t and 0xffffffffL else item.t shr 32).toInt().toFloat();
                };

                return 0.0f;
            }
            else -> {
                // Pager branch: a visible page returns its m value; otherwise the offset is
                // extrapolated from the page count difference.
                val pagerState = this.target as androidx.compose.foundation.pager.q_2;
                val page = pagerState.k().a.firstOrNull({
                    (it as androidx.compose.foundation.pager.d_2).a == index
                }) as androidx.compose.foundation.pager.d_2?;

                val outVal: Float;

                if (page == null) {
                    val v: Float = (index - pagerState.j()).toFloat();

                    val m = pagerState.m();

                    // Estimate: for index 5, j() of 2, c of 100, m() of 8, a current fraction of
                    // 0.25 and n() of 108, the result is 3 * 108 - 27 = 297.
                    outVal = v * ((pagerState.o.value as androidx.compose.foundation.pager.l_2).c + m) -
                        (pagerState.c.d as ParcelableSnapshotMutableFloatState).j() * pagerState.n();
                } else {
                    outVal = page.m.toFloat();
                };

                return outVal;
            }
        };
    }

    /**
     * Reports the throwable through onError on the f1_2 target's d, wrapped as an asset-loader
     * ExportException with code 2000.
     */
    fun reportExportError(throwable: Throwable) {
        (this.target as f1_2).d.onError(ExportException.createForAssetLoader(
            throwable,
            2000,
        ));
    }

    /**
     * Pairs each pointer in the event with what was stored for the same id in the previous event,
     * producing one change per pointer, and then updates that store for the next call. The target
     * must be the o_2 map created for kind 16.
     */
    fun convertPointerEvents(
        pointerEvent: androidx.appcompat.app.z_2,
        positionCalculator: androidx.compose.ui.platform.o_2
    ): androidx.compose.foundation.text.selection.t_2 {
        val previousPointers = this.target as androidx.collection.o_2<androidx.compose.ui.input.pointer.o_2>;
        val pointersToDispatch = pointerEvent.b as List<*>;
        val changes = androidx.collection.o_2<androidx.compose.ui.input.pointer.n_2>(pointersToDispatch.size);

        val size: Int = pointersToDispatch.size;

        for (i in 0..< size) {
            val element = pointersToDispatch.get(i) as androidx.compose.ui.input.pointer.p;
            val id: Long = element.a;
            // The lookup happens before the store is updated below, so each change sees the
            // previous event's data and not its own.
            val previous: androidx.compose.ui.input.pointer.o_2? = previousPointers.d(id);

            val previousUptime: Long;
            val previousPosition: Long;
            val previousPressed: Boolean;

            // A pointer with no history, being new or unpressed last time, reports its own uptime
            // and position as the previous ones, with previousPressed false.
            if (previous == null) {
                previousUptime = element.b;
                previousPosition = element.d;
                previousPressed = false;
            } else {
                previousUptime = previous.a;
                previousPressed = previous.c;
                // The stored position is passed through positionCalculator.L before use; the
                // current position is used as given.
                previousPosition = positionCalculator.L(previous.b);
            };

            val a15: Long = element.a;

            changes.h(androidx.compose.ui.input.pointer.n_2(
                a15,
                element.b,
                element.d,
                element.e,
                element.f,
                previousUptime,
                previousPosition,
                previousPressed,
                element.g,
                element.i,
                element.j,
                element.k
            ), a15);

            val pressed: Boolean = element.e;

            // Only pointers that are still pressed keep history; a release removes the id, so the
            // next event for that id starts fresh.
            if (pressed) {
                previousPointers.h(androidx.compose.ui.input.pointer.o_2(
                    element.b,
                    element.c,
                    pressed
                ), id);
            } else {
                previousPointers.i(id);
            };
        }

        return androidx.compose.foundation.text.selection.t_2(
            changes,
            pointerEvent
        );
    }

    /**
     * Removes value from every key of the b0_2 map. A key holding a single value loses it only
     * when that value is the identical object, and a key holding an e0_2 collection is removed
     * once j(value) leaves b() returning true.
     */
    fun removeAllValues(value: Any?) {
        val b0 = (this.target as b0_2<Any?, Any?>);

        val metadata: LongArray = b0.a;
        // Metadata is read as 64-bit groups of eight one-byte slots; groups 0 through capacity are
        // scanned, and any map with fewer than two metadata words is skipped entirely.
        val capacity: Int = metadata.size-2;

        if (capacity >= 0) {
            var i = 0;

            while (true) {
                var m: Long = metadata[i];

                // Only groups that hold at least one full slot are visited.
                if (((m.inv() shl 7) and m and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // 8 for every group before index capacity and 7 for the group at capacity;
                    // after a short group the scan ends.
                    val bitCount: Int = 8-((i-capacity).inv() ushr 31);

                    for (k in 0..< bitCount) {
                        // A byte below 128 marks a full slot; slot number = group * 8 + byte
                        // position, so byte 3 of group 2 is slot 19.
                        if ((m and 0xffL) < 128L) {
                            val slot: Int = (i shl 3)+k;
                            val bVar: Any? = b0.c[slot];
                            val contains: Boolean;

                            if (bVar is e0_2<*>) {
                                (bVar as e0_2<Any?>).j(value);

                                contains = bVar.b();
                            } else {
                                contains = bVar === value;
                            };

                            if (contains) {
                                b0.h(slot);
                            };
                        };

                        m = m shr 8;
                    }

                    // Only the short last group ends the loop here; full-width groups continue to
                    // the next index.
                    if (bitCount != 8) return;
                };

                if (i == capacity) return;

                i++;
            }
        };
    }

    /**
     * Removes one value from one key and returns whether it was there. Unlike removeAllValues, a
     * single stored value is matched with equals rather than identity.
     */
    fun removeValue(
        key: Any?,
        value: Any?
    ): Boolean {
        val b0 = (this.target as b0_2<Any?, Any?>);
        // A missing key, or one whose stored value is null, returns false without changing
        // anything.
        val bVar: Any = b0.e(key) ?: return false;

        // For an e0_2 collection, the key is dropped only when j reports the value was present and
        // b() is true afterwards.
        if (bVar is e0_2<*>) {
            val contains: Boolean = (bVar as e0_2<Any?>).j(value);

            if (contains && bVar.b()) b0.g(key);

            return contains;
        };

        if (bVar != value) return false;

        b0.g(key);

        return true;
    }

    /**
     * Adds value under key, upgrading to an e0_2 collection when a second distinct value arrives.
     * put(k, a) then put(k, b) leaves e0_2 {a, b}; put(k, a) twice leaves just a.
     */
    fun putValue(
        key: Any?,
        value: Any?
    ) {
        val b0 = (this.target as b0_2<Any?, Any?>);
        var indexPlusBits: Int = b0.d(key);

        // A negative index means the key is absent; its complement is the slot to insert into.
        val isNotEmpty: Boolean = ((indexPlusBits < 0));
        var bVar: Any? = if (!isNotEmpty) b0.c[indexPlusBits] else null;

        // A key that is present but maps to null is simply overwritten with the new value.
        if (bVar != null) {
            if (bVar is e0_2<*>) {
                (bVar as e0_2<Any?>).d(value);
            } else {
                // Identity is checked, so an equal but distinct object still creates an e0_2
                // holding both.
                if (bVar !== value) {
                    val b = e0_2<Any?>();

                    b.d(bVar);
                    b.d(value);

                    bVar = b;
                };
            };
        } else bVar = value;

        // For a new key, the complement of the returned index gives the slot, and both key and
        // value are written there directly.
        if (isNotEmpty) {
            indexPlusBits = indexPlusBits.inv();

            b0.b[indexPlusBits] = key;
            b0.c[indexPlusBits] = bVar;
        } else b0.c[indexPlusBits] = bVar;
    }

    /**
     * Kind 10 reads j from the staggered-grid layout result; any other kind reads l() from the
     * pager state.
     */
    override fun a(): Int {
        return when (kind) {
            10 -> (this.target as androidx.compose.foundation.lazy.staggeredgrid.w).g().j;
            else -> (this.target as androidx.compose.foundation.pager.q_2).l();
        };
    }

    override fun v(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.m_2,
        targetValue: androidx.compose.animation.core.m_2,
        initialVelocity: androidx.compose.animation.core.m_2
    ): androidx.compose.animation.core.m_2 {
        return (this.target as a3.r_2).v(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    /**
     * Runs the scroll block through the state's c method at MutatePriority.Default; the priority
     * and the state type are the only things that differ between the two branches.
     */
    override suspend fun j(block: suspend f0_2.() -> Unit) {
        when (kind) {
            10 -> {
                (this.target as androidx.compose.foundation.lazy.staggeredgrid.w).c(MutatePriority.Default, block);
            }
            else -> {
                (this.target as androidx.compose.foundation.pager.q_2).c(MutatePriority.Default, block);
            }
        };
    }

    /**
     * Starts a snap animation on scrollableState toward the given offset, with a spec built from
     * offset and a decay object that must be the o0_2 held in target.
     */
    override suspend fun e(
        scrollableState: f0_2,
        velocity: Float,
        offset: Float,
        onRemaining: (Float) -> Unit
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        val animationSpecWithOffset = androidx.compose.animation.core.b_2.b(0.0f, 28, offset);

        // Keeps the magnitude of velocity but takes the sign from offset: offset -40 with velocity
        // 300 gives -300, and an offset of 0 gives 0.
        val remaining: Float = kotlin.math.sign(offset) * kotlin.math.abs(velocity);

        return androidx.compose.foundation.gestures.snapping.d_2.b(
            scrollableState,
            remaining,
            velocity,
            animationSpecWithOffset,
            (this.target as o0_2),
            onRemaining,
        );
    }

    /**
     * Forwards a menu notification: kind 2 goes to the ActionMenuView's callback v if it has one,
     * and any other kind goes to the Toolbar's listeners and then its O callback.
     */
    override fun g(menu: m.i_2) {
        when (kind) {
            2 -> {
                val callback: m.g_2? = ((this.target as ActionMenuView).v);

                if (callback != null) {
                    callback.g(menu);
                };
            }

            else -> {
                val toolbar = this.target as Toolbar;

                // Listeners are notified only when the toolbar's a.t presenter is absent or its
                // h() returns false; the O callback below is called in either case.
                val presenter = ((toolbar.a.t));

                if (presenter == null || !(presenter.h())) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                    // removed during dispatch do not disturb this loop. Every listener must be a
                    // w0_2.
                    toolbar.G.b.let {
                        for (listener in (it as CopyOnWriteArrayList<androidx.core.view.q_2>)) {
                            (listener as w0_2).a.t(menu);
                        };
                    };
                };

                (toolbar.O)?.g(menu);
            }
        };
    }

    /**
     * Ignores index and returns the same kind-6 z_2 for every position.
     */
    override fun get(index: Int): androidx.compose.animation.core.y_2 {
        return (target as androidx.compose.animation.core.z_2);
    }

    /**
     * getStatics, getWebkitToCompatConverter and n read from the
     * WebViewProviderFactoryBoundaryInterface in target; the first two pass the raw object with
     * its interface class to ud.a_2.d and cast the result.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return (ud.a_2.d(
            StaticsBoundaryInterface::class.java,
            (this.target as WebViewProviderFactoryBoundaryInterface).statics,
        ) as StaticsBoundaryInterface);
    }

    override fun m(menu: m.i_2, item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                val callback = (this.target as ActionMenuView).A;

                var itemSelected: Boolean = false;

                if (callback != null) {
                    val toolbar = callback.b as Toolbar;
                    val b: Boolean;

                    if ((toolbar.G.a(item))) {
                        b = true;
                    } else {
                        val toolbarCallback: t0_2? = toolbar.I;

                        b = if (toolbarCallback != null) toolbarCallback.a.b.onMenuItemSelected(0, item) else false;
                    };

                    if (b) {
                        itemSelected = true;
                    };
                };

                return itemSelected;
            }

            else -> {
                return false;
            }
        };
    }

    fun onIndexSelected(index: Int) {
    }

    fun onIndexReleased(index: Int) {
    }

    fun onIndexScrolled(indexOffsetPx: Int, s: Float) {
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return (ud.a_2.d(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (this.target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter,
        ) as WebkitToCompatConverterBoundaryInterface);
    }

    override fun b(): Boolean {
        return false;
    }

    /**
     * Chooses a view to post a y_2 task to: the view itself, after requesting focus, when it is in
     * edit mode or is a text editor, or otherwise whatever already has focus in its hierarchy. A
     * null target does nothing.
     */
    fun requestFocusIfNeeded() {
        val view: View? = (this.target as View?);

        if (view != null) {
            var viewRequestFocus: View?;

            when (!(view.isInEditMode) && !(view.onCheckIsTextEditor())) {
                true -> viewRequestFocus = view.rootView.findFocus();
                else -> {
                    view.requestFocus();

                    viewRequestFocus = view;
                }
            };

            // When nothing in the hierarchy has focus, the window's content view is used instead.
            if (viewRequestFocus == null) {
                viewRequestFocus = view.rootView.findViewById<View>(android.R.id.content);
            };

            // The task is posted only when the chosen view's window currently has focus.
            if (viewRequestFocus != null && viewRequestFocus.hasWindowFocus()) {
                viewRequestFocus.post(androidx.core.view.y_2(
                    viewRequestFocus,
                    (0)
                ));
            };
        };
    }

    /**
     * Left edge minus the left side of the layout params' b rect and the left margin; left 50,
     * b.left 8 and a margin of 4 give 38. y mirrors this on the right by adding both.
     */
    override fun f(view: View): Int {
        val layoutParams = view.layoutParams as i0_2;

        return (view.left-(((view.layoutParams as i0_2))).b.left)-layoutParams.leftMargin;
    }

    override fun y(view: View): Int {
        val layoutParams = view.layoutParams as i0_2;

        return (view.right+(((view.layoutParams as i0_2))).b.right)+layoutParams.rightMargin;
    }

    /**
     * o, u and k read the h0_2 in target; o returns its n field minus F().
     */
    override fun o(): Int {
        return ((this.target as h0_2).n-((this.target as h0_2)).F());
    }

    override fun n(): Array<String> {
        return (this.target as WebViewProviderFactoryBoundaryInterface).supportedFeatures;
    }

    override fun u(index: Int): View? {
        return (target as h0_2).u(index);
    }

    override fun k(): Int {
        return (target as h0_2).E();
    }

    /**
     * Jumps to index with a pixel offset. The pager branch writes its scroll position fields
     * directly and then asks for remeasurement.
     */
    override fun l(index: Int, scrollOffset: Int) {
        when (kind) {
            10 -> (this.target as androidx.compose.foundation.lazy.staggeredgrid.w).i(index, scrollOffset);
            else -> {
                val pagerState = this.target as androidx.compose.foundation.pager.q_2;
                // Converts pixels into a fraction of n(): 54 pixels with n() of 108 give 0.5. The
                // Int is converted to Float first, so this never uses integer division.
                val offsetFraction: Float = scrollOffset.toFloat() / pagerState.n();
                val scrollPosition = pagerState.c;

                (scrollPosition.c as ParcelableSnapshotMutableIntState).k(index);
                (scrollPosition.f as androidx.compose.foundation.lazy.layout.i0_2).a(index);
                (scrollPosition.d as ParcelableSnapshotMutableFloatState).k(offsetFraction);
                // Cleared together with the index and fraction so the new position is read from
                // these fields alone.
                scrollPosition.e = null;

                // Remeasurement happens only when the pager state currently holds a remeasurement
                // object; otherwise the new position is picked up later.
                val remeasurement = pagerState.w_2.value as androidx.compose.ui.layout.w0_2?;

                if (remeasurement != null) {
                    (remeasurement as c0_2).k();
                };
            }
        };
    }

    /**
     * Kind 10 reads the staggered state's a.e int state; any other kind returns the pager's d
     * field. p below reads a.f or the pager's e field in the same way.
     */
    override fun x(): Int {
        return when (kind) {
            10 -> ((((target as androidx.compose.foundation.lazy.staggeredgrid.w).a.e) as ParcelableSnapshotMutableIntState).j());
            else -> (target as androidx.compose.foundation.pager.q_2).d;
        };
    }

    /**
     * Kind 10 passes the visible items to kotlin.collections.w.f0 and returns that item's index,
     * or 0 when f0 returns null; the pager branch casts the e0 result of its visible pages to
     * non-null, so it needs at least one page.
     */
    override fun i(): Int {
        return when (kind) {
            10 -> {
                val g = kotlin.collections.w.f0((target as androidx.compose.foundation.lazy.staggeredgrid.w).g().k)
                    as androidx.compose.foundation.lazy.staggeredgrid.f_2?;

                if (g != null) (g as androidx.compose.foundation.lazy.staggeredgrid.p).a else 0;
            }
            else -> (kotlin.collections.w.e0((target as androidx.compose.foundation.pager.q_2).k().a)
                as androidx.compose.foundation.pager.d_2).a;
        };
    }

    override fun p(): Int {
        return when (kind) {
            10 -> (((target as androidx.compose.foundation.lazy.staggeredgrid.w).a.f) as ParcelableSnapshotMutableIntState).j();
            else -> (target as androidx.compose.foundation.pager.q_2).e;
        };
    }

    override fun r(
        initialValue: androidx.compose.animation.core.m_2,
        targetValue: androidx.compose.animation.core.m_2,
        initialVelocity: androidx.compose.animation.core.m_2
    ): Long {
        return (this.target as a3.r_2).r(initialValue, targetValue, initialVelocity);
    }

    override fun s(
        initialValue: androidx.compose.animation.core.m_2,
        targetValue: androidx.compose.animation.core.m_2,
        initialVelocity: androidx.compose.animation.core.m_2
    ): androidx.compose.animation.core.m_2 {
        return (this.target as a3.r_2).s(initialValue, targetValue, initialVelocity);
    }

    /**
     * Asks the InputMethodManager from the view's context to hide the soft input for the view's
     * window token, with flags 0; a null target does nothing.
     */
    fun hideKeyboard() {
        val view: View? = (this.target as View?);

        if (view != null) {
            ((view.context.getSystemService("input_method") as InputMethodManager)).hideSoftInputFromWindow(
                view.windowToken,
                0
            );
        };
    }

    /**
     * Needs a kind-23 wrapper, whose target is the u0_2; only a true enabled value reaches it, by
     * calling b(position).
     */
    fun setEnabledAt(position: Int, enabled: Boolean) {
        val tracker = this.target as u0_2;

        if (enabled) {
            tracker.b(position);
        };
    }

    override fun h(sourceType: Int) {
        androidx.compose.ui.contentcapture.a_2.v(this.target as ContentInfo.Builder, sourceType);
    }
}
