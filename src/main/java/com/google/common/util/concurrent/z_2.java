/*
 * Declares abstract operations that take an n_2 plus expected and update values, for subclasses to
 * implement, and two static helpers: one returns a shared executor, the other reads a completed
 * Future's result despite interrupts.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class z_2 {
    public abstract boolean a(n_2 future, c_2 expect, c_2 update);

    public abstract boolean b(n_2 future, Object expect, Object update);

    public abstract boolean c(n_2 future, m_2 expect, m_2 update);

    public abstract c_2 e(n_2 future);

    public abstract m_2 f(n_2 future);

    public abstract void h(m_2 waiter, m_2 next);

    public abstract void i(m_2 waiter, Thread thread);

    /**
     * Returns the same shared instance on every call rather than creating one.
     */
    public static Executor d() {
        return DirectExecutor.INSTANCE;
    }

    // Gets the result of a completed future, retrying on interruption and restoring the interrupt flag afterwards.
    public static Object g(Future future) throws ExecutionException {
        boolean interrupted;
        com.google.common.base.n_2.r(future, "Future was expected to be done: %s", future.isDone());
        interrupted = false;
        while (true) {
            try {
                Object result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException e) {
                // The interrupt is only recorded here; the loop then calls get again, so a done
                // future still yields its result.
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                // Rethrown after the flag is restored, so ExecutionException or an unchecked error
                // reaches the caller with its interrupt status intact.
                throw th;
            }
        }
    }
}
