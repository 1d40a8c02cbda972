/*
 * Converts text to and from Base64, using UTF-8 bytes in both directions.
 */
package com.tortaza.easybangumi4.plugin.api.utils.core

import java.util.Base64

/** Base64 for sources (the JS runtime hands it to scripts as `base64`). */
object Base64Utils {
    @JvmStatic
    fun encode(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray())

    /**
     * Surrounding whitespace is trimmed first; any other non-Base64 character makes the decoder
     * throw IllegalArgumentException.
     */
    @JvmStatic
    fun decode(text: String): String = String(Base64.getDecoder().decode(text.trim()))
}
