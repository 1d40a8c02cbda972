package com.tortaza.easybangumi4.plugin.source.utils.network.web

/**
 * A hidden web page a source drives when a site needs a browser: load a URL, wait for a resource
 * or a page, read its content, run script in it. Java callers take the defaults from
 * IWebProxyDefaults (no user agent, no extra headers, style, media and image requests blocked,
 * 5000 ms waits).
 */
interface IWebProxy {
    suspend fun loadUrl(url: String, ua: String?, headers: Map<String, String>, blockRegex: String?, syncCookie: Boolean)

    /** The text of the first response whose URL matches [urlRegex] and body [contentRegex], or null on timeout. */
    suspend fun waitingForBlobText(urlRegex: String?, contentRegex: String?, fetch: Boolean, timeout: Long): String?

    /** The URL of the first resource matching [urlRegex], or null on timeout. */
    suspend fun waitingForResourceLoaded(urlRegex: String, fetch: Boolean, timeout: Long): String?

    suspend fun waitingForPageLoaded(timeout: Long): Boolean

    /** The page's HTML, or null on timeout. */
    suspend fun getContent(timeout: Long): String?

    suspend fun executeJavaScript(js: String, timeout: Long): String?

    fun close()
}
