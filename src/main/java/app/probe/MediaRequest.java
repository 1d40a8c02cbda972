/*
 * Describes the media a probe reopens for decoding: a key, a URI, its type and request headers.
 */
package app.probe;

import io.github.tornerix.adaudio.probe.ProbeMedia$Type;

import java.util.Collections;
import java.util.Map;

/**
 * The media the player plays, as the probe opens it again for its own decoding.
 */
public final class MediaRequest {
    public final String mediaKey;
    public final String uri;
    public final ProbeMedia$Type type;
    public final Map<String, String> headers;

    public MediaRequest(String mediaKey, String uri, ProbeMedia$Type type, Map<String, String> headers) {
        this.mediaKey = mediaKey;
        this.uri = uri;
        this.type = type;
        // A null map becomes an empty one, so readers need no null check.
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}
