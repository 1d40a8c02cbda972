/*
 * Pairs a callback with a WebView as a Function1 over a DisposableEffectScope. Id 0 hands both to
 * WebViewUserKt.webViewEffect and any other id hands them to the function of the same name in
 * WebVerificationV2Kt, returning its result.
 */
package com.tortaza.easybangumi4.ui;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectScope;

import com.tortaza.easybangumi4.v2.ui.web.WebVerificationV2Kt;

import kotlin.jvm.functions.Function1;

public final class WebViewContentLambda implements Function1<Object, Object> {

    public final int id;
    public final Function1 onAction;
    public final WebView webView;

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return WebViewUserKt.webViewEffect(this.onAction, this.webView, (DisposableEffectScope) obj);
            default:
                // Both branches cast the argument to DisposableEffectScope, so another type throws
                // ClassCastException.
                return WebVerificationV2Kt.webViewEffect(this.onAction, this.webView, (DisposableEffectScope) obj);
        }
    }

    public WebViewContentLambda(Function1 onAction, WebView webView, int id) {
        this.id = id;
        this.onAction = onAction;
        this.webView = webView;
    }
}
