/*
 * Carries the outcome of toggling a probe: the released seek id, the started seek id and its
 * state.
 */
package app.probe;

public final class ProbeStartResult {
    public final long previousId;
    public final long seekId;
    public final ActionLambda state;

    public ProbeStartResult(long previousId, long seekId, ActionLambda state) {
        this.previousId = previousId;
        this.seekId = seekId;
        this.state = state;
    }
}
