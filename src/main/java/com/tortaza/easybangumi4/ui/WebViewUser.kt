/*
 * Hosts a caller-owned WebView in Compose. A launched effect configures the view and loads the
 * url, AndroidView places it, and a disposable effect hands it over when it leaves. The view is
 * never created here: the factory returns the same instance every time, so the caller decides its
 * lifetime.
 */
package com.tortaza.easybangumi4.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.tortaza.easybangumi4.ui.common.composeWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [webView] showing [url] for the person to use: loaded once with scripts and cookies on;
 * [onPageFinished] hears of each page it finishes, [onDispose] gets the view when it leaves.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewUser(
    webView: WebView,
    url: String,
    onPageFinished: (WebView) -> Unit = {},
    onDispose: (WebView) -> Unit = {},
) {
    // Keyed on webView and url. A new url reconfigures the view and reloads it with a new client;
    // recomposition with the same pair does nothing.
    LaunchedEffect(webView, url) {
        // The view is set up on its own (main) thread, whatever thread composes.
        withContext(Dispatchers.Main) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = object : WebViewClient() {
                // The client captures the onPageFinished passed in when this effect started. A
                // later callback with the same view and url is not seen.
                override fun onPageFinished(view: WebView, url: String?) = onPageFinished(view)
            }
            webView.loadUrl(url)
        }
    }
    AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
    val effect = remember(onDispose, webView) { WebViewContentLambda({ onDispose(it as WebView) }, webView, 0) }
    // Keyed on webView only. A url change keeps the effect; a new view disposes the old effect
    // first.
    DisposableEffect(webView) { effect.invoke(this) as DisposableEffectResult }
}

/** The page's leave effect: [onAction] gets the view when the page leaves. */
fun webViewEffect(onAction: (WebView) -> Any?, webView: WebView, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { onAction(webView) }

/** Restart of [WebViewUser] for a composer passed by hand. */
fun recomposeWebViewUser(
    webView: WebView,
    url: String,
    onPageFinished: (WebView) -> Any?,
    onDispose: (WebView) -> Any?,
    changed: Int,
    flags: Int,
    composer: Composer,
    force: Int,
): Unit? {
    composeWith(composer, changed or 1) { WebViewUser(webView, url, { onPageFinished(it) }, { onDispose(it) }) }
    return Unit
}
