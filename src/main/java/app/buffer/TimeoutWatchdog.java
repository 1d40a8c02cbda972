/*
 * Background thread that repeatedly takes the shared DocumentFile lock, waits in
 * WatchdogQueue.awaitTimeout for an entry, and then calls timedOut on that entry after releasing
 * the lock. The thread exits when awaitTimeout returns the queue head, clearing the head first. An
 * interrupt is swallowed and the loop resumes.
 */
package app.buffer;

import java.util.concurrent.locks.Lock;

public final class TimeoutWatchdog extends Thread {
    @Override
    public final void run() {
        while (true) {
            try {
                while (true) {
                    DocumentFile.Companion.getClass();
                    Lock lock = DocumentFile.access$getLock$cp();
                    lock.lock();
                    DocumentFile entry;
                    l1: {
                        try {
                            entry = WatchdogQueue.awaitTimeout();
                            if (entry != DocumentFile.access$getHead$cp()) {
                                break l1;
                            }
                            // Queue is empty: stop this watchdog thread.
                            DocumentFile.access$setHead$cp(null);
                        } finally {
                            lock.unlock();
                        }
                        return;
                    }
                    // timedOut runs with the lock already released. A null entry just loops back
                    // to wait again.
                    if (entry != null) {
                        entry.timedOut();
                    }
                }
            } catch (InterruptedException e) {}
        }
    }

    public TimeoutWatchdog(String name) {
        super(name);
    }
}
