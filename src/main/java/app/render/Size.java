/*
 * A mutable width and height pair, both starting at 0, that compares and hashes by value.
 */
package app.render;

public final class Size {
    public int width = 0;
    public int height = 0;

    public Size() {}

    @Override
    public final boolean equals(Object o) {
        return o instanceof Size
                && width == ((Size) o).width
                && height == ((Size) o).height;
    }

    @Override
    public final int hashCode() {
        // Width 2 and height 3 give 2*31+3 = 65; equal sizes always hash alike.
        return width * 31 + height;
    }

    @Override
    public final String toString() {
        return "Size(width=" + width + ", height=" + height + ')';
    }
}
