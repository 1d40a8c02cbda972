/*
 * Lists three match event kinds as plain constants in declaration order.
 */
package io.github.tornerix.adaudio.probe.internal.core;

/** Match event type. */
public enum MatchEvent$Type {
    CANDIDATE_MATCHED,
    START_MATCHED,
    FULL_MATCHED
}
