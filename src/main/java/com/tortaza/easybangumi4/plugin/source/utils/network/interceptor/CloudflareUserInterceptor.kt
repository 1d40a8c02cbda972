package com.tortaza.easybangumi4.plugin.source.utils.network.interceptor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A page behind Cloudflare's browser check answers 403/503 from a `cloudflare` server. The page
 * is then opened in a WebView until Cloudflare's clearance cookie changes, and the request is
 * sent again with the WebView's cookies.
 */
class CloudflareUserInterceptor(private val context: Context) : Interceptor {

    private val handler = Handler(Looper.getMainLooper())
    private var latch: CountDownLatch? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val challenged = response.code in CHALLENGE_CODES &&
            response.header("Server")?.startsWith("cloudflare", ignoreCase = true) == true
        if (!challenged) return response
        response.close()
        val url = request.url.toString()
        val old = clearance(url)
        val done = CountDownLatch(1).also { latch = it }
        handler.post {
            val webView = WebView(context)
            CloudflareWebViewAction(this, url, old, 0).invoke(webView)
            poll(webView, url, old)
        }
        done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        val cookies = CookieManager.getInstance().getCookie(url)
        val retry = request.newBuilder().apply { if (cookies != null) header("Cookie", cookies) }.build()
        return chain.proceed(retry)
    }

    private fun poll(webView: WebView, url: String, old: Cookie?, tries: Int = 0) {
        if (latch?.count == 0L) return
        if (tries >= TIMEOUT_SECONDS * 2) {
            latch?.countDown()
            webView.destroy()
            return
        }
        handler.postDelayed({
            CloudflareWebViewAction(this, url, old, 1).invoke(webView)
            poll(webView, url, old, tries + 1)
        }, 500)
    }

    private fun clearance(url: String): Cookie? {
        val header = CookieManager.getInstance().getCookie(url) ?: return null
        val httpUrl = url.toHttpUrl()
        return header.split(";").mapNotNull { Cookie.parse(httpUrl, it.trim()) }.firstOrNull { it.name == CLEARANCE }
    }

    companion object {
        private const val CLEARANCE = "cf_clearance"
        private const val TIMEOUT_SECONDS = 30L
        private val CHALLENGE_CODES = listOf(403, 503)

        /** Opens [url] in [webView] as a browser would. */
        @SuppressLint("SetJavaScriptEnabled")
        @JvmStatic
        fun loadInWebView(interceptor: CloudflareUserInterceptor, url: String, cookie: Cookie?, webView: WebView): Unit? {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            CookieManager.getInstance().setAcceptCookie(true)
            webView.loadUrl(url)
            return Unit
        }

        /** Ends the wait once the clearance cookie differs from [cookie]. */
        @JvmStatic
        fun checkClearance(interceptor: CloudflareUserInterceptor, url: String, cookie: Cookie?, webView: WebView): Unit? {
            val now = interceptor.clearance(url)
            if (now != null && now.value != cookie?.value) {
                interceptor.latch?.countDown()
                webView.destroy()
            }
            return Unit
        }
    }
}
