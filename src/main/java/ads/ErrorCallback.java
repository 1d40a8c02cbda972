/*
 * Receives the exception raised when a task cannot be handed to an executor.
 */
package ads;

/**
 * Called when handing a task to an executor fails.
 */
public interface ErrorCallback {
    void onError(RuntimeException runtimeException);
}
