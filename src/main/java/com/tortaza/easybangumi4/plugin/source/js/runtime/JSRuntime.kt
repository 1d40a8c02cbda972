/*
 * Runs all script work on one daemon thread. runWithScope switches to that thread, and wrapBlock
 * creates the Rhino context and the shared root scope on first use, then reuses both.
 */
package com.tortaza.easybangumi4.plugin.source.js.runtime

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import java.util.concurrent.Executors

/**
 * The one thread every JS source runs on. Rhino binds a [Context] to a thread, so the context is
 * entered once on this thread and each call is queued to it; [root] holds the standard objects
 * that every source scope inherits.
 */
object JSRuntime {

    /**
     * As a daemon, the thread never keeps the process alive. Being single, it also means one slow
     * script call holds up every other source.
     */
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "js-runtime").apply { isDaemon = true }
    }
    private val dispatcher = executor.asCoroutineDispatcher()

    // Touched only on the runtime thread.
    private var context: Context? = null
    private var root: Scriptable? = null

    /** Runs [block] on the runtime thread with its context and the shared root scope. */
    suspend fun <T> runWithScope(block: (Context, Scriptable) -> T): T = withContext(dispatcher) {
        @Suppress("UNCHECKED_CAST")
        wrapBlock(block) as T
    }

    @JvmStatic
    fun wrapBlock(block: (Context, Scriptable) -> Any?): Any? {
        // The context is entered and never exited, so later calls find it still bound. wrapBlock
        // must therefore only run on the runtime thread, which runWithScope ensures.
        val cx = context ?: JSScope.contextFactory.enterContext().also {
            // Interpreted mode: Android cannot load the classes Rhino would generate.
            it.optimizationLevel = -1
            it.languageVersion = Context.VERSION_ES6
            // Strings and numbers from helpers reach scripts as JS values, not Java objects.
            it.wrapFactory.isJavaPrimitiveWrap = false
            context = it
        }
        // Every source scope has this root as its prototype, so a change a script makes to a
        // standard object is seen by all sources.
        val scope = root ?: cx.initStandardObjects().also { root = it }
        return block(cx, scope)
    }
}
