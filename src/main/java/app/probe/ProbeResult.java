package app.probe;

/**
 * Returned by ProbeCallback.run after it has already released the previous seek.
 */
public final class ProbeResult {
    public final long seekId;
    public final ActionLambda state;

    // the first argument is not stored
    public ProbeResult(long previousId, long seekId, ActionLambda state) {
        this.seekId = seekId;
        this.state = state;
    }
}
