/*
 * Adapts one stored target and one long to three callback shapes, casting the target differently
 * in each. As an error callback it treats them as a Probe and a seek id. run_2 passes the long to
 * the target as a failable long consumer. run treats them as a Probe and a playback position and
 * restarts the active seek there.
 */
package app.probe;

import io.github.tornerix.adaudio.probe.ProbeState;

import ads.ErrorCallback;
import ads.ResultTask;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableLongConsumer;

public final class ProbeCallback implements ErrorCallback, ResultTask {
    public final Object target;
    public final long value;

    public ProbeCallback(Object target, long value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onError(RuntimeException runtimeException) {
        Probe probe = (Probe) this.target;
        long seekId = this.value;
        probe.sampling.set(false);
        probe.onSampleFailed(seekId);
    }

    /**
     * The target must implement FailableLongConsumer, otherwise the cast throws
     * ClassCastException.
     */
    public final void run_2() {
        Failable.accept((FailableLongConsumer) this.target, this.value);
    }

    @Override
    public final Object run() {
        ProbeResult probeResult;
        long previousId;
        Probe probe = (Probe) this.target;
        long position = this.value;
        synchronized (probe.lock) {
            if (probe.closed.get()) {
                throw new IllegalStateException("探针已经关闭");
            }
            MediaRequest mediaRequest = probe.mediaRequest;
            // Returns null without starting anything when no media is loaded or no seek is active,
            // meaning an id of 0.
            if (mediaRequest == null || probe.activeSeekId == 0) {
                return null;
            }
            previousId = probe.activeSeekId;
            long seekId = probe.beginSeek(mediaRequest, true, position);
            probeResult = new ProbeResult(previousId, seekId, new ActionLambda(ProbeState.PREPARING, seekId, mediaRequest.mediaKey, position, position, probe.configSnapshot(), probe.statsSnapshot(), null));
        }
        // The replaced seek is released only after probe.lock is dropped, so releaseSeek runs
        // without holding it.
        probe.releaseSeek(previousId);
        return probeResult;
    }
}
