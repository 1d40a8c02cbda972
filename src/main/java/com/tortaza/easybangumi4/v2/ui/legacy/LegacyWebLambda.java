/*
 * Captures a WebView, a URL string, success and failure Function1 callbacks and an int into a
 * two-argument callback that takes a Composer and an Integer flag value. Kind 0 forwards them to
 * LegacyScreenAdaptersKt.recomposeLegacyWeb, and any other kind forwards them to
 * WebVerificationV2Kt.recomposeWebVerification, both with the same argument order.
 */
package com.tortaza.easybangumi4.v2.ui.legacy;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.v2.ui.web.WebVerificationV2Kt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LegacyWebLambda implements Function2<Object, Object, Object> {
    // selects which lambda body invoke() runs
    public final int kind;
    public final WebView view;
    public final String url;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final int changed;

    public LegacyWebLambda(WebView view, String url, Function1 onSuccess, Function1 onFailure, int changed, int kind) {
        this.kind = kind;
        this.view = view;
        this.url = url;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        // Both branches pass the same captured WebView reference, so the function chosen acts on
        // the instance the caller supplied; any kind other than 0, such as 1 or -1, reaches the
        // default branch.
        switch (kind) {
            case 0:
                Composer writeTest = (Composer) obj0;
                int status = (Integer) obj1;
                return LegacyScreenAdaptersKt.recomposeLegacyWeb(view, url, onSuccess, onFailure, changed, writeTest, status);
            default:
                Composer importedUrl = (Composer) obj0;
                int installed = (Integer) obj1;
                return WebVerificationV2Kt.recomposeWebVerification(view, url, onSuccess, onFailure, changed, importedUrl, installed);
        }
    }
}
