/*
 * Runs one of three probe jobs picked by taskType: 0 is the periodic tick, 1 only dereferences
 * skipTarget and so throws if it is null, and any other value closes the session and quits the
 * worker thread safely.
 */
package app.probe;


public final class ProbeRunnable implements Runnable {
    public final int taskType;
    public final Probe probe;

    public ProbeRunnable(Probe probe, int taskType) {
        this.taskType = taskType;
        this.probe = probe;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                Probe probe = this.probe;
                // The flag is cleared first so that a new tick can be scheduled; a closed probe
                // returns here and is never rescheduled.
                probe.tickScheduled.set(false);
                if (probe.closed.get()) {
                    return;
                }
                long seekId = probe.activeSeekId;
                if (probe.enabled && seekId > 0) {
                    probe.startSampling(seekId);
                }
                probe.scheduleNext();
                return;
            case 1:
                this.probe.skipTarget.getClass();
                return;
            default:
                Probe closingProbe = this.probe;
                closingProbe.session.close();
                closingProbe.workerThread.quitSafely();
                return;
        }
    }

    public ProbeRunnable(Probe probe, Object engine) {
        this.taskType = 1;
        this.probe = probe;
    }
}
