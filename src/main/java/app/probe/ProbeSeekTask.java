/*
 * Moves one ad holder from validation to skip dispatch in two steps chosen by taskType. Type 0
 * checks under commitGuard.a that the holder still belongs to the current seek, then runs a type-1
 * task inline. Type 1 reads the player position and compares it with the confirmed ad's bounds. It
 * then either finishes the holder or claims it and dispatches a skip.
 */
package app.probe;

import com.tortaza.easybangumi4.player.exo.ExoAdAudioProbeController;

import ads.AdHolder;
import ads.ConfirmedAd;

import io.github.tornerix.adaudio.probe.ProbeErrorCode;

public final class ProbeSeekTask implements Runnable {
    public final int taskType;
    public final Probe probe;
    public final long timestamp;
    public final long weight;
    public final long value;
    public final AdHolder holder;
    public final long extra;

    /**
     * In this type-0 constructor, timestamp is the seek id and weight the seek time; value and
     * extra are passed on to the commit step.
     */
    public ProbeSeekTask(Probe probe, long timestamp, long weight, AdHolder holder, long value, long extra) {
        this.taskType = 0;
        this.probe = probe;
        this.timestamp = timestamp;
        this.weight = weight;
        this.holder = holder;
        this.value = value;
        this.extra = extra;
    }

    /**
     * In this type-1 constructor, timestamp carries the value forwarded by step 0, weight carries
     * the seek id and value carries the seek time.
     */
    public ProbeSeekTask(Probe probe, long timestamp, long weight, long value, AdHolder holder, long extra) {
        this.taskType = 1;
        this.probe = probe;
        this.timestamp = timestamp;
        this.weight = weight;
        this.value = value;
        this.holder = holder;
        this.extra = extra;
    }

    private final void tryCommit() {
        Probe probe = this.probe;
        long seekId = this.timestamp;
        long time = this.weight;
        AdHolder adHolder = this.holder;
        long value = this.value;
        long extra = this.extra;
        Probe.CommitGuard guard = probe.commitGuard;
        ProbeValidator probeValidator = new ProbeValidator(probe, seekId, time, adHolder);
        // the commit step takes the seek id and time one slot later
        ProbeSeekTask probeSeekTask = new ProbeSeekTask(probe, value, seekId, time, adHolder, extra);
        // The commit runs while the guard is held, so it cannot interleave with sampling in
        // ProbeSampleTask; a stale holder is instead finished with the flag true.
        synchronized (guard.a) {
            if (probeValidator.isCurrent()) {
                probeSeekTask.run();
                return;
            }
        }
        probe.finishHolder(seekId, adHolder, true);
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                tryCommit();
                return;
            default:
                Probe probe = this.probe;
                long timestamp = this.timestamp;
                long seekId = this.weight;
                long time = this.value;
                AdHolder adHolder = this.holder;
                long extra = this.extra;
                ConfirmedAd confirmedAd = adHolder.ad;
                long position;
                try {
                    position = ExoAdAudioProbeController.currentPosition(probe.positionSource.player);
                } catch (RuntimeException e) {
                    probe.finishHolder(seekId, adHolder, true);
                    probe.onSampleFailed(seekId);
                    return;
                }
                // With startPos 1000 and endPos 5000, position 999 finishes with false, 5000 or
                // more finishes with true, and 3000 goes on toward dispatch.
                if (position < confirmedAd.startPos) {
                    probe.finishHolder(seekId, adHolder, false);
                } else if (position >= confirmedAd.endPos) {
                    probe.finishHolder(seekId, adHolder, true);
                } else {
                    probe.lastPosition.set(position);
                    MediaRequest mediaRequest;
                    synchronized (probe.lock) {
                        mediaRequest = probe.mediaRequest;
                    }
                    if (mediaRequest != null && probe.isCurrentSeek(seekId, time)) {
                        SettingsLambda settingsLambda = new SettingsLambda(timestamp, seekId, mediaRequest.mediaKey, confirmedAd.ruleKey, time, confirmedAd.startPos, confirmedAd.endPos, confirmedAd.endPos, position, extra, confirmedAd.score);
                        // The skip is dispatched only if claim succeeds; otherwise nothing more
                        // happens here. A host callback that throws is reported as an INTERNAL
                        // error.
                        if (probe.session.claim(seekId, adHolder)) {
                            try {
                                ExoAdAudioProbeController.dispatchSkip(probe.skipTarget.callback, settingsLambda);
                            } catch (RuntimeException e) {
                                probe.reportError(seekId, ProbeErrorCode.INTERNAL, "宿主跳转回调执行失败", false);
                            }
                        }
                    } else {
                        probe.finishHolder(seekId, adHolder, true);
                    }
                }
                return;
        }
    }
}
