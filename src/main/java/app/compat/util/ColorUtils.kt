/*
 * Static color, icon, font and bit-packing helpers gathered in a companion object. The color
 * helpers either resolve a theme attribute (resource id first, inline data otherwise) or measure
 * luminance with a per-thread scratch array. The icon getter builds its icon once and keeps it in
 * a companion field for later calls. The remaining helpers pack floats into tagged longs, pad
 * BigIntegers to a fixed width and test bit ranges, each working only on its arguments.
 */
package app.compat.util

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.compose.animation.core.h1_2
import androidx.compose.ui.graphics.v
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.z0_2
import androidx.compose.ui.unit.dp

import color.XyzScratchHolder
import compat.ContextColors
import fonts.FontLoader
import types.TypeProjection
import types.TypeRef

import java.math.BigInteger

import kotlin.math.pow
import kotlin.reflect.KVariance

abstract class ColorUtils {

    companion object {
        var addIconCache: androidx.compose.ui.graphics.vector.f_2?  = null
        var otherIconCache: androidx.compose.ui.graphics.vector.f_2?   = null
        var extraIconCache: androidx.compose.ui.graphics.vector.f_2?   = null

        // Light when the relative luminance (Y of CIE XYZ) is above one half.
        fun isLightColor(color: Int): Boolean {
            // Standard sRGB linearization: below 0.04045 the channel is divided by 12.92, and
            // above it follows the 2.4 power curve.
            fun toLinear(c: Int): Double {
                val cs = c / 255.0
                return if (cs < 0.04045) cs / 12.92 else ((cs + 0.055) / 1.055)
                    .pow(2.4)
            }
            return if (color == Color.TRANSPARENT) {
                false
            } else {
                // Each thread reuses one three-element array for the XYZ result instead of
                // allocating a new one on every call.
                val threadLocal = XyzScratchHolder.threadLocal
                var scratch = threadLocal.get() as DoubleArray?
                if (scratch == null) {
                    scratch = DoubleArray(3)
                    threadLocal.set(scratch)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (scratch.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                val r = toLinear(red)
                val g = toLinear(green)
                val b = toLinear(blue)
                // These are sRGB-to-XYZ rows scaled to 0..100, and only Y in scratch[1] decides
                // the result.
                scratch[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
                scratch[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
                scratch[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
                // Example: white gives Y = 100, so 1.0 > 0.5 and it is light; mid gray 128
                // linearizes to about 0.216, so it is dark.
                scratch[1] / 100.0 > 0.5
            }
        }

        fun resolveColorAttr(context: Context, attr: Int, defaultValue: Int): Int {
            // A null resolution falls through to defaultValue. Otherwise a nonzero resourceId is
            // looked up as a color resource, and a zero one means the color is stored inline in
            // data.
            val value = ThemeAttrs.resolve(context, attr)
            val colorValue = value?.let {
                val resId = value.resourceId
                if (resId != 0) {
                    ContextColors.getColor(context, resId)
                } else {
                    value.data
                }
            }
            return colorValue ?: defaultValue
        }

        fun getAddIcon(): androidx.compose.ui.graphics.vector.f_2 {
            // Returns the cached icon when it is set; otherwise builds it, stores it in
            // addIconCache and returns it, so later calls reuse that instance.
            return addIconCache ?: e_2(
                "Filled.Add",
                24.0.dp,
                24.0.dp,
                24.0f,
                24.0f,
                autoMirror = false
            ).apply {
                val path = h1_2(1).also {
                    it.o(19.0f, 13.0f)
                    it.l(-6.0f)
                    it.s(6.0f)
                    it.l(-2.0f)
                    it.s(-6.0f)
                    it.k(5.0f)
                    it.s(-2.0f)
                    it.l(6.0f)
                    it.r(5.0f)
                    it.l(2.0f)
                    it.s(6.0f)
                    it.l(6.0f)
                    it.s(2.0f)
                    it.g()
                }.a
                e_2.a(this, path, 0, z0_2(v.b))
            }.b().also {
                addIconCache = it
            }
        }

        fun createFontFamilyResolver(context: Context): androidx.compose.ui.text.font.f_2 {
            val loader = FontLoader(10, false)
            context.applicationContext
            // On API 31 and above, the second font-family argument is derived from the context;
            // older versions pass 0.
            val platformFontMatcher = if (Build.VERSION.SDK_INT >= 31) {
                androidx.compose.ui.text.font.m_2.a.a(context)
            } else 0
            return androidx.compose.ui.text.font.f_2(
                loader,
                androidx.compose.ui.text.font.a_2(platformFontMatcher)
            )
        }

        /**
         * Scales the alpha channel of defaultAlpha by factor with rounding (alpha 200 with factor
         * 0.5 gives 100), then passes that value and color to XyzScratchHolder.composite.
         */
        fun withScaledAlpha(color: Int, factor: Float, defaultAlpha: Int) = XyzScratchHolder.composite(
            XyzScratchHolder.withAlpha(defaultAlpha, Math.round(Color.alpha(defaultAlpha) * factor)),
            color
        )

        fun toFixedLengthBytes(x: BigInteger, length: Int): ByteArray {
            // toByteArray gives minimal big-endian two's complement. Shorter results are
            // left-padded with zeros (1 with length 4 gives 00 00 00 01), and a positive value's
            // extra sign byte is dropped (255 is 00 FF, trimmed to FF for length 1).
            val bytes = x.toByteArray()
            return when {
                bytes.size == length -> bytes
                bytes.size < length -> ByteArray(length - bytes.size) + bytes
                bytes.size == length + 1 && bytes[0] == 0.toByte() -> bytes.copyOfRange(1, bytes.size)
                else -> throw IllegalArgumentException("value is too large to be represented in $length bytes")
            }
        }

        fun toIntFloatBits(value: Int): Long {
            return packFloatBits(value.toFloat(), 0x100000000L)
        }

        /**
         * The low 32 bits are the raw float bits and the high 32 bits come from typeBits. Masking
         * after toLong keeps a negative float's sign from filling the high half. Example: 1.0f
         * with 0x100000000 gives 0x13F800000.
         */
        fun packFloatBits(float: Float, typeBits: Long): Long {
            // Convert the float to its bits representation
            val floatBits = java.lang.Float.floatToIntBits(float)
                .toLong() and 0xFFFFFFFFL
            // Combine the two values by OR-ing them
            return typeBits or floatBits
        }

        fun toDoubleFloatBits(value: Double): Long {
            // The double is narrowed to float first, so the low half holds float bits, and the tag
            // matches toIntFloatBits.
            return packFloatBits(value.toFloat(), 0x100000000L)
        }

        fun invariantProjection(type: TypeRef): TypeProjection {
            return TypeProjection(
                KVariance.INVARIANT, type
            )
        }

        /**
         * True when bits 32 through 39 are all zero; 0x100000000 has bit 32 set and returns false.
         */
        fun isShortRange(
            encodedBytePairRange: Long
        ) = (encodedBytePairRange and 0xFF00000000L) == 0L

        fun getThemeColor(view: View, attr: Int): Int {
            val context : Context = view.context
            // Unlike resolveColorAttr there is no default: resolveOrThrow handles failure, given
            // the view's canonical class name; the resource-or-data choice below is the same.
            val themeAttr = ThemeAttrs.resolveOrThrow(attr, view.context, view.javaClass.canonicalName);
            val colorResId = themeAttr.resourceId
            return if (colorResId != 0) {
                ContextColors.getColor(context, colorResId);
            }
            else {
                themeAttr.data;
            }
        }
    }
}
