/*
 * Creates the decoding session a probe uses. The default simply constructs a Media3ProbeSession
 * around the reporter, and an implementer may override it.
 */
package mediasession;

import io.github.tornerix.adaudio.probe.adapter.media3.v1_9.internal.Media3ProbeSession;

/**
 * Makes the decoding sessions of a probe. Call on the thread whose looper the session's player uses.
 */
public interface ProbeAdapterFactory {
    default Media3ProbeSession createSession(Media3ProbeSession.Reporter reporter) {
        return new Media3ProbeSession(reporter);
    }
}
