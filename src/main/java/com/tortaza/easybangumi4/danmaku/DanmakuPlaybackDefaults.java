/*
 * Fills in the boolean defaults for loadComments and forwards the call to the given repository.
 */
package com.tortaza.easybangumi4.danmaku;

import kotlin.coroutines.Continuation;

public abstract class DanmakuPlaybackDefaults {
    // Bits 4 and 8 of mask mark the boolean arguments left at their defaults.
    public static Object loadCommentsWithDefaults$default(DanmakuPlaybackRepository danmakuPlaybackRepository, String episodeKey, long position, boolean forceRefresh, boolean fromCache, Continuation continuation, int mask, Object handler) {
        // A non-null handler ends the call with an exception before any default is applied.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadComments");
        }
        if ((mask & 4) != 0) {
            forceRefresh = false;
        }
        // Example: mask 12 sets both flags to false, mask 4 only forceRefresh, and mask 0 keeps
        // both arguments as passed.
        if ((mask & 8) != 0) {
            fromCache = false;
        }
        return danmakuPlaybackRepository.loadComments(episodeKey, position, forceRefresh, fromCache, continuation);
    }
}
