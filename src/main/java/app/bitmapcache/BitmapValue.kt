package app.bitmapcache

import android.graphics.Bitmap

/**
 * A value for an entry in a [BitmapCache] containing a [Bitmap] and its [extras].
 */
class BitmapValue(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<String, Any>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapValue) return false
        return bitmap == other.bitmap && extras == other.extras
    }
    /**
     * Uses the same two fields that equals compares, so equal values always hash alike.
     */
    override fun hashCode() = 31 * bitmap.hashCode() + extras.hashCode()
    override fun toString() = "Value(bitmap=$bitmap, extras=$extras)"
}
