/*
 * A Runnable carrying one sampled position, with its seek id and kind, from the host thread to the
 * probe. When run, it calls Probe.onSampled only for kind 3; every other kind is dropped without
 * effect.
 */
package dispatch;

import app.probe.Probe;

/**
 * Hands a playhead position, read on the host thread, to the probe's worker: kind 3 is a sample
 * taken for a seek.
 */
public final class SampleDispatch implements Runnable {
    public final Probe probe;
    public final long seekId;
    public final long position;
    public final int kind;

    public SampleDispatch(Probe probe, long seekId, long position, int kind) {
        this.probe = probe;
        this.seekId = seekId;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 3 makes run a no-op.
        if (kind == 3) {
            probe.onSampled(seekId, position);
        }
    }
}
