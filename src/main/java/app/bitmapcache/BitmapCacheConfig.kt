/*
 * Builds a BitmapCache from two layers: a weak cache, and a strong cache that wraps it with a byte
 * budget taken as a share of the app's memory class. memoryPercent is read only when buildCache
 * runs, so setting it beforehand changes the budget.
 */
package app.bitmapcache

import android.app.ActivityManager
import android.content.Context

import androidx.appcompat.widget.z_2

import compat.ContextServices

import support.FallbackStrongCache
import support.FallbackWeakCache

/**
 * Configuration for the bitmap cache.
 */
class BitmapCacheConfig(
    @JvmField val context: Context,
) {
    @JvmField val enabled = true
    @JvmField val useLruCache = true
    /**
     * Defaults to 0.2 of the heap, or 0.15 on low-RAM devices; any failure looking up
     * ActivityManager keeps 0.2.
     */
    @JvmField var memoryPercent = run {
        var percent = 0.2
        try {
            val manager = ContextServices.getService(context, ActivityManager::class.java) as ActivityManager
            if (manager.isLowRamDevice) {
                percent = 0.15
            }
        } catch (e: Exception) {
        }
        percent
    }
    fun buildCache(): BitmapCache {
        val cache: WeakBitmapCache = if (useLruCache) z_2(4) else FallbackWeakCache(27)
        val strongCache: StrongBitmapCache = if (enabled) {
            val percent = memoryPercent
            // The budget in bytes is percent times the memory class in megabytes, e.g. 0.2 × 256 ×
            // 1024 × 1024 truncates to 53687091; 256 is kept when the lookup throws.
            val maxSize = if (percent > 0.0) {
                var memoryClass = 256
                try {
                    val manager = ContextServices.getService(context, ActivityManager::class.java) as ActivityManager
                    // 0x100000 marks an app that asked for a large heap
                    memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                val kilobyte = 1024.0
                (percent * memoryClass * kilobyte * kilobyte).toInt()
            } else 0
            // A non-positive percent or a zero budget falls back to FallbackStrongCache over the
            // same weak cache.
            if (maxSize > 0) androidx.appcompat.app.z_2(maxSize, cache) else FallbackStrongCache(cache, 13)
        } else FallbackStrongCache(cache, 13)
        return BitmapCache(strongCache, cache)
    }
}
