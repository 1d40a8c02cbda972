package com.tortaza.easybangumi4.plugin.source.utils.network.interceptor;

import android.webkit.WebView;

import okhttp3.Cookie;

import kotlin.jvm.functions.Function1;

// WebView callback for CloudflareUserInterceptor; kind selects which handler runs.
public final class CloudflareWebViewAction implements Function1<Object, Object> {
    public final int kind;
    public final CloudflareUserInterceptor interceptor;
    public final String url;
    public final Cookie cookie;

    public CloudflareWebViewAction(CloudflareUserInterceptor interceptor, String url, Cookie cookie, int kind) {
        this.kind = kind;
        this.interceptor = interceptor;
        this.url = url;
        this.cookie = cookie;
    }

    /**
     * The argument must be a WebView, or the cast throws.
     */
    @Override
    public final Object invoke(Object webView) {
        // Only kind 0 runs loadInWebView; every other value runs checkClearance. Both
        // receive url and cookie exactly as they were captured.
        return switch (kind) {
            case 0 -> CloudflareUserInterceptor.loadInWebView(interceptor, url, cookie, (WebView) webView);
            default -> CloudflareUserInterceptor.checkClearance(interceptor, url, cookie, (WebView) webView);
        };
    }
}
