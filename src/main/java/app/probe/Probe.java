/*
 * Runs ad-audio detection beside one player. Each seek reopens the media from a start aligned to
 * the rules, feeds the decoded PCM through FingerprintMatcher and MatchTracker, and stores
 * confirmed ad ranges in the seek's AdSlot. Changes of media, rules or enablement start a new seek
 * with a fresh id. Session callbacks carry that id and are dropped once it is no longer active.
 * Playhead samples come back through onSampled, which sends one skip task per due ad to the host
 * executor. It also marks the ad open in the slot, so later ticks don't repeat it. Every status
 * change goes through publish.
 */
package app.probe;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.media3.common.Player;

import ads.AdHolder;
import ads.AdSession;
import ads.AdSlot;
import ads.ConfirmedAd;
import ads.MatchTracker;

import app.fingerprint.match.FingerprintMatcher;
import app.fingerprint.match.MatchConfig;
import app.fingerprint.match.PatternEntry;
import app.fingerprint.match.PatternGroup;

import io.github.tornerix.adaudio.probe.ProbeErrorCode;
import io.github.tornerix.adaudio.probe.ProbeState;
import io.github.tornerix.adaudio.probe.adapter.ProbeAdapterState;
import io.github.tornerix.adaudio.probe.adapter.media3.v1_9.internal.Media3ProbeSession;
import io.github.tornerix.adaudio.probe.internal.core.FeedResult;
import io.github.tornerix.adaudio.probe.internal.core.FeedResult$Status;
import io.github.tornerix.adaudio.probe.internal.core.MatchEvent$Type;

import matching.MatchRules;

import mediasession.MediaSessionRequest;
import mediasession.PcmChunk;
import mediasession.ProbeAdapterFactory;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * The ad-audio probe of one player. While enabled, with rules and media, it runs a seek: a decoding
 * session opens the media again from the playhead and hands its PCM, ahead of playback, to the
 * matcher; the tracker turns the matches into confirmed ad ranges of the seek's slot. A tick samples
 * the playhead on the host thread; when it lies in a confirmed range, the host is asked once to seek
 * to the range's end. Its own work runs on a worker thread; status goes to the status listener.
 */
public final class Probe {
    /**
     * Delay of each tick that scheduleNext posts.
     */
    static final long TICK_MS = 200L;
    /**
     * Sets both how far decoding runs ahead of the playhead and the lead that counts as ready. At
     * playhead 60000 the seek is LOOKAHEAD_READY once analyzedUntil reaches 90000.
     */
    static final long LOOKAHEAD_MS = 30_000L;

    /** Where the playhead is read: the player, on the host thread. */
    public static final class PositionSource {
        public final Player player;

        public PositionSource(Player player) {
            this.player = player;
        }
    }

    /** Who performs a skip, on the host thread. */
    public static final class SkipTarget {
        public final Consumer<SettingsLambda> callback;

        public SkipTarget(Consumer<SettingsLambda> callback) {
            this.callback = callback;
        }
    }

    /** Held while a skip is validated and dispatched, and while the playhead is sampled. */
    public static final class CommitGuard {
        public final Object a = new Object();
    }

    /**
     * Held while mediaRequest, activeSeekId, seekStart, matcher and tracker change, and while
     * onTick reads them together.
     */
    public final Object lock = new Object();
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * startSampling sets this only from false and onSampled clears it, so a second sample is not
     * queued while one is pending.
     */
    public final AtomicBoolean sampling = new AtomicBoolean(false);
    public final AtomicBoolean tickScheduled = new AtomicBoolean(false);
    /**
     * setMedia stores it clamped at 0.
     */
    public final AtomicLong lastPosition = new AtomicLong(0L);
    public final CommitGuard commitGuard = new CommitGuard();
    public final AdSession session;
    public final HandlerThread workerThread;
    public final Handler handler;
    public final PositionSource positionSource;
    public final SkipTarget skipTarget;

    /**
     * Volatile, since the worker and host threads read these without taking lock.
     */
    public volatile boolean enabled;
    public volatile long activeSeekId;
    public volatile boolean primed;
    public volatile boolean armed;
    public MediaRequest mediaRequest;
    public MatchRules lastRange;

