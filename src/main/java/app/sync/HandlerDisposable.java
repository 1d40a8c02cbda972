/*
 * Keeps a HandlerDispatcher and a task together, so that dispose can call removeCallbacks with
 * that task on the dispatcher's handler.
 */
package app.sync;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.u1_2;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerDispatcher handler;
    public final u1_2 task;

    public HandlerDisposable(HandlerDispatcher handler, u1_2 task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Drops the pending task from the dispatcher's handler queue.
        u1_2 task = this.task;
        handler.handler.removeCallbacks(task);
    }
}
