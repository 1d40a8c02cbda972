/*
 * Three double arrays held together; none is allocated here, so each starts out null.
 */
package app.fingerprint.match;

public final class VectorBuffers {
    public double[] values;
    public double[] weights;
    public double[] scratch;
}
