/*
 * List view over a ByteString array that also stores an int directory array, and serves as the
 * options type for BufferedSource.select. get and getSize read the segments array directly.
 */
package app.buffer;

import java.util.RandomAccess;

import okio.ByteString;

public final class ByteStringList extends kotlin.collections.e_2 implements RandomAccess {
    public final ByteString[] segments;
    public final int[] directory;

    public ByteStringList(ByteString[] segments, int[] directory) {
        super(0);
        this.segments = segments;
        this.directory = directory;
    }

    /**
     * Arguments that are not a ByteString are rejected here before the superclass is consulted:
     * contains returns false, and indexOf and lastIndexOf return -1.
     */
    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) o);
    }

    @Override
    public final Object get(int i) {
        return segments[i];
    }

    @Override
    public final int getSize() {
        return segments.length;
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) o);
    }
}
