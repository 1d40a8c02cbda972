/*
 * Downmixes interleaved PCM to mono by averaging channels. When the rate differs from targetRate,
 * it resamples by linear interpolation. Each call treats the sample held from the previous chunk
 * as index 0, so interpolation crosses chunk borders, while phase carries the fractional position
 * over.
 */
package app.fingerprint.match;

/**
 * Mixes PCM down to mono and resamples it to the rules' rate by linear interpolation. Across
 * chunks it keeps the last mono sample (pendingSamples) and the position of the next output
 * sample relative to it (phase), so a stream cut into chunks gives the same output as a whole one.
 */
public final class SignalNormalizer {
    public final int targetRate;
    public int sampleRate;
    public int channelCount;
    public long framesRead;
    public double phase;
    public int pendingSamples;
    public boolean primed;

    public SignalNormalizer(int targetRate) {
        this.targetRate = targetRate;
    }

    public short[] normalize(short[] samples, int rate, int channels) {
        sampleRate = rate;
        channelCount = channels;
        int frames = samples.length / channels;
        framesRead += frames;
        short[] mono = new short[frames];
        for (int i = 0; i < frames; i++) {
            int sum = 0;
            for (int c = 0; c < channels; c++) {
                sum += samples[i * channels + c];
            }
            // Integer division truncates toward zero: a stereo pair of 3 and -4 gives 0.
            mono[i] = (short) (sum / channels);
        }
        if (rate == targetRate) {
            // This path leaves phase, pendingSamples and primed untouched.
            return mono;
        }
        // The sequence is [held sample, mono...] once primed, else mono alone.
        int offset = primed ? 1 : 0;
        int length = frames + offset;
        double step = (double) rate / targetRate;
        short[] out = new short[(int) Math.ceil(length / step) + 1];
        int n = 0;
        // At 48000 to 16000 the step is 3. A first chunk of 10 frames yields samples at 0, 3 and
        // 6; phase 9 then becomes 0, and frame 9 is held for the next chunk.
        while (phase < length - 1) {
            int i = (int) phase;
            double fraction = phase - i;
            double a = i - offset < 0 ? pendingSamples : mono[i - offset];
            double b = mono[i + 1 - offset];
            out[n++] = (short) Math.round(a + (b - a) * fraction);
            phase += step;
        }
        if (length > 0) {
            phase -= length - 1;
            pendingSamples = length - 1 - offset < 0 ? pendingSamples : mono[length - 1 - offset];
            primed = true;
        }
        short[] result = new short[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }
}
