/*
 * Switches a probe's enabled flag under its lock and returns what changed, or null when the flag
 * already has the requested value. Disabling drops the active seek and releases it after the lock.
 * Enabling starts a seek from the last sampled position if media is loaded.
 */
package app.probe;

import io.github.tornerix.adaudio.probe.ProbeState;

import ads.ResultTask;

public final class ProbeStartCallable implements ResultTask {
    public final boolean enabled;
    public final Probe probe;

    public ProbeStartCallable(Probe probe, boolean enabled) {
        this.probe = probe;
        this.enabled = enabled;
    }

    @Override
    public final Object run() {
        ProbeStartResult probeStartResult;
        Probe probe = this.probe;
        boolean enabled = this.enabled;
        synchronized (probe.lock) {
            if (probe.closed.get()) {
                throw new IllegalStateException("探针已经关闭");
            }
            if (probe.enabled != enabled) {
                probe.enabled = enabled;
                if (!enabled) {
                    long previousId = probe.activeSeekId;
                    // Zeroing activeSeekId stops tick sampling, because ProbeRunnable samples only
                    // when the id is above zero; primed and armed are cleared with it.
                    probe.activeSeekId = 0L;
                    probe.primed = false;
                    probe.armed = false;
                    probeStartResult = new ProbeStartResult(previousId, 0L, null);
                } else {
                    MediaRequest mediaRequest = probe.mediaRequest;
                    if (mediaRequest == null) {
                        // Without media there is nothing to seek, so both ids are 0 and the state
                        // is null.
                        probeStartResult = new ProbeStartResult(0L, 0L, null);
                    } else {
                        long seekId = probe.beginSeek(mediaRequest, false, probe.lastPosition.get());
                        probeStartResult = new ProbeStartResult(0L, seekId, new ActionLambda(ProbeState.PREPARING, seekId, probe.mediaRequest.mediaKey, probe.lastPosition.get(), probe.lastPosition.get(), probe.configSnapshot(), probe.statsSnapshot(), null));
                    }
                }
            } else {
                return null;
            }
        }
        if (!enabled) {
            probe.releaseSeek(probeStartResult.previousId);
        }
        return probeStartResult;
    }
}
