/*
 * Lists the reasons a probe run can stop. Media3ProbeSession.fail passes one of them to its
 * reporter's onFailed, together with a message and whether the failure ended the run.
 */
package io.github.tornerix.adaudio.probe;

/**
 * Why the probe stopped: the media's audio (NO_AUDIO_TRACK, UNSUPPORTED_AUDIO), the media itself
 * (SOURCE_IO, UNSUPPORTED_SOURCE, DRM_NOT_SUPPORTED, DECODER_FAILED), its rules (RULES_UNAVAILABLE:
 * the file could not be fetched; INVALID_RULES: it is no valid rule set; RULES_DOWNGRADE: an older
 * revision than the one applied; RULES_CONFLICT: the applied revision with other content) or
 * itself (INTERNAL).
 */
public enum ProbeErrorCode {
    NO_AUDIO_TRACK,
    UNSUPPORTED_AUDIO,
    SOURCE_IO,
    UNSUPPORTED_SOURCE,
    DRM_NOT_SUPPORTED,
    DECODER_FAILED,
    RULES_UNAVAILABLE,
    INVALID_RULES,
    RULES_DOWNGRADE,
    RULES_CONFLICT,
    INTERNAL
}
