/*
 * Turns a frame of 16-bit mono samples into a 32-bit hash. hash takes a Hann-windowed copy of the
 * frame and measures each log-spaced band with Goertzel power, probing at steps of one bin width.
 * It then sets one bit wherever energy falls from a band to the next. The window sits on the
 * shared instance under its monitor and is rebuilt only when the frame length changes.
 */
package app.fingerprint.match;

/**
 * Hashes one frame of mono PCM into 32 bits: the energies of 33 bands, spaced evenly on a log scale
 * up to the rules' top frequency, measured with a Hann window; bit i is set when band i holds more
 * energy than band i + 1. The shared instance keeps the window of the last frame length.
 */
public final class FrameExtractor {
    public static final FrameExtractor shared = new FrameExtractor();

    private static final int BANDS = 33;

    private double[] window = new double[0];

    public static int computeHash(short[] samples, int offset, int length, int sampleRate, int maxFrequency) {
        return shared.hash(samples, offset, length, sampleRate, maxFrequency);
    }

    private synchronized double[] windowOf(int length) {
        if (window.length != length) {
            double[] w = new double[length];
            for (int i = 0; i < length; i++) {
                // Hann weights are zero at both ends; a one-sample frame gets weight 1, avoiding a
                // division by zero.
                w[i] = length == 1 ? 1.0 : 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (length - 1));
            }
            // A new array is assigned rather than the old one refilled, so a caller still holding
            // the previous window keeps intact values.
            window = w;
        }
        return window;
    }

    private int hash(short[] samples, int offset, int length, int sampleRate, int maxFrequency) {
        double[] w = windowOf(length);
        double[] x = new double[length];
        for (int i = 0; i < length; i++) {
            x[i] = samples[offset + i] / 32768.0 * w[i];
        }
        double top = Math.min(maxFrequency, sampleRate / 2.0);
        // At 8000 Hz with maxFrequency 4000, top is 4000 and bottom 300, so band 0 spans about 300
        // to 324 Hz.
        double bottom = Math.min(300.0, top / 8.0);
        double binWidth = (double) sampleRate / length;
        double[] energy = new double[BANDS];
        for (int band = 0; band < BANDS; band++) {
            double low = bottom * Math.pow(top / bottom, (double) band / BANDS);
            double high = bottom * Math.pow(top / bottom, (double) (band + 1) / BANDS);
            double sum = 0;
            int count = 0;
            // With 1024 samples at 8000 Hz the step is 7.8125 Hz, giving four probes in band 0.
            // Sums are not averaged, so wider bands add up more probes.
            for (double f = low; f < high; f += binWidth) {
                sum += power(x, f / sampleRate);
                count++;
            }
            if (count == 0) {
                sum = power(x, (low + high) / 2 / sampleRate);
            }
            energy[band] = sum;
        }
        int hash = 0;
        // 33 bands give 32 comparisons, one per bit; bit 31 makes the int negative.
        for (int band = 0; band < BANDS - 1; band++) {
            if (energy[band] > energy[band + 1]) {
                hash |= 1 << band;
            }
        }
        return hash;
    }

    /** Goertzel: the power of x at the given frequency (cycles per sample). */
    private static double power(double[] x, double frequency) {
        double coefficient = 2 * Math.cos(2 * Math.PI * frequency);
        double s1 = 0;
        double s2 = 0;
        for (double v : x) {
            double s0 = v + coefficient * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        return s1 * s1 + s2 * s2 - coefficient * s1 * s2;
    }
}
