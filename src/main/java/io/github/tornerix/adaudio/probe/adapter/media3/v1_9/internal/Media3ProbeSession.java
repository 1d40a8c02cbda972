/*
 * Runs a media request's decode on one looper thread. start picks HLS or MP4, sniffing the first
 * bytes when the request's type is neither. restartAs then builds a fresh ExoPlayer whose PcmSink
 * turns decoded 16-bit audio into PcmChunks for the Reporter. Each restartAs bumps a generation
 * counter, and sinks and listeners keep the token and generation they were made with. matches()
 * therefore drops callbacks from any earlier player and any that come after release. position
 * holds the media time just past the latest chunk and is atomic because the sink writes it from
 * the player's playback thread.
 */
package io.github.tornerix.adaudio.probe.adapter.media3.v1_9.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.audio.AudioSink;

import com.tortaza.easybangumi4.APP;

import io.github.tornerix.adaudio.probe.ProbeErrorCode;
import io.github.tornerix.adaudio.probe.ProbeMedia$Type;
import io.github.tornerix.adaudio.probe.adapter.ProbeAdapterState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicLong;

import mediasession.MediaSessionRequest;
import mediasession.PcmChunk;

import sample.ProbeBufferSample;

import sniff.ProbeSniffer;

/**
 * One decoding run of the probe: a player of its own opens the media from the request's start and
 * hands the decoded PCM, in chunks, to the reporter. Make, start and release it on one looper
 * thread; the player and its callbacks use that looper.
 */
public final class Media3ProbeSession {

    /** Hears of a run's state, PCM, failure and restarts; token is the request's session id. */
    public interface Reporter {
        void onState(long token, ProbeAdapterState state);

        void onPcm(long token, PcmChunk chunk);

        void onFailed(long token, ProbeErrorCode code, String message, boolean fatal);

        void reportRestart(long token, long position);
    }

    public final Reporter reporter;
    /**
     * Stays -1 until the first chunk of any run arrives.
     */
    public final AtomicLong position = new AtomicLong(-1L);
    public ExoPlayer player;
    public MediaSessionRequest request;
    public ProbeBufferSample probeBuffer;
    public AutoMediaTypeDetector$Container container;
    public boolean fallbackStarted;
    public int restartCount;
    public long token;
    /**
     * Counts restartAs calls; only the run with the latest count passes matches().
     */
    private long generation;
    private ProbeAdapterState state;
    /**
     * Once set it stays true, and every entry point checks it first.
     */
    private boolean released;

    public Media3ProbeSession(Reporter reporter) {
        this.reporter = reporter;
    }

    public void start(MediaSessionRequest request) {
        this.request = request;
        this.token = request.sessionId;
        ProbeMedia$Type type = request.media.type;
        // A declared type skips reading the media's first bytes.
        if (type == ProbeMedia$Type.HLS) {
            container = AutoMediaTypeDetector$Container.HLS;
        } else if (type == ProbeMedia$Type.MP4) {
            container = AutoMediaTypeDetector$Container.MP4;
        } else {
            probeBuffer = ProbeBufferSample.read(request.media.uri, request.media.headers);
            boolean hls;
            // ProbeBufferSample is guarded by its own monitor, as canFallbackToMp4 is synchronized
            // on it.
            synchronized (probeBuffer) {
                hls = ProbeSniffer.looksLikeHls(probeBuffer.uri, probeBuffer.bytes, probeBuffer.length);
            }
            container = hls ? AutoMediaTypeDetector$Container.HLS : AutoMediaTypeDetector$Container.MP4;
        }
        // The first run starts at the request's start position.
        restartAs(token, container, request.startPosition);
    }

    /**
     * Example: after two restartAs calls generation is 2, so a sink built in run 1 gets false and
     * its buffers are dropped.
     */
    public boolean matches(long token, long generation) {
        return !released && this.token == token && this.generation == generation;
    }

    public static boolean isPreparing(Media3ProbeSession session, long token, long generation) {
        return session.matches(token, generation) && session.state == ProbeAdapterState.PREPARING;
    }

    public void setState(long token, ProbeAdapterState state) {
        // Repeats are filtered, so the reporter hears each change of state once; a stale token is
        // ignored.
        if (released || token != this.token || this.state == state) {
            return;
        }
        this.state = state;
        reporter.onState(token, state);
    }

