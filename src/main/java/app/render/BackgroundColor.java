/*
 * An opaque black colour value with fixed components. Every instance equals every other and has
 * the same hash code.
 */
package app.render;

public final class BackgroundColor {
    // The colour components are fixed: r=0, g=0, b=0, a=1.

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BackgroundColor)) return false;
        // Each comparison is between two constants, so this is always true once the type check
        // passes.
        return Float.compare(0f, 0f) == 0
                && Float.compare(0f, 0f) == 0
                && Float.compare(0f, 0f) == 0
                && Float.compare(1f, 1f) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.floatToIntBits(0f);
        result = 31 * result + Float.floatToIntBits(0f);
        result = 31 * result + Float.floatToIntBits(0f);
        // floatToIntBits(0f) is 0, so the first three steps leave 0 and the result is
        // floatToIntBits(1f), 1065353216.
        return 31 * result + Float.floatToIntBits(1f);
    }

    @Override
    public final String toString() {
        return "BackgroundColor(r=0.0, g=0.0, b=0.0, a=1.0)";
    }
}
