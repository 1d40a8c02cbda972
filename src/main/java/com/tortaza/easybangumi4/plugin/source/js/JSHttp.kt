/*
 * Builds OkHttp requests from script maps and runs them synchronously through the helper's
 * cloudflareClient, so every call blocks the calling thread.
 */
package com.tortaza.easybangumi4.plugin.source.js

import com.tortaza.easybangumi4.plugin.source.utils.network.OkhttpHelperImpl
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import java.io.IOException

/** The `http` global of a script: GET and form POST, answering the body text; a status other than 2xx throws. */
class JSHttp(private val helper: OkhttpHelperImpl) {

    @JvmOverloads
    fun get(url: String, headers: Map<String, Any?>? = null): String =
        execute(Request.Builder().url(url).headers(headers.plain()).build())

    @JvmOverloads
    fun post(url: String, form: Map<String, Any?>, headers: Map<String, Any?>? = null): String {
        // Each form value is turned into a string, so a null becomes the text "null".
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v.toString()) } }.build()
        return execute(Request.Builder().url(url).headers(headers.plain()).post(body).build())
    }

    /**
     * Header values are turned into strings the same way, and OkHttp's toHeaders throws on names
     * or values it rejects.
     */
    private fun Map<String, Any?>?.plain() = orEmpty().mapValues { it.value.toString() }.toHeaders()

    private fun execute(request: Request): String = helper.cloudflareClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}：${request.url}")
        // A missing body gives an empty string, and use closes the response either way.
        response.body?.string().orEmpty()
    }
}