    private final Executor host;
    private final ProbeAdapterFactory adapterFactory;
    private final Consumer<ActionLambda> statusListener;
    private final Map<String, Long> stats = new TreeMap<>();
    private final Media3ProbeSession.Reporter reporter = new SessionReporter();
    private FingerprintMatcher matcher;
    private MatchTracker tracker;
    /**
     * Bumped only in beginSeek, so seek ids start at 1 and 0 means no active seek.
     */
    private long seekCounter;
    private long skipCounter;
    private long seekStart;
    /**
     * Reset to seekStart by beginSeek, then raised through onPcm's Math.max.
     */
    private volatile long analyzedUntil;
    private volatile ActionLambda status;
    /**
     * The live decoding session; stopAdapter releases it before a new one is created and on close.
     */
    private Media3ProbeSession adapter;

    public Probe(ProbeAdapterFactory adapterFactory, PositionSource positionSource, SkipTarget skipTarget,
            Executor host, Consumer<ActionLambda> statusListener) {
        this.adapterFactory = adapterFactory;
        this.positionSource = positionSource;
        this.skipTarget = skipTarget;
        this.host = host;
        this.statusListener = statusListener;
        // AdSession.close reports the cleared seek here, and onSeekCleared stops decoding if the
        // adapter belongs to that seek.
        this.session = new AdSession(this::onSeekCleared);
        this.workerThread = new HandlerThread("ad-audio-probe");
        // The thread must be running before getLooper can hand its looper to the Handler.
        workerThread.start();
        this.handler = new Handler(workerThread.getLooper());
        this.status = new ActionLambda(ProbeState.IDLE, 0L, null, 0L, 0L, null, statsSnapshot(), null);
        new ProbeRunnable(this, (Object) null).run();
        scheduleNext();
    }

    // ---- calls of the host (any thread) ----

    public ActionLambda status() {
        return status;
    }

    public void setEnabled(boolean enabled) {
        ProbeStartResult result = (ProbeStartResult) new ProbeStartCallable(this, enabled).run();
        if (result != null) {
            // A null result publishes nothing; a result without a state publishes an IDLE
            // snapshot.
            publish(result.state != null ? result.state
                    : snapshot(ProbeState.IDLE, null, null));
        }
    }

    /** Applies a rule set; a revision not newer than the applied one is ignored unless forced. */
    public boolean applyRules(MatchRules rules, boolean force) {
        ProbeSeekResult result = (ProbeSeekResult) new ProbeSeekCallable(this, force, rules).run();
        if (result == null) {
            return false;
        }
        publish(result.state != null ? result.state : snapshot(ProbeState.IDLE, null, null));
        return true;
    }

    /** The media now playing from position, or null when none. */
    public void setMedia(MediaRequest request, long position) {
        long previousId;
        ActionLambda state = null;
        synchronized (lock) {
            if (closed.get()) {
                return;
            }
            previousId = activeSeekId;
            mediaRequest = request;
            // Negative positions are clamped to 0 before the seek starts from one.
            lastPosition.set(Math.max(0L, position));
            if (request != null && enabled) {
                long seekId = beginSeek(request, true, lastPosition.get());
                state = new ActionLambda(ProbeState.PREPARING, seekId, request.mediaKey, position, position,
                        configSnapshot(), statsSnapshot(), null);
            } else {
                // Without media, or while disabled, no seek is active, so callbacks of the old one
                // are dropped.
                activeSeekId = 0L;
            }
        }
        // Done outside the lock; a previous id of 0 posts nothing.
        releaseSeek(previousId);
        publish(state != null ? state : snapshot(ProbeState.IDLE, null, null));
    }

    public void close() {
        synchronized (lock) {
            // compareAndSet makes a second close return without posting or publishing again.
            if (!closed.compareAndSet(false, true)) {
                return;
            }
            activeSeekId = 0L;
        }
        // Both run on the worker in posting order, so the adapter is released before the close
        // task; CLOSED is published at once on the calling thread.
        handler.post(this::stopAdapter);
        handler.post(new ProbeRunnable(this, 2));
        publish(snapshot(ProbeState.CLOSED, null, null));
    }

    // ---- seeks ----

