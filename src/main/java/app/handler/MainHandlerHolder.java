/*
 * Static initialisation sets DEFAULT_FLAG to zero, reads InterpolatorHolder.LINEAR first, then
 * builds a main-looper Handler with a CastFailingCallback and does not keep it.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import app.animation.InterpolatorHolder;

public abstract class MainHandlerHolder {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // loads the shared interpolators before the handler is created
        LinearInterpolator interpolator = InterpolatorHolder.LINEAR;
        new Handler(Looper.getMainLooper(), new CastFailingCallback());
    }
}
