/*
 * Pairs one pattern's hash strings with its delay; the list is kept as passed, not copied.
 */
package app.fingerprint.match;

import java.util.List;

/**
 * One pattern of a rule group: hex hashes, one per hop, found delay ms after the group's offset.
 */
public final class PatternEntry {
    public final List<String> hashes;
    public final int delay;

    public PatternEntry(List<String> hashes, int delay) {
        this.hashes = hashes;
        this.delay = delay;
    }
}
