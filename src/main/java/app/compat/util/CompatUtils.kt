/*
 * Static helpers for tagged type values checked against a ConstantPool, long packing of two ints,
 * font style flags, thread-tagged logging and a cached icon, plus abstract hooks that subclasses
 * implement. A type value keeps its tag in the low byte and, for object types, a pool index above
 * it. encodeObjectType, getTypeSize, typeToString and isWideType all write or read that layout.
 */
package app.compat.util

import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log

import androidx.compose.animation.core.h1_2
import androidx.compose.ui.graphics.v
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.z0_2
import androidx.compose.ui.text.font.l_2
import androidx.compose.ui.unit.dp

import bytecode.ConstantPool

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

abstract class CompatUtils {

    companion object {
        var fastRewindIconCache: androidx.compose.ui.graphics.vector.f_2? = null
        var secondIconCache: androidx.compose.ui.graphics.vector.f_2?   = null

        fun packIntPair(val1: Int, val2: Int): Long {
            // val1 fills the upper 32 bits and val2 the lower 32. Masking val2 keeps a negative
            // value from overwriting the upper half: (1, -1) gives 0x00000001FFFFFFFF.
            return (val2.toLong() and 0xFFFFFFFFL) or (val1.toLong() shl 32)
        }

        fun swapIntPair(v: Long): Long {
            return IntPairs.pack((v ushr 32).toInt(), (v and 0xFFFFFFFFL).toInt())
        }

        fun encodeObjectType(idx: Int): Int {
            // Infix and and shl share precedence and apply left to right, so this is ((idx and
            // 0xFFFF) shl 8) or 7. Index 5 encodes as 0x507, and bits of idx above 16 are dropped.
            return (idx and 0xFFFF shl 8) or 7
        }

        fun getObjectTypeName(encodedType: Int, constantPool: ConstantPool): String {
            if ((encodedType and 0xFF) != 7) {
                throw IllegalArgumentException("expecting object type")
            }
            val poolIndex = encodedType ushr 8
            // The pool entry is cast to String, so a non-string entry at that index fails with
            // ClassCastException.
            return constantPool.entries.getObject(poolIndex) as String
        }

        // The low byte holds the type tag; object types keep their pool index above it.
        fun typeToString(encodedType: Int, constantPool: ConstantPool): String {
            // Example: 0x507 has tag 7 and resolves to the name stored at pool index 5; tags above
            // 8 throw.
            return when (encodedType and 0xFF) {
                0 -> "top"
                1 -> "int"
                2 -> "float"
                3 -> "double"
                4 -> "long"
                5 -> "null"
                6 -> "uninitialized_this"
                7 -> getObjectTypeName(encodedType, constantPool)
                8 -> "uninitialized"
                else -> throw IllegalArgumentException("bad type")
            }
        }

        fun getTypeSize(fieldDescriptor: String, constantPool: ConstantPool): Int {
            if (fieldDescriptor.length == 1) {
                return when (fieldDescriptor[0]) {
                    'Z', 'S', 'C', 'B', 'I' -> 1
                    'F'                     -> 2
                    'J'                     -> 4
                    'D'                     -> 3
                    else -> throw IllegalArgumentException("bad type")
                }
            }
            val classIndex = constantPool.classIndexOf(fieldDescriptor)
            return encodeObjectType(classIndex)
        }

        fun fontFlags(fontWeight: l_2, style: Int): Int {
            val isBold = fontWeight >= l_2.b
            val isItalic = style == 1
            // The result is a two-bit mask with bold in bit 0 and italic in bit 1; style counts as
            // italic only when it equals 1.
            return when {
                isBold && isItalic -> 3
                isBold             -> 1
                isItalic           -> 2
                else               -> 0
            }
        }

        fun getFastRewindIcon(): androidx.compose.ui.graphics.vector.f_2 {
            // Caches the same way as getAddIcon: the icon is built on the first call, then
            // returned from fastRewindIconCache.
            return fastRewindIconCache ?: e_2(
                name = "Filled.FastRewind",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).also {
                val path = h1_2(1).apply {
                    o(11.0f, 18.0f)
                    m(11.0f, 6.0f)
                    n(-8.5f, 6.0f)
                    n(8.5f, 6.0f)
                    g()
                    o(11.5f, 12.0f)
                    n(8.5f, 6.0f)
                    m(20.0f, 6.0f)
                    n(-8.5f, 6.0f)
                    g()
                }.a
                e_2.a(it, path, 0, z0_2(v.b))
            }.b().also { fastRewindIconCache = it }
        }

        fun logDebug(tag: String, message: String) {
            // Each message is prefixed with the current thread's name and the tag, for example
            // [main][Tag] text.
            Log.d(
                tag,
                "[${Thread.currentThread().name}][$tag] $message"
            )
        }

        fun logError(tag: String, message: String) {
            Log.e(tag, "[" + Thread.currentThread().name + "][" + tag + "] " + message)
        }

        fun logWarning(message: String) {
            // Always logs under the fixed tag EglCore, with the same thread-name prefix as
            // logDebug.
            Log.w(
                "EglCore",
                "[" + Thread.currentThread().name + "][EglCore] " + message
            )
        }

        fun isWideType(type: Int): Boolean {
            // True only for tags 3 and 4, which typeToString names double and long.
            return type == 3 || type == 4
        }
    }

    abstract fun setEnabledFlag(flag: Boolean)

    abstract fun setDebugMode(debug: Boolean)

    abstract fun isAllowedClass(clazz: Class<*>?): Boolean

    abstract fun isReflectionAllowed(): Boolean

    abstract fun wrapInputFilters(inputFilters: Array<out InputFilter?>?): Array<InputFilter?>?

    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun getFieldNames(clazz: Class<*>?): Array<String?>?

    abstract fun getConstructor(clazz: Class<*>?): Constructor<*>?

    abstract fun getMethod(clazz: Class<*>?, field: Field?): Method?
}
