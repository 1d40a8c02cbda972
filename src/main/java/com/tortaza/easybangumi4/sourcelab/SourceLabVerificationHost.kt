/*
 * Puts a manual verification request on screen and suspends the caller until it is answered. await
 * builds a Session, which is a non-cancelable dialog holding the request's text, a WebView on its
 * URL and three buttons. It then publishes the request through pending and waits on a
 * CompletableDeferred that a button, cancel or the timeout settles. The Session's companion
 * functions turn a button into a response; the done answer reads the WebView's current URL and
 * that URL's cookies. await runs on the main thread, and its finally block always dismisses the
 * dialog and clears the shared state, however the wait ends.
 */
package com.tortaza.easybangumi4.sourcelab

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.WindowInsets
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import com.tortaza.easybangumi4.plugin.api.component.VerificationResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Shows a manual verification page over the top activity and waits for the person: done (the
 * page's URL and cookies go back to the source), skip this source, or stop the run. [pending] is
 * the request on screen. Without an activity, or once closed, a request is unavailable.
 */
class SourceLabVerificationHost(
    private val activity: () -> Activity?,
    private val manualTimeoutMs: Long,
) {
    /**
     * Holds a request only from the moment its dialog is shown until the wait ends; at any other
     * time observers see null.
     */
    private val _pending = MutableStateFlow<LabVerificationRequest?>(null)
    val pending: StateFlow<LabVerificationRequest?> = _pending.asStateFlow()

    /**
     * The deferred of the request on screen, kept so that cancel can settle it from outside; null
     * when nothing is waiting.
     */
    private var answer: CompletableDeferred<LabVerificationResponse>? = null
    /**
     * Once close sets it, nothing clears it, so every later await returns Unavailable at once.
     */
    private var closed = false

    suspend fun await(request: LabVerificationRequest, timeoutMs: Long = manualTimeoutMs): LabVerificationResponse =
        withContext(Dispatchers.Main) {
            val top = activity()
            // A closed host, or no activity on top, answers Unavailable without showing anything.
            if (closed || top == null) return@withContext LabVerificationResponse.Unavailable
            val deferred = CompletableDeferred<LabVerificationResponse>()
            // If building or showing the page throws, the failure becomes Unavailable instead of
            // an exception. The completion callback is the only path from the page back to this
            // call.
            val session = runCatching { Session(top, request) { deferred.complete(it) }.also { it.show() } }.getOrNull()
                ?: return@withContext LabVerificationResponse.Unavailable
            // Stored only after show succeeded, so a page that failed leaves no deferred for
            // cancel to settle.
            answer = deferred
            _pending.value = request
            try {
                // Whichever comes first wins: a button, cancel, or the timeout, which yields
                // Expired. A later complete on the settled deferred changes nothing. Example: with
                // timeoutMs 60000 and no tap, the call returns Expired after one minute.
                withTimeoutOrNull(timeoutMs) { deferred.await() } ?: LabVerificationResponse.Expired
            } finally {
                // Also runs when the caller's coroutine is cancelled, so the dialog never outlives
                // the wait. dismiss also destroys the WebView.
                session.dismiss()
                answer = null
                _pending.value = null
            }
        }

    /** Ends the request on screen as cancelled. */
    fun cancel() {
        // Does nothing when no request is waiting or when the request on screen is already
        // settled.
        answer?.complete(LabVerificationResponse.Cancelled)
    }

    /** Cancels what is on screen and refuses later requests. */
    fun close() {
        // Set before cancel, so an await that starts afterwards is refused.
        closed = true
        cancel()
    }

    /** The verification page: the tips and URL, the site in a web view, and the three actions. */
    class Session(
        activity: Activity,
        private val request: LabVerificationRequest,
        private val answer: (LabVerificationResponse) -> Unit,
    ) {
        /**
         * The URL loaded first. A done answer also falls back to it when the WebView reports no
         * URL.
         */
        private val url = request.verificationParam.url
        private val web = WebView(activity)
        private val dialog = Dialog(activity)

        init {
            val text = TextView(activity).apply {
                // listOfNotNull drops a null tips line, so the text has either two or three lines.
                text = listOfNotNull(
                    "${request.sourceLabel} · ${request.step.label}",
                    request.verificationParam.tips,
                    url,
                ).joinToString("\n")
                // Starts at three lines; onScrollTextClick switches between this limit and no
                // limit.
                maxLines = 3
            }
            val scroll = ScrollView(activity).apply { addView(text) }
            text.setOnClickListener(SourceLabClickListener(scroll, 0, text))
            // A plain WebViewClient keeps the site's links loading inside this WebView instead of
            // handing them to another app.
            web.webViewClient = WebViewClient()
            web.settings.javaScriptEnabled = true
            web.loadUrl(url)
            val actions = LinearLayout(activity)
            // kind is the label's position, 0 to 2, and is passed with the session into each
            // button's listener.
            listOf("完成验证", "跳过此源", "停止测试").forEachIndexed { kind, label ->
                actions.addView(Button(activity).apply {
                    this.text = label
                    setOnClickListener(SourceLabClickListener(this@Session, 1, SourceLabSessionGetter(this@Session, kind)))
                })
            }
            val root = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(scroll)
                // A height of 0 with weight 1 lets the WebView take all the height that the text
                // and the buttons leave.
                addView(web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(actions)
            }
            // The page keeps clear of the system bars.
            root.setOnApplyWindowInsetsListener { view, insets ->
                SourceLabInsetsListener().onApplyWindowInsets(view, WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets()
            }
            dialog.setContentView(root)
            // Back presses and outside taps do not close the dialog, so it ends only through
            // await's finally block.
            dialog.setCancelable(false)
        }

        fun show() = dialog.show()

        fun dismiss() {
            dialog.dismiss()
            // The WebView is destroyed after the dialog is gone, so this Session is not meant to
            // be shown again.
            web.destroy()
        }

        companion object {
            /** A tap on the text shows all of it, or folds it back to three lines. */
            @JvmStatic
            fun onScrollTextClick(scroll: ScrollView, text: TextView, view: View) {
                // Switches between the folded three lines and no limit. Any other maxLines value
                // switches to three.
                text.maxLines = if (text.maxLines == 3) Int.MAX_VALUE else 3
                // Scrolls back to the top so the first line is in view after folding.
                scroll.scrollTo(0, 0)
            }

            /** The system bars' insets pad the page's content, which takes them up. */
            @JvmStatic
            fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Only the system bars count here; the keyboard's inset is not part of this type.
                val bars = insets.toWindowInsets().getInsets(WindowInsets.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                // Returning CONSUMED stops the insets from reaching the views inside, so they are
                // not padded a second time.
                return WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED)
            }

            @JvmStatic
            fun onActionClick(session: Session, action: Function0<*>, view: View) {
                action()
            }

            /** Done: the page the person ended on and its cookies. */
            @JvmStatic
            fun answerCompleted(session: Session): Unit? {
                // Uses the WebView's current URL, which is where redirects may have led, or the
                // requested URL when it reports none. The cookies are the ones CookieManager holds
                // for that URL, and null when there are none.
                val url = session.web.url ?: session.url
                session.answer(LabVerificationResponse.Completed(VerificationResult(url, CookieManager.getInstance().getCookie(url))))
                return Unit
            }

            @JvmStatic
            fun answerSkipped(session: Session): Unit? {
                // Skipped and Cancelled carry no data; they only settle the wait in await.
                session.answer(LabVerificationResponse.Skipped)
                return Unit
            }

            @JvmStatic
            fun answerCancelled(session: Session): Unit? {
                session.answer(LabVerificationResponse.Cancelled)
                return Unit
            }
        }
    }
}
