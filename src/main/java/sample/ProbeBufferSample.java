/*
 * Captures up to the first 1 KiB of a media so ProbeSniffer can tell an HLS playlist from a plain
 * file. read fetches it over HTTP with a Range request or from a local file. A failed read gives
 * length 0 instead of throwing. bytes is always LIMIT long and only its first length bytes are
 * data.
 */
package sample;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The first bytes of a media, read to tell an HLS playlist from a plain file. Guarded by its monitor.
 */
public final class ProbeBufferSample {
    static final int LIMIT = 1024;
    /**
     * One shared client serves every read, so its connection pool is reused across probes.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String uri;
    public final byte[] bytes;
    public final int length;

    public ProbeBufferSample(String uri, byte[] bytes, int length) {
        this.uri = uri;
        this.bytes = bytes;
        this.length = length;
    }

    /** Reads up to 1 KiB of uri (a file path, file: or http(s) URL); a failed read gives no bytes. */
    public static ProbeBufferSample read(String uri, Map<String, String> headers) {
        byte[] buffer = new byte[LIMIT];
        int length = 0;
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                // Asks the server for bytes 0–1023 only. A server that ignores Range and sends the
                // whole body is still read no further than LIMIT.
                Request.Builder builder = new Request.Builder().url(uri).header("Range", "bytes=0-" + (LIMIT - 1));
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // header() replaces rather than adds, so a caller's own Range header overrides
                    // the one set above.
                    builder.header(header.getKey(), header.getValue());
                }
                // execute() runs the request on the caller's thread, and try-with-resources closes
                // the response body afterwards.
                try (Response response = CLIENT.newCall(builder.build()).execute()) {
                    // A non-2xx status leaves length at 0.
                    if (response.isSuccessful() && response.body() != null) {
                        length = fill(response.body().byteStream(), buffer);
                    }
                }
            } else {
                // A file: URI is reduced to its path; anything else without an http scheme is
                // taken as a plain path.
                String path = uri.startsWith("file:") ? android.net.Uri.parse(uri).getPath() : uri;
                try (InputStream input = new FileInputStream(new File(path))) {
                    length = fill(input, buffer);
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            length = 0;
        }
        return new ProbeBufferSample(uri, buffer, length);
    }

    private static int fill(InputStream input, byte[] buffer) throws IOException {
        int n = 0;
        // read may return fewer bytes than asked, so it loops until the buffer is full or the
        // stream ends.
        while (n < buffer.length) {
            int r = input.read(buffer, n, buffer.length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        return n;
    }

    /** Whether the bytes could be a plain file: read, and no playlist. */
    public synchronized boolean canFallbackToMp4() {
        // Nothing read means no fallback; otherwise the fallback is allowed unless the bytes start
        // with the playlist tag.
        return length > 0 && !sniff.ProbeSniffer.startsWithPlaylistTag(bytes, length);
    }
}
