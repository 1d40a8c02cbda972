package app.handler;

import android.os.Handler;
import android.os.Message;

// Messages 0 and 1 are rejected with a ClassCastException; all others are left unhandled.
public final class CastFailingCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message msg) {
        // Returning false passes any other message code on to the Handler's own handleMessage.
        switch (msg.what) {
            case 0:
                msg.obj.getClass();
                throw new ClassCastException();
            case 1:
                msg.obj.getClass();
                throw new ClassCastException();
            default:
                return false;
        }
    }
}
