/*
 * Runs probe work selected by taskType: 0 samples the player position, 1 and 2 both forward the
 * value to onTick, and any other type clears the session's pending seek. Sampling holds
 * commitGuard.a, the same monitor ProbeSeekTask holds for its commit, so a position is read only
 * while the seek is still active.
 */
package app.probe;

import com.tortaza.easybangumi4.player.exo.ExoAdAudioProbeController;

import ads.AdSession;
import ads.AdSlot;

import dispatch.SampleDispatch;

public final class ProbeSampleTask implements Runnable {
    public final int taskType;
    public final Probe probe;
    public final long value;

    public ProbeSampleTask(Probe probe, long value, int taskType) {
        this.taskType = taskType;
        this.probe = probe;
        this.value = value;
    }

    private final void sampleAudio() {
        Probe probe = this.probe;
        long seekId = this.value;
        try {
            Long sampled = null;
            synchronized (probe.commitGuard.a) {
                if (probe.isActiveSeek(seekId)) {
                    long position = ExoAdAudioProbeController.currentPosition(probe.positionSource.player);
                    // Any RuntimeException, this negative-position one included, reaches the catch
                    // below, which clears the sampling flag and calls onSampleFailed.
                    if (position < 0) {
                        throw new IllegalStateException("宿主返回了负时间轴");
                    }
                    sampled = Long.valueOf(position);
                }
            }
            // A null value means the seek was no longer active; otherwise the position is posted
            // to the handler as a type-3 SampleDispatch, outside the guard.
            if (sampled != null) {
                probe.lastPosition.set(sampled);
                probe.handler.post(new SampleDispatch(probe, seekId, sampled, 3));
            } else {
                probe.sampling.set(false);
            }
        } catch (RuntimeException e) {
            probe.sampling.set(false);
            probe.onSampleFailed(seekId);
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                sampleAudio();
                return;
            case 1:
                this.probe.onTick(this.value);
                return;
            case 2:
                this.probe.onTick(this.value);
                return;
            default:
                Probe probe = this.probe;
                long seekId = this.value;
                AdSession adSession = probe.session;
                adSession.ensureOpen();
                AdSlot adSlot;
                synchronized (adSession.lock) {
                    // only clears the pending seek when it is still the same one
                    long pendingSeekId = adSession.pendingSeekId;
                    // A value of 0 or below never clears anything. With pending id 7, value 7
                    // resets id and time to 0 and index to -1 and detaches the slot, while value 6
                    // returns.
                    if (seekId <= 0 || seekId != pendingSeekId) {
                        return;
                    }
                    adSession.pendingSeekId = 0L;
                    adSession.pendingTime = 0L;
                    adSession.pendingIndex = -1L;
                    adSlot = adSession.currentSlot;
                    adSession.currentSlot = null;
                }
                AdSession.release(adSlot);
                adSession.onCleared(seekId);
                return;
        }
    }
}
