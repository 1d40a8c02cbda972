/*
 * Creates the shared HTTP pieces lazily: each public property is built on first read through
 * OkhttpHelperGetter and then kept. The companion factories build each piece from the others
 * through the helper. The main client uses an in-memory cookie jar, a disk cache, TLS checked
 * against the platform trust manager, fixed timeouts and a default User-Agent. The Cloudflare
 * client is that client with one more interceptor.
 */
package com.tortaza.easybangumi4.plugin.source.utils.network

import android.content.Context
import com.tortaza.easybangumi4.plugin.api.utils.core.DeviceUtil
import com.tortaza.easybangumi4.plugin.source.utils.network.interceptor.CloudflareUserInterceptor
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.KeyStore

/**
 * The HTTP client of sources, repositories and source push. Server certificates are checked
 * against the platform trust store; host names are accepted (HostVerifierAdapter).
 */
class OkhttpHelperImpl(val context: Context) {

    /**
     * lazy uses its default synchronised mode, so each value is built once even when several
     * threads read it first.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> value(kind: Int) = lazy { OkhttpHelperGetter(this, kind).invoke() as T }

    val client: OkHttpClient by value(0)
    val cloudflareClient: OkHttpClient by value(1)
    val cookieJar: CookieJar by value(2)
    val cache: Cache by value(3)
    val trustManager: X509TrustManager by value(4)
    val sslSocketFactory: SSLSocketFactory by value(5)
    val userAgent: String by value(6)

    companion object {
        @JvmStatic
        fun createClient(helper: OkhttpHelperImpl): OkHttpClient = OkHttpClient.Builder()
            .cookieJar(helper.cookieJar)
            .cache(helper.cache)
            .sslSocketFactory(helper.sslSocketFactory, helper.trustManager)
            .hostnameVerifier(HostVerifierAdapter())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                // A request that sets its own User-Agent keeps it; only requests without one get
                // the default.
                chain.proceed(
                    if (request.header("User-Agent") == null) {
                        request.newBuilder().header("User-Agent", helper.userAgent).build()
                    } else request
                )
            }
            .build()

        @JvmStatic
        fun createCloudflareClient(helper: OkhttpHelperImpl): OkHttpClient =
            helper.client.newBuilder().addInterceptor(CloudflareUserInterceptor(helper.context)).build()

        @JvmStatic
        fun createCookieJar(helper: OkhttpHelperImpl): CookieJar = object : CookieJar {
            // Cookies are held in memory only, keyed by exact host, so they vanish on restart and
            // are not shared between a domain and its subdomains.
            private val store = ConcurrentHashMap<String, List<Cookie>>()

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // Incoming cookies replace stored ones of the same name: stored a and b plus a new
                // b leave a and the new b.
                store[url.host] = store[url.host].orEmpty().filter { old -> cookies.none { it.name == old.name } } + cookies
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> =
                store[url.host].orEmpty().filter { it.matches(url) && it.expiresAt > System.currentTimeMillis() }
        }

        @JvmStatic
        fun createCache(helper: OkhttpHelperImpl): Cache =
            Cache(File(helper.context.cacheDir, "okhttp"), 50L * 1024 * 1024)

        @JvmStatic
        fun createTrustManager(helper: OkhttpHelperImpl): X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers.filterIsInstance<X509TrustManager>().first()

        @JvmStatic
        fun createSslSocketFactory(helper: OkhttpHelperImpl): SSLSocketFactory =
            SSLContext.getInstance("TLS").apply { init(null, arrayOf(helper.trustManager), SecureRandom()) }.socketFactory

        @JvmStatic
        fun createUserAgent(helper: OkhttpHelperImpl): String = DeviceUtil.userAgent()

        @JvmStatic
        fun verifyHostname(hostname: String?, session: SSLSession?): Boolean = true
    }
}
