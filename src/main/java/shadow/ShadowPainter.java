/*
 * Builds once the path, paints and colours that are reused for shadow drawing, plus static colour
 * and stop arrays shared by every instance. Three colours come from the same base colour with
 * different values passed to withAlpha.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import color.XyzScratchHolder;

public final class ShadowPainter {
    /**
     * The colour arrays start as zeros, and their lengths match the stop arrays: three for spot
     * and four for ambient.
     */
    public static final int[] spotColors = new int[3];
    public static final float[] spotStops = { 0.0f, 0.5f, 1.0f };
    public static final int[] ambientColors = new int[4];
    public static final float[] ambientStops = { 0.0f, 0.0f, 0.5f, 1.0f };

    public final Path path;
    public final Paint clearPaint;
    public final Paint umbraPaint;
    public final int umbraColor = XyzScratchHolder.withAlpha(-16777216, 68);
    public final int penumbraColor = XyzScratchHolder.withAlpha(-16777216, 20);
    public final int antumbraColor = XyzScratchHolder.withAlpha(-16777216, 0);
    public final Paint fillPaint;
    public final Paint blurPaint;

    public ShadowPainter() {
        path = new Path();
        clearPaint = new Paint();
        umbraPaint = new Paint();
        umbraPaint.setColor(umbraColor);
        // Colour 0 is fully transparent, so clearPaint draws nothing visible by colour alone.
        clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        fillPaint = new Paint(4);
        fillPaint.setStyle(Paint.Style.FILL);
        // The copy takes fillPaint's settings as they are now, including the fill style; later
        // changes to either paint do not carry over.
        blurPaint = new Paint(fillPaint);
    }
}
