/*
 * Keeps a FIFO queue of runtimes with their blocks, plus a set of running ones. submit and every
 * finished job call next, which moves queue heads into running while the download limit allows and
 * launches them in the shared scope. The queue and the running set are guarded by synchronizing on
 * the dispatcher. The transcode limit is a separate counter and waiter queue, guarded by a
 * coroutine Mutex.
 */
package com.tortaza.easybangumi4.cartoon.story.download.runtime

import com.tortaza.easybangumi4.cartoon.story.download.CartoonDownloadPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the download tasks, at most [CartoonDownloadPreference.downloadingMaxCount] at once (0: no
 * limit); the rest wait in submission order. Transcodes run at most
 * [CartoonDownloadPreference.transformingMaxCount] at once.
 */
class CartoonDownloadDispatcher(
    private val preference: CartoonDownloadPreference,
    val scope: CoroutineScope = createScope(),
    private val queue: ArrayDeque<Pair<CartoonDownloadRuntime, suspend (CartoonDownloadRuntime) -> Unit>> = createQueue(),
) {
    /**
     * Runtimes whose block was launched and has not finished; its size is what the download limit
     * is compared with.
     */
    private val running = LinkedHashSet<CartoonDownloadRuntime>()
    private val transcoding = Mutex()
    /**
     * Slots held by transcodes. A finishing transcode hands its slot straight to the oldest waiter
     * instead of decrementing this count.
     */
    private var transcodes = 0
    private val transcodeWaiters = ArrayDeque<kotlinx.coroutines.CompletableDeferred<Unit>>()

    /** Queues [runtime]; [block] runs it once a slot is free. */
    fun submit(runtime: CartoonDownloadRuntime, block: suspend (CartoonDownloadRuntime) -> Unit) {
        synchronized(this) {
            // Submitting a runtime that is still queued drops its old entry and puts it at the
            // back with the new block.
            queue.removeAll { it.first == runtime }
            queue.addLast(runtime to block)
        }
        next()
    }

    /** Takes [runtime] out of the queue and stops it if it runs. */
    fun cancel(runtime: CartoonDownloadRuntime) {
        synchronized(this) { queue.removeAll { it.first == runtime } }
        // Cancelling a running job ends its block; the block's finally then frees the slot and
        // starts the next task.
        runtime.job?.cancel()
    }

    private fun next() {
        // Tasks are chosen under the lock but launched outside it.
        val started = synchronized(this) {
            // A setting of 0 or less means no limit. The limit is read on every call, so after
            // lowering it the running tasks finish, but none start until fewer are running.
            val max = preference.downloadingMaxCount.get().toInt().let { if (it <= 0) Int.MAX_VALUE else it }
            val list = ArrayList<Pair<CartoonDownloadRuntime, suspend (CartoonDownloadRuntime) -> Unit>>()
            while (running.size < max && queue.isNotEmpty()) {
                val item = queue.removeFirst()
                running.add(item.first)
                list.add(item)
            }
            list
        }
        started.forEach { (runtime, block) ->
            runtime.job = scope.launch {
                try {
                    block(runtime)
                } finally {
                    // Runs after success, failure or cancellation, so the slot always returns and
                    // the queue keeps moving.
                    synchronized(this@CartoonDownloadDispatcher) { running.remove(runtime) }
                    next()
                }
            }
        }
    }

    /** Runs [block] once fewer transcodes than the setting allows run. */
    suspend fun <T> transcode(block: suspend () -> T): T {
        // Takes a free slot at once; otherwise it queues a deferred that a finishing transcode
        // completes, handing over its slot.
        val wait = transcoding.withLock {
            val max = preference.transformingMaxCount.get().toInt().let { if (it <= 0) Int.MAX_VALUE else it }
            if (transcodes < max) {
                transcodes++
                null
            } else {
                kotlinx.coroutines.CompletableDeferred<Unit>().also { transcodeWaiters.addLast(it) }
            }
        }
        if (wait != null) try {
            wait.await()
        } catch (e: Throwable) {
            // If the wait fails or is cancelled and the deferred is still queued, no slot was
            // handed over, so removing it is enough. Otherwise a slot already reached this caller
            // and must go to the next waiter or be released. NonCancellable lets this cleanup run
            // inside a cancelled coroutine.
            withContext(NonCancellable) {
                transcoding.withLock {
                    if (!transcodeWaiters.remove(wait)) {
                        val waiter = transcodeWaiters.removeFirstOrNull()
                        if (waiter != null) waiter.complete(Unit) else transcodes--
                    }
                }
            }
            throw e
        }
        try {
            return block()
        } finally {
            // Hands the slot to the oldest waiter, leaving transcodes unchanged, or releases it
            // when no one waits.
            transcoding.withLock {
                val waiter = transcodeWaiters.removeFirstOrNull()
                if (waiter != null) waiter.complete(Unit) else transcodes--
            }
        }
    }

    companion object {
        @JvmStatic
        fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @JvmStatic
        fun createQueue(): ArrayDeque<Pair<CartoonDownloadRuntime, suspend (CartoonDownloadRuntime) -> Unit>> = ArrayDeque()
    }
}
