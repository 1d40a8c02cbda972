/*
 * Handler callback that acts only on message 0: a message carrying an obj is rejected with
 * ClassCastException, otherwise the callback synchronizes on target.lock.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import app.sync.SyncTarget;

public final class SyncMessageCallback implements Handler.Callback {
    public final SyncTarget target;

    public SyncMessageCallback(SyncTarget handler) {
        this.target = handler;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall back to its own handleMessage for every other
        // message code.
        if (msg.what != 0) {
            return false;
        }
        SyncTarget target = this.target;
        // no message object is accepted
        if (msg.obj != null) {
            throw new ClassCastException();
        }
        synchronized (target.lock) {
            throw null;
        }
    }
}