    /** Rebuilds matcher and tracker for new rules and restarts the seek. Called under the lock. */
    static ProbeSeekResult applyRange(Probe probe, MatchRules rules, boolean force) {
        MatchConfig config = new MatchConfig();
        config.fullMatchThreshold = 0.8f;
        config.minOverlap = 3;
        probe.matcher = new FingerprintMatcher(rules, config);
        // Starts at 1, so rules without patterns still give the tracker a positive length;
        // patterns of 4 and 7 hashes give 7.
        int longest = 1;
        for (PatternGroup group : rules.f) {
            for (PatternEntry entry : group.patterns) {
                longest = Math.max(longest, entry.hashes.size());
            }
        }
        probe.tracker = new MatchTracker(MatchEvent$Type.FULL_MATCHED, longest, rules.c);
        // Matcher and tracker are replaced even when no seek starts, so the next seek uses the new
        // rules.
        if (!probe.enabled || probe.mediaRequest == null) {
            return new ProbeSeekResult(0L, 0L, false, null);
        }
        long previousId = probe.activeSeekId;
        long position = probe.lastPosition.get();
        long seekId = probe.beginSeek(probe.mediaRequest, force, position);
        return new ProbeSeekResult(previousId, seekId, true, new ActionLambda(ProbeState.PREPARING, seekId,
                probe.mediaRequest.mediaKey, position, position, rules, probe.statsSnapshot(), null));
    }

    /** Starts a new seek of request from position (called under the lock); answers its id. */
    long beginSeek(MediaRequest request, boolean force, long position) {
        long seekId = ++seekCounter;
        activeSeekId = seekId;
        primed = false;
        // Without rules nothing is armed, so onSampled returns before looking for due ads.
        armed = lastRange != null;
        // Frames start on the rules' hop grid of the media, as the patterns were taken.
        seekStart = lastRange == null ? position : position - position % lastRange.c;
        analyzedUntil = seekStart;
        if (force) {
            count("restarts");
        }
        // open replaces and clears the previous slot, so claims on the old seek's ads fail from
        // here on.
        session.open(seekId, seekStart);
        handler.post(new ProbeSampleTask(this, seekId, 1));
        return seekId;
    }

    public void releaseSeek(long previousId) {
        if (previousId > 0 && !closed.get()) {
            handler.post(new ProbeSampleTask(this, previousId, 3));
        }
    }

    public boolean isActiveSeek(long seekId) {
        // Ids start at 1, so 0 is never active, and a closed probe has no active seek.
        return seekId > 0 && seekId == activeSeekId && !closed.get();
    }

    public boolean isCurrentSeek(long seekId, long revision) {
        synchronized (lock) {
            // lastRange.e must still equal the revision passed, so a change of seek or rules in
            // between makes this false.
            return isActiveSeek(seekId) && lastRange != null && lastRange.e == revision;
        }
    }

    public MatchRules configSnapshot() {
        return lastRange;
    }

    public Map<String, Long> statsSnapshot() {
        synchronized (stats) {
            // Copied under the stats monitor, so later counts don't reach a published map.
            return new TreeMap<>(stats);
        }
    }

    private void count(String key) {
        synchronized (stats) {
            stats.merge(key, 1L, Long::sum);
        }
    }

    // ---- worker thread ----

    /** Opens the decoding session of seekId. */
    public void onTick(long seekId) {
        if (!isActiveSeek(seekId)) {
            return;
        }
        // Any earlier session is released first, so one decoder at a time feeds the reporter.
        stopAdapter();
        MediaRequest request;
        long start;
        FingerprintMatcher currentMatcher;
        MatchTracker currentTracker;
        // Read together under lock so the request, start, matcher and tracker belong to the same
        // state.
        synchronized (lock) {
            request = mediaRequest;
            start = seekStart;
            currentMatcher = matcher;
            currentTracker = tracker;
        }
        // The seek stays PREPARING until setMedia or new rules begin another. applyRange sets
        // matcher and tracker together, so a matcher implies a tracker.
        if (request == null || currentMatcher == null) {
            publish(snapshot(ProbeState.PREPARING, null, null));
            return;
        }
        // Both are reset so a restarted seek carries no matches over.
        currentMatcher.reset();
        currentTracker.reset();
        try {
            // adapter is assigned before start, so if start throws, the next stopAdapter still
            // releases it.
            adapter = adapterFactory.createSession(reporter);
            adapter.start(new MediaSessionRequest(seekId, request, start, LOOKAHEAD_MS));
        } catch (RuntimeException e) {
            // A session that fails to start ends the seek as FAILED.
            reportError(seekId, ProbeErrorCode.INTERNAL, String.valueOf(e.getMessage()), true);
        }
    }

