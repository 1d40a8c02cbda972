/*
 * Bundles a session id, a media request, a start position and a preview length, and rejects bad
 * values at construction. Every instance therefore has a positive id, non-null media, a
 * non-negative start and a positive length.
 */
package mediasession;

import app.probe.MediaRequest;

public final class MediaSessionRequest {
    public final long sessionId;
    public final MediaRequest media;
    public final long startPosition;
    public final long previewLength;

    public MediaSessionRequest(long sessionId, MediaRequest media, long startPosition, long previewLength) {
        // Zero is rejected for the id and for the preview length, but a start position of zero is
        // accepted.
        if (sessionId <= 0) {
            throw new IllegalArgumentException("会话 ID 必须为正数");
        }
        if (media == null) {
            throw new IllegalArgumentException("媒体请求不能为空");
        }
        if (startPosition < 0) {
            throw new IllegalArgumentException("开始位置不能为负数");
        }
        if (previewLength <= 0) {
            throw new IllegalArgumentException("前视长度必须为正数");
        }
        this.sessionId = sessionId;
        this.media = media;
        this.startPosition = startPosition;
        this.previewLength = previewLength;
    }
}
