/*
 * Holds render parameters: input size, output width, rotation and flip modes, rotation angle, and
 * the chosen filter with its Size parameters.
 */
package app.render2;

import com.alien.gpuimage.RotationMode;

import app.render.FilterType;
import app.render.Size;
import app.renderbase.RenderSettingsBase;

public final class RenderSettings extends RenderSettingsBase {
    public RotationMode flipRotation;
    public RotationMode rotation;
    public int rotationAngle;
    public int inputWidth, inputHeight;
    public int outputWidth;
    public FilterType filter;
    public Size filterParams;
}
