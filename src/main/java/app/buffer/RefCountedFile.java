/*
 * Shares one RandomAccessFile among views handed out by acquire, counting them in openCount under
 * a ReentrantLock. close marks the file closed, so later acquire and size calls throw. It closes
 * the underlying file only if no views were counted at that moment. Reads of the file's length and
 * the final close both run under the object's monitor.
 */
package app.buffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class RefCountedFile implements Closeable {
    public boolean closed;
    public int openCount;
    public final ReentrantLock lock = new ReentrantLock();
    public final RandomAccessFile file;

    public RefCountedFile(RandomAccessFile file) {
        this.file = file;
    }

    /**
     * Fails with IllegalStateException after close. The count is raised under the lock before the
     * view is built, and the view itself is constructed outside the lock.
     */
    public final FileHandleView acquire(long position) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            openCount++;
        } finally {
            lock.unlock();
        }
        return new FileHandleView(this, position);
    }

    @Override
    public final void close() {
        // A second close finds closed already set, so it only unlocks and returns.
        try {
            ReentrantLock lock = this.lock;
            lock.lock();
            l1: {
                int count;
                try {
                    if (closed) {
                        break l1;
                    }
                    closed = true;
                    count = this.openCount;
                } catch (Throwable e) {
                    lock.unlock();
                    throw e;
                }
                // The file stays open while views are still in use.
                if (count != 0) {
                    lock.unlock();
                    return;
                }
                lock.unlock();
                synchronized (this) {
                    file.close();
                }
                return;
            }
            lock.unlock();
        } catch (Throwable thrown) {
            // Rethrows whatever escaped unchanged, including an IOException from file.close, even
            // though close declares no checked exception.
            throw rethrow$(thrown);
        }
    }

    public final long size() throws IOException {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            lock.unlock();
        }
        long length;
        synchronized (this) {
            length = file.length();
        }
        return length;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
