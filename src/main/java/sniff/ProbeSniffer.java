/*
 * Decides whether a media is an HLS playlist. When any bytes were read, they alone decide; with
 * none, the URI's path suffix does.
 */
package sniff;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Tells an HLS playlist by its first bytes (#EXTM3U, after a byte-order mark or blanks) or, with no
 * bytes read, by the URI's .m3u8 path.
 */
public final class ProbeSniffer {
    private ProbeSniffer() {
    }

    public static boolean looksLikeHls(String uri, byte[] bytes, int length) {
        // Bytes that were read override the URI entirely, even one ending in .m3u8.
        if (bytes != null && length > 0) {
            return startsWithPlaylistTag(bytes, length);
        }
        // The match ignores case and drops the query. Example: "/v/Index.M3U8?token=1" becomes
        // "/v/index.m3u8" and counts as HLS. A null URI never matches.
        String path = uri == null ? "" : uri.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".m3u8");
    }

    public static boolean startsWithPlaylistTag(byte[] bytes, int length) {
        // Only the first 64 bytes are decoded, which is enough for a leading byte-order mark,
        // blanks and the tag.
        String head = new String(bytes, 0, Math.min(length, 64), StandardCharsets.UTF_8);
        // A UTF-8 byte-order mark decodes to U+FEFF, which trim() would not remove.
        if (head.startsWith("\uFEFF")) {
            head = head.substring(1);
        }
        // trim() drops leading spaces, newlines and other control characters before the tag check.
        return head.trim().startsWith("#EXTM3U");
    }
}
