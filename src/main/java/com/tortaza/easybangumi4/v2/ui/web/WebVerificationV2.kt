/*
 * Lets a source's verification challenge be passed by hand in a WebView. A suspended verify call
 * adds a Request to a shared StateFlow, and WebVerificationHost collects that flow and shows the
 * head request's page. The page's continue action completes the request's deferred with the end
 * URL and its cookies; going back or leaving completes it with null. verify then resumes and, in
 * its finally, takes the request off the list, so the host moves to the next one. Requests are
 * shown one at a time, in the order they were added.
 */
package com.tortaza.easybangumi4.v2.ui.web

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaza.easy_i18n.R
import com.tortaza.easybangumi4.plugin.api.component.VerificationParam
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import com.tortaza.easybangumi4.ui.WebViewContentLambda
import com.tortaza.easybangumi4.ui.WebViewUser
import com.tortaza.easybangumi4.ui.common.composeWith
import com.tortaza.easybangumi4.v2.theme.V2Theme
import com.tortaza.easybangumi4.v2.theme.V2Tokens
import com.tortaza.easybangumi4.v2.ui.component.V2SecondaryHeader
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The verification pages sources asked for and the person has not finished; [WebVerificationHost]
 * shows the first. A call that met a verification exception waits in [verify] for its result.
 */
object WebVerificationRequests {

    class Request(val param: VerificationParam) {
        /**
         * A CompletableDeferred completes only once. Whichever of finish's calls comes first
         * decides the result.
         */
        internal val result = CompletableDeferred<VerificationResult?>()

        /** Ends the page: [verified] is what the call is retried with, null when the person left. */
        fun finish(verified: VerificationResult?) {
            // complete returns false and changes nothing when the deferred is already done. A
            // failure reported after a success (the page leaving composition once the request is
            // finished) keeps the success.
            result.complete(verified)
        }
    }

    /**
     * Ordered by arrival; WebVerificationHost always shows element 0.
     */
    private val mutablePending = MutableStateFlow<List<Request>>(emptyList())
    val pending: StateFlow<List<Request>> = mutablePending

    /** Opens the verification page of [param]; what it returned once passed, or null when left. */
    suspend fun verify(param: VerificationParam): VerificationResult? {
        val request = Request(param)
        // update retries its compare-and-set, so concurrent verify calls never lose each other's
        // entries.
        mutablePending.update { it + request }
        // The finally also runs when the caller is cancelled, so an abandoned request's page is
        // taken off screen.
        try {
            return request.result.await()
        } finally {
            // Request does not override equals, so this removes exactly this request, even when
            // another holds an equal param.
            mutablePending.update { it - request }
        }
    }
}

/** Shows the first pending verification page over the screen it is placed in. */
@Composable
fun WebVerificationHost() {
    val pending by WebVerificationRequests.pending.collectAsState()
    // With nothing pending the host composes nothing at all.
    val request = pending.firstOrNull() ?: return
    val context = LocalContext.current
    // Keying on the request gives each request its own produceState and so its own WebView. When
    // the head changes, the old block and its effects are disposed.
    key(request) {
        // A WebView belongs to the main thread, whatever thread composes.
        val view by produceState<WebView?>(null) { value = withContext(Dispatchers.Main) { WebView(context) } }
        // The WebView is null until created, so the first frames of a request show no page.
        view?.let {
            WebVerificationV2(
                view = it,
                url = request.param.url,
                onSuccess = { page -> request.finish(verificationResultOf(page, request.param.url)) },
                onFailure = { request.finish(null) },
            )
        }
    }
}

/** What the page ended on, with that page's cookies. */
private fun verificationResultOf(view: WebView, url: String): VerificationResult {
    // view.url is null when nothing has loaded; the requested URL stands in. Cookies are read for
    // the URL the page ended on, so a redirect to another host yields that host's cookies.
    val end = view.url ?: url
    return VerificationResult(end, CookieManager.getInstance().getCookie(end))
}

/**
 * The verification page: [url] in [view] under a header whose back leaves it ([onFailure]) and
 * whose action says the check is passed ([onSuccess]). Leaving it any other way counts as failed.
 */
@Composable
fun WebVerificationV2(
    view: WebView,
    url: String,
    onSuccess: (WebView) -> Unit,
    onFailure: (WebView) -> Unit,
) {
    // The system back gesture counts as leaving, the same as the header's back.
    BackHandler { onFailure(view) }
    Column(modifier = Modifier.fillMaxSize().background(V2Tokens.warmBackground)) {
        V2SecondaryHeader(
            title = stringResource(R.string.web_view),
            onBack = { onFailure(view) },
            actions = {
                TextButton(onClick = { onSuccess(view) }) {
                    Text(stringResource(R.string.search_verification_continue_action), color = V2Theme.colors.accent)
                }
            },
        )
        Text(
            text = url,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            color = V2Tokens.textSecondary,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // weight(1f) gives the WebView all the height left under the header and the URL line.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            WebViewUser(view, url)
        }
    }
    // The effect object is rebuilt only when onFailure or view changes, not on every
    // recomposition.
    val effect = remember(onFailure, view) { WebViewContentLambda({ onFailure(it as WebView) }, view, 1) }
    // Keyed on view, so the effect is set up once per WebView and disposed when the page leaves
    // composition or the view changes.
    DisposableEffect(view) { effect.invoke(this) as DisposableEffectResult }
}

/** The page's leave effect: leaving without an answer hands the view to [onAction] (the failure). */
fun webViewEffect(onAction: (WebView) -> Any?, webView: WebView, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { onAction(webView) }

/** Restart of [WebVerificationV2] for a composer passed by hand. */
fun recomposeWebVerification(
    view: WebView,
    url: String,
    onSuccess: (WebView) -> Any?,
    onFailure: (WebView) -> Any?,
    changed: Int,
    composer: Composer,
    force: Int,
): Unit? {
    // Wraps the Any?-returning callbacks into the Unit-returning ones WebVerificationV2 takes, and
    // always returns Unit.
    composeWith(composer, changed or 1) { WebVerificationV2(view, url, { onSuccess(it) }, { onFailure(it) }) }
    return Unit
}
