package com.tortaza.easybangumi4.plugin.api.utils.core

import android.os.Build

/** Facts about the device for sources (the JS runtime hands it to scripts as `device`). */
object DeviceUtil {
    /** The user agent sources send by default: a mobile browser on this device's Android. */
    @JvmStatic
    fun userAgent(): String =
        "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
}
