/*
 * Holds either a computed value or the exception raised while computing it. fromCallable runs a
 * Callable once and captures whichever outcome occurs, and getOrThrow later returns the value or
 * rethrows the stored error without declaring it.
 */
package asyncresult;

import java.util.concurrent.Callable;

public final class Result2 {
    public final Object value;
    public final Throwable error;

    public static Result2 failure(Exception exception) {
        return new Result2((Object) null, exception);
    }

    public static Result2 fromCallable(Callable func) {
        try {
            return new Result2(func.call(), (Exception) null);
        } catch (Exception exception) {
            return failure(exception);
        }
    }

    public Result2(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }

    // Rethrows any throwable without declaring it as checked.
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }

    public final Object getOrThrow() {
        Object value = this.value;
        // A null value is treated as failure, so getOrThrow only returns when the value is
        // non-null.
        if (value == null) {
            sneakyThrow(this.error);
        }
        return value;
    }
}
