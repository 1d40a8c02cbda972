/*
 * Holds one block of interleaved 16-bit PCM from a probe session. samples holds
 * frames×channelCount values, with channel c of frame i at index i×channelCount+c, and timestampMs
 * gives the media time of the first frame.
 */
package mediasession;

/**
 * Interleaved 16-bit PCM decoded by the probe's session, starting at timestampMs of the media.
 */
public final class PcmChunk {
    public final short[] samples;
    public final int sampleRate;
    public final int channelCount;
    public final long timestampMs;

    public PcmChunk(short[] samples, int sampleRate, int channelCount, long timestampMs) {
        this.samples = samples;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.timestampMs = timestampMs;
    }
}
