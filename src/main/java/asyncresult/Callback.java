/*
 * One-method interface that hands a single untyped Object value to its implementer.
 */
package asyncresult;

public interface Callback {
    void invoke(Object value);
}
