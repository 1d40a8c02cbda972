/*
 * Reacts to Media3 player events for one Media3ProbeSession run, identified by a token and a
 * generation. Each callback that acts first checks session.matches, so events for a token or
 * generation the session no longer matches are dropped. A ready playback state checks for a
 * decodable audio track and either sets DECODING or fails the session, and the ended state sets
 * ENDED. Player errors on AUTO media may restart the session with the other container; otherwise
 * the error code is mapped to a ProbeErrorCode and the session fails. Timeline changes re-run the
 * ready checks, and track changes fail the session when audio is absent.
 */
package io.github.tornerix.adaudio.probe.adapter.media3.v1_9.internal;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import com.google.common.collect.ImmutableList;

import io.github.tornerix.adaudio.probe.ProbeErrorCode;
import io.github.tornerix.adaudio.probe.ProbeMedia$Type;
import io.github.tornerix.adaudio.probe.adapter.ProbeAdapterState;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

import mediasession.MediaSessionRequest;

import sample.ProbeBufferSample;

import sniff.ProbeSniffer;

public final class Media3ProbeListener implements Player.Listener {
    public final Media3ProbeSession session;
    /**
     * Token and generation are fixed at construction and passed back on each session call, so this
     * listener acts only while the session still matches them.
     */
    public final long token;
    public final long generation;

    public Media3ProbeListener(Media3ProbeSession session, long token, long generation) {
        this.session = session;
        this.token = token;
        this.generation = generation;
    }

