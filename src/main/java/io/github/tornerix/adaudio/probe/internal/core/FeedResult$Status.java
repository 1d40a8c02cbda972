package io.github.tornerix.adaudio.probe.internal.core;

/** Result status for a feed operation. */
public enum FeedResult$Status {
    /**
     * Declaration order fixes ordinal() and compareTo(), and reordering changes both.
     */
    NO_MATCH,
    MATCHED,
    RESET,
    INVALID_INPUT,
    INTERNAL_ERROR
}
