/*
 * Turns a stream of PCM chunks into match events against hex-hash patterns taken from MatchRules.
 * The constructor parses every pattern's hashes into ints and sizes the buffers. feed then
 * validates each chunk, normalises and appends its samples, and for every whole frame hashes it,
 * pushes the hash into a history ring and calls matchFrame at that frame's time. matchFrame moves
 * each group's candidates through candidate, started and full-match stages using computeScore over
 * the newest hashes, and records cooldowns after full matches. All state lives in the public
 * fields, and clearState is how feed and reset start over.
 */
package app.fingerprint.match;

import matching.MatchRules;
import io.github.tornerix.adaudio.probe.internal.core.FeedResult;

import io.github.tornerix.adaudio.probe.internal.core.FeedResult$Status;
import io.github.tornerix.adaudio.probe.internal.core.MatchEvent$Type;

import mediasession.PcmChunk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FingerprintMatcher {
    public final MatchRules rules;
    public final MatchConfig config;

    /**
     * Both are counts of buffer samples: each frame hashes frameLength samples, then hopLength
     * samples are dropped from the front.
     */
    public final int frameLength;
    public final int hopLength;

    public final List<RuleGroupMatches> groups;
    public final SignalNormalizer normalizer;
    /**
     * Ring of the most recent frame hashes, written by pushHash and read oldest-first by
     * computeScore.
     */
    public final int[] hashHistory;
    /**
     * Both the initial sampleBuffer size and the measure clearState uses to decide whether a grown
     * buffer is replaced.
     */
    public final int bufferCapacity;

    /**
     * Candidates still in progress, keyed by group name; a group's key is removed whenever its
     * list becomes empty.
     */
    public final HashMap<String, List<MatchCandidate>> activeMatches =
            new HashMap<String, List<MatchCandidate>>();
    /**
     * Per group, the time before which no new candidate is opened; set to a candidate's endOffset
     * plus 5000 after a full match.
     */
    public final HashMap<String, Long> matchCooldowns =
            new HashMap<String, Long>();

    /**
     * Live samples are sampleBuffer[readOffset, readOffset + sampleCount); appendSamples and
     * clearState may swap in a new array, so the field is not final.
     */
    public short[] sampleBuffer;
    public int readOffset;
    public int sampleCount;
    /**
     * historyIndex is the next slot to write in hashHistory, and historyCount is how many slots
     * hold hashes, capped at its length.
     */
    public int historyIndex;
    public int historyCount;

    /**
     * Time of the next frame to hash, taken from the first chunk's timestamp and advanced by
     * rules.c per frame; Long.MIN_VALUE means unset.
     */
    public long currentTime = Long.MIN_VALUE;
    /**
     * Expected timestamp at which the last chunk ended; a new chunk more than 2500 away from it in
     * either direction forces a reset.
     */
    public long lastSeenTime = Long.MIN_VALUE;

    public FingerprintMatcher(MatchRules rules, MatchConfig config) {
        // A null rule set is rejected with IllegalArgumentException before any field is set.
        if (rules == null) {
            throw new IllegalArgumentException("规则集合不能为空");
        }
        this.rules = rules;
        this.config = config;
        // makes sure FrameExtractor is initialised
        FrameExtractor extractorState = FrameExtractor.shared;

        // frame and hop sizes in samples, from durations in milliseconds
        this.frameLength = Math.max(1,
            (int) Math.round(
                rules.b * rules.a / 1000.0
            )
        );
        // Same rule with rules.c, e.g. 20 × 16000 / 1000 = 320; frames overlap whenever hopLength
        // is below frameLength.
        this.hopLength = Math.max(1,
            (int) Math.round(
                rules.c * rules.a / 1000.0
            )
        );

        ArrayList<RuleGroupMatches> groupSpecs = new ArrayList<RuleGroupMatches>();
        // Groups and entries are walked in order, so groups and each group's specs keep the rule
        // order that matchFrame later follows.
        for (PatternGroup group : rules.f) {
            ArrayList<PatternSpec> specs = new ArrayList<PatternSpec>();
            for (PatternEntry entry : group.patterns) {

                List<String> hashes = entry.hashes;
                int[] patternHashes = new int[hashes.size()];
                for (int i = 0; i < patternHashes.length; i++) {
                    String hash = hashes.get(i);

                    // parse as unsigned hexadecimal, rejecting values beyond 64 bits
                    int length = hash.length();
                    // An empty hash string aborts the whole construction with
                    // NumberFormatException.
                    if (length == 0) {
                        throw new NumberFormatException("empty string");
                    }
                    // The digits are read as an unsigned 64-bit value; limit is the largest value
                    // that may still take another digit without overflowing.
                    long radix = 16;
                    long limit;
                    if (radix < 0L) {
                        limit = Long.MAX_VALUE < (radix ^ Long.MIN_VALUE) ? 0L : 1L;
                    } else {
                        // For radix 16 the quotient is 0x0FFFFFFFFFFFFFFE and the remainder check
                        // adds 1, so limit becomes 0x0FFFFFFFFFFFFFFF, the unsigned maximum
                        // divided by 16.
                        long quotient = Long.MAX_VALUE / radix << 1;
                        limit = quotient
                            + ((-1L - quotient * radix ^ Long.MIN_VALUE) >= (radix ^ Long.MIN_VALUE) ? 1 : 0);
                    }

                    // A leading '+' is skipped only when more characters follow; a lone "+" is
                    // treated as a digit and fails.
                    int j = hash.charAt(0) == '+' && length > 1 ? 1 : 0;
                    long value = 0L;
                    while (j < length) {
                        int digit = Character.digit(hash.charAt(j), 16);
                        // Any non-hex character, including '-', aborts with the hash string as the
                        // message.
                        if (digit == -1) {
                            throw new NumberFormatException(hash.toString());
                        }
                        // A value at or below limit can take one more digit; once it has grown
                        // past limit, or past the signed range into a negative long, the next
                        // digit throws.
                        if (value >= 0L && value <= limit) {
                            if (value != limit) {
                                value = value * radix + digit;
                                j++;
                                continue;
                            }
                            // At exactly limit the final digit may go up to lastDigitLimit, which
                            // for radix 16 works out to 15, so a 16-digit string such as
                            // ffffffffffffffff is accepted.
                            long lastDigitLimit;
                            if (radix < 0L) {
                                lastDigitLimit = Long.MAX_VALUE < (radix ^ Long.MIN_VALUE) ? -1L : -1L - radix;
                            } else {
                                long remainder = -1L - (Long.MAX_VALUE / radix << 1) * radix;
                                lastDigitLimit = remainder
                                    - ((remainder ^ Long.MIN_VALUE) >= (radix ^ Long.MIN_VALUE) ? radix : 0L);
                            }
                            if (digit <= (int) lastDigitLimit) {
                                value = value * radix + digit;
                                j++;
                                continue;
                            }
                        }
                        throw new NumberFormatException(
                            "Too large for unsigned long: ".concat(hash.toString()));
                    }
                    // Only the low 32 bits are kept: "1a" becomes 26, while "1ffffffff" becomes
                    // 0xFFFFFFFF, which is -1 as an int.
                    patternHashes[i] = (int) value;
                }
                // minMatches is derived by MatchRules.c from the original hex strings, not from
                // the parsed ints.
                int minMatches = MatchRules.c(hashes);
                specs.add(new PatternSpec(patternHashes, entry.delay, minMatches));
            }
            groupSpecs.add(new RuleGroupMatches(group, specs));
        }
        // Only the outer list is unmodifiable; each group's inner ArrayList of specs is still the
        // one built above.
        this.groups = Collections.unmodifiableList(groupSpecs);
        this.normalizer = new SignalNormalizer(rules.a);

        int maxPatternLength = 0;
        for (RuleGroupMatches group : groups) {
            for (PatternSpec spec : group.candidates) {
                maxPatternLength = Math.max(maxPatternLength, spec.hashes.length);
            }
        }
        // computeScore returns ZERO while historyCount is below the pattern length, and
        // historyCount never exceeds this array's length, so the ring must be longer than every
        // pattern; 32 slots is the floor.
        this.hashHistory = new int[Math.max(32, maxPatternLength + 4)];
        // At least two frames or 16384 samples; appendSamples grows the buffer beyond this when a
        // chunk needs it.
        this.bufferCapacity = Math.max(frameLength * 2, 16 * 1024);
        this.sampleBuffer = new short[bufferCapacity];
    }

    /**
     * Adds without wrapping: saturatedAdd(Long.MAX_VALUE - 1, 5) returns Long.MAX_VALUE, and a
     * negative delta clamps at Long.MIN_VALUE the same way.
     */
    public static long saturatedAdd(long value, long delta) {
        if (delta > 0 && value > Long.MAX_VALUE - delta) {
            return Long.MAX_VALUE;
        }
        if (delta < 0 && value < Long.MIN_VALUE - delta) {
            return Long.MIN_VALUE;
        }
        return value + delta;
    }

    /**
     * Once the ring is full, each push overwrites the oldest hash, so the newest hash always sits
     * just before historyIndex.
     */
    public void pushHash(int hash) {
        hashHistory[historyIndex] = hash;
        historyIndex = (historyIndex + 1) % hashHistory.length;
        historyCount = Math.min(hashHistory.length, historyCount + 1);
    }

    /**
     * An empty array is a no-op; otherwise the samples go right after the live region, first
     * compacting or growing the buffer if they would run past its end.
     */
    public void appendSamples(short[] pcm) {
        if (pcm.length == 0) {
            return;
        }

        int requiredCapacity = readOffset + sampleCount + pcm.length;
        if (requiredCapacity > sampleBuffer.length) {
            // Sliding the live samples to index 0 is enough when they fit with the new ones.
            // Example: capacity 16384, readOffset 10000, sampleCount 5000 and 3000 new samples
            // need 18000, but 8000 fits, so the array is reused.
            if (readOffset > 0 && sampleCount + pcm.length <= sampleBuffer.length) {
                System.arraycopy(sampleBuffer, readOffset, sampleBuffer, 0, sampleCount);
                readOffset = 0;
            } else {
                // Otherwise capacity doubles until it holds the live and new samples, or jumps
                // straight to that total: 5000 live plus 12000 new from 16384 gives max(32768,
                // 17000) = 32768.
                int newCapacity = sampleBuffer.length;
                while (newCapacity < sampleCount + pcm.length) {
                    newCapacity = Math.max(newCapacity * 2, sampleCount + pcm.length);
                }
                short[] newBuffer = new short[newCapacity];
                System.arraycopy(sampleBuffer, readOffset, newBuffer, 0, sampleCount);
                sampleBuffer = newBuffer;
                readOffset = 0;
            }
        }

        System.arraycopy(
            pcm, 0, sampleBuffer, readOffset + sampleCount, pcm.length
        );
        sampleCount += pcm.length;
    }

    /**
     * Runs once per hashed frame, after pushHash, so computeScore sees this frame's hash as the
     * newest; events go into the caller's list. Positions use the same units as now, which feed
     * advances by rules.c per frame.
     */
    public void matchFrame(long now, ArrayList<MatchEvent> events) {
        // drop candidates whose window has passed
        for (Iterator<Map.Entry<String, List<MatchCandidate>>> it =
                activeMatches.entrySet().iterator();
                it.hasNext();
        ) {
            List<MatchCandidate> active = it.next().getValue();
            for (Iterator<MatchCandidate> ct = active.iterator(); ct.hasNext();) {
                MatchCandidate candidate = ct.next();
                // A started candidate lives until its last hash is due at startPosition + (hashes
                // - 1) × rules.c, an unstarted one until its expiryPosition; anything strictly
                // past that is dropped first.
                long end = candidate.startPosition
                    + (long) (candidate.pattern.hashes.length - 1) * rules.c;
                long expiry = candidate.started ? end : candidate.expiryPosition;
                if (now > expiry) {
                    ct.remove();
                }
            }
            if (active.isEmpty()) {
                it.remove();
            }
        }

        int unitDuration = rules.b;
        int hopTime = rules.c;
        // now + rules.b, saturated, is passed as the timestamp of every event built in this frame.
        long requiredDuration = saturatedAdd(now, unitDuration);
        for (RuleGroupMatches ruleGroup : groups) {
            PatternGroup group = ruleGroup.group;
            String groupName = group.name;
            // A list fetched from the map is edited in place; a new list is stored only at the
            // end, and only if it gains candidates.
            List<MatchCandidate> active = activeMatches.get(group.name);
            if (active == null) {
                active = new ArrayList<MatchCandidate>();
            }

            for (Iterator<MatchCandidate> activeIterator = active.iterator();
                    activeIterator.hasNext();) {
                MatchCandidate candidate = activeIterator.next();
                boolean started = candidate.started;
                long groupSaturatedEnd = candidate.endOffset;
                long severeExpiry = candidate.expiryPosition;
                int[] hashes = candidate.pattern.hashes;

                // A started candidate is judged once its last hash is due, and it is removed at
                // that point whether or not it scores. Example: startPosition 990, 20 hashes and
                // rules.c 10 finish at 990 + 190 = 1180.
                if (started) {
                    long startStart = candidate.startPosition;
                    long severeNFinished =
                        startStart + (long) hopTime * (hashes.length - 1);
                    if (now >= severeNFinished) {
                        MatchScore score = computeScore(hashes.length, hashes);
                        // A full match needs now to equal the finish time exactly, so the newest
                        // hashes line up with the pattern's start; a later frame only discards the
                        // candidate.
                        if (now == severeNFinished
                            && score.hitRatio >= config.fullMatchThreshold)
                        {
                            events.add(
                                new MatchEvent(
                                    MatchEvent$Type.FULL_MATCHED,
                                    group.name,
                                    candidate.startOffset,
                                    candidate.endOffset,
                                    requiredDuration,
                                    score.similarity,
                                    hashes.length
                                )
                            );
                            // New candidates for this group are then blocked until 5000 past the
                            // matched region's end offset.
                            matchCooldowns.put(
                                groupName, groupSaturatedEnd + 5000L
                            );
                        }
                        activeIterator.remove();
                    }
                } else if (now >= severeExpiry) {
                    int matchLength = candidate.matchedLength;
                    MatchScore score =
                        computeScore(matchLength, hashes);
                    // the opening hashes must all hit exactly when the candidate is due
                    if (now == severeExpiry && score.hitRatio >= 1.0f) {
                        candidate.started = true;
                        events.add(
                            new MatchEvent(
                                MatchEvent$Type.START_MATCHED,
                                group.name,
                                candidate.startOffset,
                                candidate.endOffset,
                                requiredDuration,
                                score.similarity,
                                matchLength
                            )
                        );
                        // When the confirmed span already covers the whole pattern, start and full
                        // match are reported in the same frame.
                        if (matchLength == hashes.length
                            && score.hitRatio >= config.fullMatchThreshold)
                        {
                            events.add(
                                new MatchEvent(
                                    MatchEvent$Type.FULL_MATCHED,
                                    group.name,
                                    candidate.startOffset,
                                    candidate.endOffset,
                                    requiredDuration,
                                    score.similarity,
                                    matchLength
                                )
                            );
                            matchCooldowns.put(
                                groupName, groupSaturatedEnd + 5000L
                            );
                            activeIterator.remove();
                        }
                        continue;
                    }
                    // A candidate that misses its due frame or fails its opening check is
                    // discarded.
                    activeIterator.remove();
                }
            }

            // A group with no entry uses Long.MIN_VALUE, so it is never blocked.
            long blockedUntil = matchCooldowns.containsKey(groupName)
                ? matchCooldowns.get(groupName)
                : Long.MIN_VALUE;
            if (now >= blockedUntil) {
                ArrayList<PatternCandidate> candidates =
                    new ArrayList<PatternCandidate>();

                // a pattern may only begin once its first hashes all hit
                for (PatternSpec spec : ruleGroup.candidates) {
                    // Only the first one or two hashes are compared; a spec with no hashes gets
                    // length 0, which computeScore answers with ZERO, so it never becomes a
                    // candidate.
                    int matchedLength = Math.min(2, spec.hashes.length);

                    MatchScore score =
                        computeScore(matchedLength, spec.hashes);

                    if (score.hitRatio >= 1.0f) {
                        candidates.add(new PatternCandidate(spec, score.similarity, matchedLength));
                    }
                }

                nextCandidate:
                for (PatternCandidate patCandidate : candidates) {
                    int length = patCandidate.length;
                    PatternSpec spec = patCandidate.pattern;
                    // Position of the pattern's first frame: with now 1000, length 2 and rules.c
                    // 10, startPos is 990.
                    long startPos =
                        now - (long) (length - 1) * hopTime;
                    for (MatchCandidate candidate : active) {
                        // The same spec already tracked from the same start is not opened a second
                        // time.
                        if (candidate.pattern == spec &&
                                candidate.startPosition == startPos
                        ) {
                            continue nextCandidate;
                        }
                    }

                    // Region to report: with startPos 990, delay 50, group.offsetMs 0 and
                    // durationMs 3000, actualStart is 940, exactBegin 940 and exactFinish 3940;
                    // both ends are clamped at 0.
                    long actualStart = startPos - spec.delay - group.offsetMs;
                    long exactBegin = Math.max(0L, actualStart);
                    long exactFinish = Math.max(
                        0L, saturatedAdd(actualStart, group.durationMs)
                    );

                    // A region that clamps to empty, such as one ending at or before 0, opens no
                    // candidate and reports no event.
                    if (exactFinish > exactBegin) {
                        // Hashes to confirm before starting, capped at the pattern length:
                        // minOverlap 4, minMatches 3 and 20 hashes give 4, so expiryPosition is
                        // 990 + 3 × 10 = 1020.
                        int patternMatchedLength =
                            Math.min(spec.hashes.length, Math.max(config.minOverlap, spec.minMatches));
                        active.add(
                            new MatchCandidate(
                                spec,
                                patternMatchedLength,
                                startPos,
                                startPos + (long) (patternMatchedLength - 1) * hopTime,
                                exactBegin,
                                exactFinish
                            )
                        );
                        // The event carries the opening length and similarity, not the longer span
                        // the candidate is later checked on.
                        events.add(
                            new MatchEvent(
                                MatchEvent$Type.CANDIDATE_MATCHED,
                                group.name,
                                exactBegin,
                                exactFinish,
                                requiredDuration,
                                patCandidate.similarity,
                                patCandidate.length
                            )
                        );
                    }
                }
            }

            // Keeping only non-empty lists means activeMatches.get returns null for idle groups.
            if (active.isEmpty()) {
                activeMatches.remove(groupName);
            } else {
                activeMatches.put(groupName, active);
            }
        }
    }

    /**
     * Synchronized so that one chunk, with every state update it causes, is fully processed before
     * another feed or reset runs.
     */
    public synchronized FeedResult feed(PcmChunk chunk) {
        // Bad input is rejected and also wipes all state: no samples, a rate outside 8000 to
        // 384000, zero or more than 16 channels, fewer samples than channels, or a negative
        // timestamp.
        if (
            chunk.samples.length <= 0 || chunk.sampleRate < 8000 || chunk.sampleRate > 384000
            || chunk.channelCount <= 0 || chunk.channelCount > 16
            || chunk.samples.length < chunk.channelCount
            || chunk.timestampMs < 0
        ) {
            clearState();
            return new FeedResult(
                FeedResult$Status.INVALID_INPUT,
                Collections.<MatchEvent>emptyList(),
                true
            );
        }

        try {
            // a new audio format or a gap in time starts over
            boolean reset = !(normalizer.sampleRate == 0
                    || normalizer.sampleRate == chunk.sampleRate
                    && normalizer.channelCount == chunk.channelCount)
                || lastSeenTime != Long.MIN_VALUE
                && Math.abs(chunk.timestampMs - lastSeenTime) > 2500;
            if (reset) {
                clearState();
            }

            // The first chunk after a reset anchors frame times to its own timestamp; later chunks
            // only extend the sample stream.
            if (currentTime == Long.MIN_VALUE) {
                currentTime = chunk.timestampMs;
            }
            // The frame hashing below reads only the normalised output, never the raw chunk
            // samples.
            appendSamples(normalizer.normalize(chunk.samples, chunk.sampleRate, chunk.channelCount));
            // Expected start of the next chunk: 4410 interleaved samples on 2 channels at 44100
            // give 2205 frames (integer division first) and round(50.0) = 50, so timestamp + 50.
            lastSeenTime = chunk.timestampMs +
                Math.round(
                    chunk.samples.length / chunk.channelCount * 1000.0 / chunk.sampleRate
                );

            ArrayList<MatchEvent> events = new ArrayList<MatchEvent>();

            // Samples left over that are shorter than a frame wait in the buffer for the next
            // chunk.
            while (sampleCount >= frameLength) {
                int hash = FrameExtractor.computeHash(
                  sampleBuffer, readOffset, frameLength, rules.a, rules.d
                );
                pushHash(hash);
                matchFrame(currentTime, events);

                // A hop at least as large as what remains empties the buffer outright, rather than
                // moving readOffset past the live data.
                if (hopLength >= sampleCount) {
                    readOffset = 0;
                    sampleCount = 0;
                } else {
                    readOffset += hopLength;
                    sampleCount -= hopLength;
                }
                // Frame times advance by rules.c per hop regardless of chunk timestamps;
                // timestamps only decide resets.
                currentTime += rules.c;
            }

            // MATCHED takes priority and carries the reset flag; RESET is returned only when
            // nothing matched.
            if (!events.isEmpty()) {
                return new FeedResult(
                    FeedResult$Status.MATCHED,
                    events,
                    reset
                );
            }
            if (reset) {
                return new FeedResult(
                    FeedResult$Status.RESET,
                    events,
                    true
                );
            }
            // reset is false by this point, so this yields NO_MATCH with an empty event list and a
            // false flag.
            boolean flag = reset;
            FeedResult$Status status =
                reset ? FeedResult$Status.RESET : FeedResult$Status.NO_MATCH;
            return new FeedResult(status, events, flag);

        } catch (RuntimeException e) {
            clearState();
            return new FeedResult(
                FeedResult$Status.INTERNAL_ERROR,
                Collections.<MatchEvent>emptyList(),
                true
            );
        }
    }

    /**
     * Full wipe, synchronized like feed so it never runs in the middle of a chunk.
     */
    public synchronized void reset() {
        clearState();
    }

    /**
     * Returns the matcher to its starting condition, including the normalizer fields; feed and
     * reset call it while holding this object's lock.
     */
    public void clearState() {
        readOffset = 0;
        sampleCount = 0;
        // A buffer grown beyond four times the base capacity is replaced by a fresh one; smaller
        // growth is kept for reuse.
        if (sampleBuffer.length > bufferCapacity * 4) {
            sampleBuffer = new short[bufferCapacity];
        }
        historyIndex = 0;
        historyCount = 0;
        activeMatches.clear();
        matchCooldowns.clear();
        currentTime = Long.MIN_VALUE;
        lastSeenTime = Long.MIN_VALUE;
        normalizer.sampleRate = 0;
        normalizer.channelCount = 0;
        normalizer.framesRead = 0L;
        normalizer.phase = 0.0;
        normalizer.pendingSamples = 0;
        normalizer.primed = false;
    }

    // share of hashes within 5 differing bits, and the overall bit similarity
    public MatchScore computeScore(int patternLength, int[] pattern) {
        // Scoring needs patternLength hashes both in the history and in the pattern, otherwise
        // ZERO, so nothing scores in the first frames after a reset.
        if (patternLength <= 0 || historyCount < patternLength || pattern.length < patternLength) {
            return MatchScore.ZERO;
        }

        // Compares pattern[0..patternLength) against the newest patternLength hashes, oldest
        // first: with 32 slots, historyIndex 3 and length 5, the window starts at (3 - 5 + 32) %
        // 32 = 30 and covers slots 30, 31, 0, 1 and 2.
        int historyStart = (historyIndex - patternLength + hashHistory.length) % hashHistory.length;
        long totalDistance = 0;
        int hitCount = 0;
        for (int offset = 0; offset < patternLength; offset++) {
            int actual = hashHistory[(historyStart + offset) % hashHistory.length];
            // Hamming distance between two 32-bit hashes, from 0 to 32.
            int distance = Integer.bitCount(actual ^ pattern[offset]);
            totalDistance += distance;
            if (distance <= 5) {
                hitCount++;
            }
        }

        // Example: 4 hashes with 16 differing bits in total give 1 - 16/128 = 0.875, and 3 of 4
        // within five bits give a hitRatio of 0.75.
        float similarity = Math.max(0.0f,
          Math.min(1.0f, 1.0f - (totalDistance / (patternLength * 32f))));
        return new MatchScore((float) hitCount / patternLength, similarity);
    }
}
