/*
 * Carries what one PCM chunk fed to the matcher produced: a status, the match events found in its
 * frames, and a flag telling that the matcher was reset.
 */
package io.github.tornerix.adaudio.probe.internal.core;

import app.fingerprint.match.MatchEvent;

import java.util.List;

/**
 * What one PCM chunk fed to the matcher gave: its status, the match events of its frames, and
 * whether the matcher started over.
 */
public final class FeedResult {
    public final FeedResult$Status status;
    public final List<MatchEvent> events;
    public final boolean reset;

    public FeedResult(FeedResult$Status status, List<MatchEvent> events, boolean reset) {
        this.status = status;
        // The list is kept as passed in, without a copy, so the caller's list and this field are
        // the same object.
        this.events = events;
        this.reset = reset;
    }
}
