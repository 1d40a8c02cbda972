/*
 * Parses and checks a rules JSON into an immutable MatchRules, rejecting any bad file with an
 * IllegalArgumentException. Parse errors from org.json are wrapped the same way. It also holds the
 * static helpers used when matching: how many hashes start a pattern, the due time of a partial
 * match, and whether two matches overlap.
 */
package matching;

import app.fingerprint.match.MatchEvent;
import app.fingerprint.match.PatternEntry;
import app.fingerprint.match.PatternGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad-audio rule set: sample rate (a), frame (b) and hop (c) lengths in milliseconds, the top of
 * the hashed band in Hz (d), the revision (e) and the rule groups (f). Read from the rules file:
 * {"revision", "sampleRate", "frameMs", "hopMs", "maxFrequency" (optional), "groups": [{"name",
 * "offsetMs", "durationMs", "patterns": [{"hashes": ["hex", ...], "delay"}]}]}.
 */
public final class MatchRules {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final long e;
    public final List<PatternGroup> f;
    /** The file's canonical text, so two files with one revision can be told apart. */
    public final String content;

    public MatchRules(int sampleRate, int frameMs, int hopMs, int maxFrequency, long revision,
            List<PatternGroup> groups, String content) {
        this.a = sampleRate;
        this.b = frameMs;
        this.c = hopMs;
        this.d = maxFrequency;
        this.e = revision;
        // Copied and wrapped, so later changes to the caller's list don't reach the rules and the
        // field can't be modified.
        this.f = Collections.unmodifiableList(new ArrayList<>(groups));
        this.content = content;
    }

    /** Hashes of a pattern that must hit before it counts as started: half of them, at least one. */
    public static int c(List<String> hashes) {
        // Example: 5 hashes need (5+1)/2 = 3 and 4 need 2; 1 hash needs 1, and an empty list still
        // needs 1.
        return Math.max(1, (hashes.size() + 1) / 2);
    }

    /** Due time of a partial match: one hop-slot of 250 ms for each hash short of eight. */
    public static long addPenalty(int matchedLength, long timestamp) {
        // There are 250 ms for each hash short of eight, plus a base 250 ms. Example: 5 matched
        // gives 3×250+250 = 1000 ms; 8 or more gives 250 ms.
        long penalty = Math.max(0, 8 - matchedLength) * 250L + 250L;
        // Saturates at Long.MAX_VALUE instead of wrapping when the timestamp is near the top of
        // the range.
        return Long.MAX_VALUE - timestamp < penalty ? Long.MAX_VALUE : timestamp + penalty;
    }

    /** Two different matches whose ranges overlap. */
    public static boolean isNearby(MatchEvent first, MatchEvent second) {
        // The same event object is never nearby itself.
        if (first == second) {
            return false;
        }
        // The ranges are half-open. Example: [1000, 5000) and [5000, 6000) only touch, so they are
        // not nearby.
        return first.startPosition < second.endPosition && second.startPosition < first.endPosition;
    }

    /** Parses and checks a rules file; a bad one throws IllegalArgumentException saying why. */
    public static MatchRules parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // The revision is required even though all other top-level fields are checked one by
            // one below.
            if (!root.has("revision")) {
                throw new IllegalArgumentException("规则缺少修订号");
            }
            long revision = root.getLong("revision");
            // A revision of zero or below is rejected.
            if (revision <= 0) {
                throw new IllegalArgumentException("规则修订号必须为正数");
            }
            int sampleRate = root.getInt("sampleRate");
            int frameMs = root.getInt("frameMs");
            int hopMs = root.getInt("hopMs");
            // The sample rate must lie in 8000–384000 Hz, and the hop must be 1 ms up to the frame
            // length.
            if (sampleRate < 8000 || sampleRate > 384000 || frameMs <= 0 || hopMs <= 0 || hopMs > frameMs) {
                throw new IllegalArgumentException("规则的采样率或帧长无效");
            }
            // The default is the lower of 4000 Hz and half the sample rate. Example: 44100 Hz
            // gives 4000; 8000 Hz gives 4000, which is exactly half.
            int maxFrequency = root.optInt("maxFrequency", Math.min(4000, sampleRate / 2));
            if (maxFrequency <= 0 || maxFrequency > sampleRate / 2) {
                throw new IllegalArgumentException("规则的频率上限无效");
            }
            JSONArray groupsJson = root.getJSONArray("groups");
            List<PatternGroup> groups = new ArrayList<>();
            for (int i = 0; i < groupsJson.length(); i++) {
                JSONObject g = groupsJson.getJSONObject(i);
                String name = g.getString("name");
                long duration = g.getLong("durationMs");
                // A missing name or duration has already thrown a JSONException here; this rejects
                // a blank name or a non-positive duration.
                if (name.trim().isEmpty() || duration <= 0) {
                    throw new IllegalArgumentException("规则组无效: " + name);
                }
                JSONArray patternsJson = g.getJSONArray("patterns");
                List<PatternEntry> patterns = new ArrayList<>();
                for (int j = 0; j < patternsJson.length(); j++) {
                    JSONObject p = patternsJson.getJSONObject(j);
                    JSONArray hashesJson = p.getJSONArray("hashes");
                    List<String> hashes = new ArrayList<>();
                    for (int k = 0; k < hashesJson.length(); k++) {
                        hashes.add(hashesJson.getString(k));
                    }
                    // Hash strings are not checked further, but a pattern with none is rejected.
                    // An empty patterns or groups array is accepted.
                    if (hashes.isEmpty()) {
                        throw new IllegalArgumentException("规则组 " + name + " 含空模式");
                    }
                    // A pattern's delay defaults to 0.
                    patterns.add(new PatternEntry(hashes, p.optInt("delay", 0)));
                }
                // A group's offset defaults to 0 ms.
                groups.add(new PatternGroup(name, g.optLong("offsetMs", 0L), duration, patterns));
            }
            // content is JSONObject's own re-serialization of the parsed file, not the input
            // string.
            return new MatchRules(sampleRate, frameMs, hopMs, maxFrequency, revision, groups, root.toString());
        } catch (JSONException ex) {
            throw new IllegalArgumentException("规则文件格式错误: " + ex.getMessage(), ex);
        }
    }
}
