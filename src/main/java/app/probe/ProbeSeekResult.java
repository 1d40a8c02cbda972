/*
 * Carries the outcome of applying a range: the replaced seek id, the new seek id, an active flag
 * and the new state.
 */
package app.probe;

public final class ProbeSeekResult {
    public final long previousId;
    public final long seekId;
    public final boolean active;
    public final ActionLambda state;

    public ProbeSeekResult(long previousId, long seekId, boolean active, ActionLambda state) {
        this.previousId = previousId;
        this.seekId = seekId;
        this.active = active;
        this.state = state;
    }
}