    /**
     * Callbacks with empty bodies, like this one, ignore their events. Only playback state, player
     * error, timeline and tracks changes touch the session.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onCues(androidx.media3.common.text.CueGroup cueGroup) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxPositionMs) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    /**
     * Needs a matching session with a live player. State 3 (Media3 ready) runs the audio checks
     * below, state 4 (ended) sets ENDED, and every other state is ignored.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Media3ProbeSession session = this.session;
        long token = this.token;
        long generation = this.generation;
        if (session.matches(token, generation) && session.player != null) {
            if (playbackState != 3) {
                if (playbackState == 4) {
                    session.setState(token, ProbeAdapterState.ENDED);
                    return;
                }
                return;
            }
            // A ready event outside preparation, as isPreparing reports it, changes nothing, so
            // the checks and the DECODING transition happen only while preparing.
            if (!Media3ProbeSession.isPreparing(session, token, generation)) {
                return;
            }
            // Track type 1 is Media3's audio type. Without any audio group, the session fails with
            // NO_AUDIO_TRACK before support is examined.
            if (!session.player.getCurrentTracks().containsType(1)) {
                ProbeErrorCode code = ProbeErrorCode.NO_AUDIO_TRACK;
                session.fail(this.token, code, "媒体中没有可解码音轨", true);
                return;
            }
            ImmutableList groups = session.player.getCurrentTracks().getGroups();
            // Look for an audio group with at least one track the device can handle.
            boolean supported = false;
            // The break leaves only the inner loop, so later groups are still scanned but cannot
            // reset the flag. Example: for groups [video, audio with supports 3 then 4], supported
            // is set at the audio group's second track.
            for (int i2 = 0; i2 < groups.size(); i2++) {
                if (((Tracks.Group) groups.get(i2)).getType() == 1) {
                    for (int i3 = 0; i3 < ((Tracks.Group) groups.get(i2)).getLength(); i3++) {
                        // Support value 4 is Media3's handled level; any other level does not
                        // count.
                        if (((Tracks.Group) groups.get(i2)).getTrackSupport(i3) == 4) {
                            supported = true;
                            break;
                        }
                    }
                }
            }
            // Both the per-track scan and the tracks' own isTypeSupported check must pass;
            // otherwise the session fails with UNSUPPORTED_AUDIO.
            if (!supported || !session.player.getCurrentTracks().isTypeSupported(1)) {
                ProbeErrorCode code = ProbeErrorCode.UNSUPPORTED_AUDIO;
                session.fail(this.token, code, "媒体音轨无法由当前设备解码", true);
                return;
            }
            session.setState(token, ProbeAdapterState.DECODING);
            return;
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    /**
     * Tries a one-time container fallback first. When that does not apply, it falls through to
     * mapping the error code and failing the session.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        if (this.session.matches(this.token, this.generation)) {
            Media3ProbeSession session = this.session;
            long token = this.token;
            boolean current = session.matches(token, this.generation);
            l1: {
                // Fallback needs a session that has not yet fallen back, a request, a retained
                // probe buffer sample and AUTO media. If any of these is missing, the error goes
                // to plain mapping.
                if (current && !session.fallbackStarted) {
                    MediaSessionRequest request = session.request;
                    if (request != null && session.probeBuffer != null && request.media.type == ProbeMedia$Type.AUTO) {
                        // The detected container was wrong: restart once with the other one.
                        AutoMediaTypeDetector$Container container;
                        l2: {
                            // From MP4, the fallback goes to HLS only when the cause chain holds
                            // an UnrecognizedInputFormatException and the buffered sample sniffs
                            // as HLS. Finding that exception without an HLS sample stops the
                            // search, and since the container is MP4, the next check sends the
                            // error to mapping.
                            if (session.container == AutoMediaTypeDetector$Container.MP4) {
                                Throwable t = error;
                                Throwable cause;
                                // The walk is capped at 16 causes and stops when a throwable is
                                // its own cause, so a cyclic chain cannot loop forever.
                                for (int depth = 0; t != null && depth < 16; depth++, t = cause) {
                                    if (t instanceof UnrecognizedInputFormatException) {
                                        ProbeBufferSample sample = session.probeBuffer;
                                        boolean hls;
                                        // Bytes and length are read under the sample's monitor, so
                                        // the sniffer sees one consistent pair.
                                        synchronized (sample) {
                                            byte[] bytes = sample.bytes;
                                            int length = sample.length;
                                            hls = ProbeSniffer.looksLikeHls(sample.uri, bytes, length);
                                        }
                                        if (hls) {
                                            container = AutoMediaTypeDetector$Container.HLS;
                                            break l2;
                                        }
                                        break;
                                    }
                                    cause = t.getCause();
                                    if (cause == t) {
                                        break;
                                    }
                                }
                            }
                            // From HLS, the fallback goes to MP4 only for error codes 3002 or
                            // 3004, and only when the probe buffer allows it. Other codes go to
                            // mapping.
                            if (session.container != AutoMediaTypeDetector$Container.HLS || error == null) {
                                break l1;
                            }
                            int errorCode = error.errorCode;
                            if (errorCode != 3002 && errorCode != 3004 || !session.probeBuffer.canFallbackToMp4()) {
                                break l1;
                            }
                            container = AutoMediaTypeDetector$Container.MP4;
                        }
                        // fallbackStarted is set and the probe buffer dropped before the restart,
                        // so while the flag stays set, later errors skip the fallback block. The
                        // position is clamped at zero; for example, -1 becomes 0.
                        session.fallbackStarted = true;
                        session.container = container;
                        session.probeBuffer = null;
                        long position = Math.max(0L, session.position.get());
                        // The restart is counted and reported even if acceptFallback then refuses,
                        // in which case the method returns without failing the session.
                        session.restartCount++;
                        session.reporter.reportRestart(token, position);
                        if (!session.acceptFallback(token)) {
                            return;
                        }
                        // Restarts with the container chosen above, at the clamped position.
                        session.restartAs(token, session.container, position);
                        return;
                    }
                }
            }
            // Maps the code: 6000–6008 gives DRM_NOT_SUPPORTED, 2000–2008 gives SOURCE_IO,
            // 3001–3004 gives UNSUPPORTED_SOURCE, and anything else gives DECODER_FAILED. Example:
            // 3002 from an HLS source with no MP4 fallback becomes UNSUPPORTED_SOURCE.
            ProbeErrorCode code;
            int errorCode = error.errorCode;
            if (errorCode < 6000 || errorCode > 6008) {
                if (errorCode < 2000 || errorCode > 2008) {
                    if (errorCode < 3001 || errorCode > 3004) {
                        code = ProbeErrorCode.DECODER_FAILED;
                    } else {
                        code = ProbeErrorCode.UNSUPPORTED_SOURCE;
                    }
                } else {
                    code = ProbeErrorCode.SOURCE_IO;
                }
            } else {
                code = ProbeErrorCode.DRM_NOT_SUPPORTED;
            }
            if (code == ProbeErrorCode.SOURCE_IO) {
                // Inspects the cause chain of the I/O failure; the outcome is not reported.
                Integer httpStatus = null;
                Throwable t = error;
                for (int depth = 0; t != null && depth < 16; depth++) {
                    if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                        httpStatus = ((HttpDataSource.InvalidResponseCodeException) t).responseCode;
                        break;
                    }
                    Throwable cause = t.getCause();
                    if (cause == t) {
                        break;
                    }
                    t = cause;
                }
                if (httpStatus == null) {
                    Integer playbackCode = null;
                    Throwable t2 = error;
                    for (int depth = 0; t2 != null && depth < 16; depth++) {
                        if (t2 instanceof PlaybackException) {
                            playbackCode = ((PlaybackException) t2).errorCode;
                            break;
                        }
                        Throwable cause = t2.getCause();
                        if (cause == t2) {
                            break;
                        }
                        t2 = cause;
                    }
                    int rawCode = playbackCode == null ? 2000 : playbackCode;
                    if (!Media3ProbeSession.hasCause(error, SSLException.class) && rawCode != 2002
                            && (rawCode == 2001 || rawCode == 2000)
                            && !Media3ProbeSession.hasCause(error, SocketTimeoutException.class)
                            && !Media3ProbeSession.hasCause(error, UnknownHostException.class)) {
                        Media3ProbeSession.hasCause(error, SocketException.class);
                    }
                }
            }
            // Every error not handled by the fallback ends here, failing the session with the
            // mapped code and a fixed message.
            session.fail(token, code, "音频探针无法继续分析当前媒体", true);
            return;
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata playlistMetadata) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSeekBackIncrementChanged(long incrementMs) {
    }

    @Override
    public final void onSeekForwardIncrementChanged(long incrementMs) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    /**
     * Re-runs the ready-state handler when a non-empty timeline arrives while the session is
     * preparing and the player already reports state 3, so the audio checks also run from this
     * event.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Media3ProbeSession session = this.session;
        long token = this.token;
        long generation = this.generation;
        if (session.matches(token, generation) && !timeline.isEmpty() && Media3ProbeSession.isPreparing(session, token, generation)
                && session.player != null && session.player.getPlaybackState() == 3) {
            onPlaybackStateChanged(3);
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    /**
     * An empty group list never fails. A non-empty list with no audio-type group fails with
     * NO_AUDIO_TRACK, even before the player is ready.
     */
    @Override
    public final void onTracksChanged(Tracks tracks) {
        Media3ProbeSession session = this.session;
        if (session.matches(this.token, this.generation) && !tracks.getGroups().isEmpty() && !tracks.containsType(1)) {
            ProbeErrorCode code = ProbeErrorCode.NO_AUDIO_TRACK;
            session.fail(this.token, code, "媒体中没有可解码音轨", true);
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }
}
