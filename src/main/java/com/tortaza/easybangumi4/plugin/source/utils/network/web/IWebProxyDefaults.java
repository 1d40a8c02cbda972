/*
 * Fills in default values for IWebProxy calls that leave arguments out. Each static bridge takes
 * the arguments, a bit mask and a handler, swaps every argument whose bit is set for a fixed
 * default, and calls the matching IWebProxy method with the continuation. Bits follow parameter
 * order after the proxy, starting at 1. A non-null handler throws UnsupportedOperationException
 * before the proxy is reached, so such calls never run.
 */
package com.tortaza.easybangumi4.plugin.source.utils.network.web;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

// Default-argument bridges for IWebProxy; each set bit in mask marks an omitted argument.
public abstract class IWebProxyDefaults {
    /**
     * Bit 1 (url) is never read, so url always passes through. Bit 2 turns ua into null and bit 16
     * turns syncCookie into false.
     */
    public static Object loadUrlWithDefaults(
            IWebProxy proxy,
            String url,
            String ua,
            Map headers,
            String blockRegex,
            boolean syncCookie,
            Continuation continuation,
            int mask,
            Object handler
    ) {
        if (handler != null) throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: loadUrl");
        // Example: mask 12 keeps url and ua, but passes MapsKt.emptyMap() as headers and the
        // resource-suffix pattern as blockRegex.
        return proxy.loadUrl(
                url,
                (mask & 2) != 0 ? null : ua,
                (mask & 4) != 0 ? MapsKt.emptyMap() : headers,
                (mask & 8) != 0 ? ".*\\.(css|mp3|m4a|gif|jpg|png|webp).*" : blockRegex,
                (mask & 16) != 0 ? false : syncCookie,
                continuation
        );
    }

    public static Object waitingForBlobTextWithDefaults(
            IWebProxy proxy,
            String urlRegex,
            String contentRegex,
            boolean fetch,
            long timeout,
            Continuation continuation,
            int mask,
            Object handler
    ) {
        if (handler != null) throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: waitingForBlobText");
        // For fetch the default is true: bit 4 forces true, and otherwise the caller's value is
        // used. So mask 12 keeps both regexes and calls with fetch true and timeout 5000.
        return proxy.waitingForBlobText(
                (mask & 1) != 0 ? null : urlRegex,
                (mask & 2) != 0 ? null : contentRegex,
                (mask & 4) != 0 || fetch,
                (mask & 8) != 0 ? 5000L : timeout,
                continuation
        );
    }

    public static Object waitingForResourceLoadedWithDefaults(
            IWebProxy proxy,
            String urlRegex,
            boolean fetch,
            long timeout,
            Continuation continuation,
            int mask,
            Object handler
    ) {
        if (handler != null) throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: waitingForResourceLoaded");
        // urlRegex has no default and always passes through. Bit 2 forces fetch to true and bit 4
        // sets timeout to 5000, so mask 6 yields true and 5000 whatever was passed.
        return proxy.waitingForResourceLoaded(
                urlRegex,
                (mask & 2) != 0 || fetch,
                (mask & 4) != 0 ? 5000L : timeout,
                continuation
        );
    }

    public static Object waitingForPageLoadedWithDefaults(
            IWebProxy proxy,
            long timeout,
            Continuation continuation,
            int mask,
            Object handler
    ) {
        if (handler != null) throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: waitingForPageLoaded");
        // Example: mask 1 with timeout 30000 still calls with 5000, while mask 0 passes 30000.
        return proxy.waitingForPageLoaded((mask & 1) != 0 ? 5000L : timeout, continuation);
    }

    public static Object getContentWithDefaults(IWebProxy proxy, long timeout, Continuation continuation, int mask, Object handler) {
        if (handler != null) throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: getContent");
        // The same rule as waitingForPageLoaded applies: only bit 1 is read, and it replaces
        // timeout with 5000.
        return proxy.getContent((mask & 1) != 0 ? 5000L : timeout, continuation);
    }

    public static Object executeJavaScriptWithDefaults(IWebProxy proxy, String js, long timeout, Continuation continuation, int mask, Object handler) {
        if (handler != null) throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: executeJavaScript");
        // js is always passed as given. Bit 2 replaces timeout with 100, which is shorter than the
        // 5000 the other bridges use.
        return proxy.executeJavaScript(js, (mask & 2) != 0 ? 100L : timeout, continuation);
    }
}