    public void fail(long token, ProbeErrorCode code, String message, boolean fatal) {
        if (released || token != this.token) {
            return;
        }
        // A fatal failure stops decoding and sets ENDED directly, with no onState report. A
        // non-fatal one leaves the player running.
        if (fatal) {
            stopPlayer();
            state = ProbeAdapterState.ENDED;
        }
        reporter.onFailed(token, code, message, fatal);
    }

    /**
     * Checks only the token, not the generation, so any run of the current request may trigger a
     * fallback.
     */
    public boolean acceptFallback(long token) {
        return !released && token == this.token;
    }

    /** (Re)opens the media as container from position with a new player. */
    public void restartAs(long token, AutoMediaTypeDetector$Container container, long position) {
        if (!acceptFallback(token)) {
            return;
        }
        // The old player is released first, so only one player decodes for the session at a time.
        stopPlayer();
        // Incremented before the sink and listener are built, so both carry the new run and all
        // older ones stop matching.
        long run = ++generation;
        state = ProbeAdapterState.PREPARING;
        player = new ExoPlayer.Builder(APP.instance).setAudioSink(new PcmSink(token, run)).build();
        player.addListener(new Media3ProbeListener(this, token, run));
        MediaItem item = new MediaItem.Builder()
                .setUri(request.media.uri)
                .setMimeType(container == AutoMediaTypeDetector$Container.HLS ? MimeTypes.APPLICATION_M3U8 : null)
                .build();
        // The position is the start in milliseconds of media time.
        player.setMediaItem(item, position);
        player.prepare();
        // Decoding starts as soon as preparation finishes, with no separate play call.
        player.setPlayWhenReady(true);
    }

    public void release() {
        // Marked released before the player is stopped, so callbacks arriving during release find
        // matches() false.
        released = true;
        stopPlayer();
    }

    private void stopPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Walks the cause chain at most 16 levels deep and stops early at a throwable that is its own
     * cause. Example: an IOException wrapped once gives true for IOException.class at depth 1.
     */
    public static boolean hasCause(Throwable error, Class<? extends Throwable> type) {
        Throwable t = error;
        for (int depth = 0; t != null && depth < 16; depth++) {
            if (type.isInstance(t)) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
            t = t.getCause();
        }
        return false;
    }

    /** Takes the player's 16-bit PCM and hands it on as chunks of this run. */
    private final class PcmSink implements AudioSink {
        private final long sinkToken;
        private final long run;
        /**
         * The handler is created on the thread that builds the sink, the session's looper, so
         * posts from the playback thread land back there.
         */
        private final Handler sessionHandler = new Handler(Looper.myLooper());
        private int sampleRate;
        private int channelCount;

        PcmSink(long token, long run) {
            this.sinkToken = token;
            this.run = run;
        }

        @Override
        public void configure(Format inputFormat, int specifiedBufferSize, int[] outputChannels) {
            // Kept for the chunks that follow; every chunk is labelled with the format last
            // configured.
            sampleRate = inputFormat.sampleRate;
            channelCount = inputFormat.channelCount;
        }

        @Override
        public boolean handleBuffer(ByteBuffer buffer, long presentationTimeUs, int encodedAccessUnitCount) {
            // A stale run's buffer is reported as handled, so the outgoing player is not held up
            // waiting on it.
            if (!matches(sinkToken, run)) {
                return true;
            }
            // A duplicate has its own position and byte order, so the player's buffer is left as
            // it was.
            ByteBuffer data = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            // Two bytes per 16-bit sample; an odd trailing byte is dropped.
            short[] samples = new short[data.remaining() / 2];
            data.asShortBuffer().get(samples);
            long timestampMs = presentationTimeUs / 1000;
            // The end time of the chunk is start plus frames×1000/rate, in integer steps. Example:
            // 4096 stereo samples at 48000 Hz are 2048 frames, and 2048000/48000 = 42 ms past the
            // timestamp. The max(1, …) guards cover a format not yet configured.
            position.set(timestampMs + (long) samples.length / Math.max(1, channelCount) * 1000 / Math.max(1, sampleRate));
            // The chunk's own timestamp is the start of the buffer, not its end.
            reporter.onPcm(sinkToken, new PcmChunk(samples, sampleRate, channelCount, timestampMs));
            return true;
        }

        @Override
        public void playToEndOfStream() {
            // Posted to the session thread and checked again there, since a restart may have
            // replaced this run in the meantime.
            sessionHandler.post(() -> {
                if (matches(sinkToken, run)) {
                    setState(sinkToken, ProbeAdapterState.ENDED);
                }
            });
        }
    }
}
