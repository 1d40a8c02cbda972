/*
 * Mutable holder for a session's title, source, label, nullable start and end times, finished flag
 * and an untyped attribute map.
 */
package app.fingerprint.match;

import java.util.HashMap;

public final class MatchSession {
    public String title;
    public String source;
    public String label;
    public Long startMillis;
    public Long endMillis;
    public boolean finished;
    public final HashMap attributes = new HashMap();
}