    private void stopAdapter() {
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    private void onSeekCleared(long seekId) {
        // The adapter is stopped only when its token is that seek, so a newer seek's decoding
        // keeps running.
        if (adapter != null && adapter.token == seekId) {
            stopAdapter();
        }
    }

    public void scheduleNext() {
        // A tick is posted only when the flag flips from false to true.
        if (!closed.get() && tickScheduled.compareAndSet(false, true)) {
            handler.postDelayed(new ProbeRunnable(this, 0), TICK_MS);
        }
    }

    public void startSampling(long seekId) {
        if (!sampling.compareAndSet(false, true)) {
            return;
        }
        try {
            host.execute(new ProbeSampleTask(this, seekId, 0));
        } catch (RejectedExecutionException e) {
            // A rejected sample goes to ProbeCallback's onError for this seek.
            new ProbeCallback(this, seekId).onError(e);
        }
    }

    /** A playhead sample of seekId: restarts the seek if the playhead went back before it, else skips due ads. */
    public void onSampled(long seekId, long position) {
        // Cleared first, even for a stale seek, so the next tick can sample again.
        sampling.set(false);
        if (!isActiveSeek(seekId)) {
            return;
        }
        MatchRules rules = lastRange;
        // A playhead that goes back before the seek's start restarts it: with seekStart 12000 and
        // rules.b 2000, a playhead below 10000 restarts.
        if (rules != null && position < seekStart - rules.b) {
            ProbeResult restarted = (ProbeResult) new ProbeCallback(this, position).run();
            if (restarted != null) {
                publish(restarted.state);
            }
            return;
        }
        // Set once analysis is LOOKAHEAD_MS ahead; within this class only beginSeek clears it.
        if (!primed && analyzedUntil >= position + LOOKAHEAD_MS) {
            primed = true;
        }
        AdSlot slot = session.currentSlot;
        // Ads in a slot of another seek are not skipped.
        if (!armed || rules == null || slot == null || slot.seekId != seekId) {
            return;
        }
        for (ConfirmedAd ad : slot.dueAt(position)) {
            AdHolder holder = new AdHolder(ad);
            synchronized (slot) {
                // Added under the slot monitor before dispatch, so dueAt on the next 200 ms tick
                // sees the ad open and does not offer it twice.
                slot.holders.add(holder);
            }
            try {
                host.execute(new ProbeSeekTask(this, seekId, rules.e, holder, ++skipCounter, position));
            } catch (RejectedExecutionException e) {
                // A rejected dispatch goes to ProbeRejectHandler with its holder.
                new ProbeRejectHandler(this, seekId, holder).onError(e);
            }
        }
    }

    public void onSampleFailed(long seekId) {
        // A failed sample is not fatal: the current state is kept, with the error attached.
        reportError(seekId, ProbeErrorCode.INTERNAL, "读取播放位置失败", false);
    }

    public void finishHolder(long seekId, AdHolder holder, boolean success) {
        if (!closed.get()) {
            // Handled on the worker; after close the result is dropped.
            handler.post(new ProbeFinishTask(this, seekId, holder, success));
        }
    }

    /** An error of seekId; a fatal one ends the seek and leaves the probe FAILED until media or rules change. */
    public void reportError(long seekId, ProbeErrorCode code, String message, boolean fatal) {
        if (!isActiveSeek(seekId)) {
            return;
        }
        count("errors");
        // A non-fatal error keeps the published state and only attaches the code and message.
        if (!fatal) {
            ActionLambda current = status;
            publish(snapshot(current.state, code, message));
            return;
        }
        synchronized (lock) {
            // Cleared only if no newer seek has begun meanwhile.
            if (activeSeekId == seekId) {
                activeSeekId = 0L;
            }
        }
        // The FAILED status still names the failed seek, while activeSeekId may now be 0.
        publish(new ActionLambda(ProbeState.FAILED, seekId, mediaKey(), lastPosition.get(), analyzedUntil,
                configSnapshot(), statsSnapshot(), code, message));
        releaseSeek(seekId);
    }

    private final class SessionReporter implements Media3ProbeSession.Reporter {
        @Override
        public void onState(long token, ProbeAdapterState state) {
            // Callbacks from a session whose seek is no longer active are dropped.
            if (!isActiveSeek(token)) {
                return;
            }
            if (state == ProbeAdapterState.ENDED) {
                // No more audio: every cluster still open is due.
                MatchTracker currentTracker = tracker;
                confirm(token, currentTracker.advanceTo(Long.MAX_VALUE));
                // The end of the media counts as primed even when less than LOOKAHEAD_MS was
                // analysed.
                primed = true;
                publish(snapshot(ProbeState.LOOKAHEAD_READY, null, null));
            } else if (state == ProbeAdapterState.DECODING) {
                publish(snapshot(ProbeState.ANALYZING, null, null));
            }
        }

        @Override
        public void onPcm(long token, PcmChunk chunk) {
            if (!isActiveSeek(token)) {
                return;
            }
            FingerprintMatcher currentMatcher = matcher;
            MatchTracker currentTracker = tracker;
            FeedResult result = currentMatcher.feed(chunk);
            count("chunks");
            // Unusable input or a matcher failure ends the seek.
            if (result.status == FeedResult$Status.INTERNAL_ERROR || result.status == FeedResult$Status.INVALID_INPUT) {
                reportError(token, ProbeErrorCode.INTERNAL, "音频分块无法分析: " + result.status, true);
                return;
            }
            if (!result.events.isEmpty()) {
                confirm(token, currentTracker.processAll(result.events));
            }
            // Chunk length in ms, truncated: 4410 stereo samples at 44100 Hz are 2205 frames,
            // giving 50 ms.
            long end = chunk.timestampMs + chunk.samples.length / chunk.channelCount * 1000L / chunk.sampleRate;
            // Math.max keeps the analysed position from moving back within a seek.
            analyzedUntil = Math.max(analyzedUntil, end);
            // The tracker is advanced on every chunk, not only when events arrived.
            confirm(token, currentTracker.advanceTo(end));
            ProbeState state = analyzedUntil >= lastPosition.get() + LOOKAHEAD_MS
                    ? ProbeState.LOOKAHEAD_READY : ProbeState.ANALYZING;
            // Published only when the state changes, not for every chunk.
            if (status.state != state) {
                publish(snapshot(state, null, null));
            }
        }

        @Override
        public void onFailed(long token, ProbeErrorCode code, String message, boolean fatal) {
            reportError(token, code, message, fatal);
        }

        @Override
        public void reportRestart(long token, long position) {
            // Only counted; the seek itself is left as it is.
            count("restarts");
        }
    }

    private void confirm(long seekId, List<ConfirmedAd> ads) {
        if (ads.isEmpty()) {
            return;
        }
        AdSlot slot = session.currentSlot;
        // Ads of a seek whose slot was replaced are dropped.
        if (slot != null && slot.seekId == seekId) {
            slot.addAll(ads);
            // Counts every ad passed in, whether or not addAll kept it.
            for (int i = 0; i < ads.size(); i++) {
                count("ads");
            }
        }
    }

    private String mediaKey() {
        MediaRequest request = mediaRequest;
        return request == null ? null : request.mediaKey;
    }

    private ActionLambda snapshot(ProbeState state, ProbeErrorCode error, String message) {
        // Always reports the current activeSeekId, which is 0 after close or a fatal error.
        return new ActionLambda(state, activeSeekId, mediaKey(), lastPosition.get(), analyzedUntil,
                configSnapshot(), statsSnapshot(), error, message);
    }

    private void publish(ActionLambda state) {
        status = state;
        // The listener runs on whichever thread called publish; host setters and worker callbacks
        // both publish.
        statusListener.accept(state);
    }
}
