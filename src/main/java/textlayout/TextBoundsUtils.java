/*
 * Forwards to Paint.getTextBounds, which writes the bounds of the given character range into the
 * supplied Rect.
 */
package textlayout;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract class TextBoundsUtils {
    public static final void getTextBounds(Paint updateFlags, CharSequence value, int clampedX, int next, Rect touchSlop) {
        updateFlags.getTextBounds(value, clampedX, next, touchSlop);
    }
}
