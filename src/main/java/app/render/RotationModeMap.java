/*
 * Builds a table from each RotationMode ordinal to a fixed number from 1 to 8 for use by switch
 * statements.
 */
package app.render;

import com.alien.gpuimage.RotationMode;

/** Maps each RotationMode constant to its switch index. */
public abstract class RotationModeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from the enum at run time. Any constant not named below keeps 0,
        // which matches no case.
        int[] mapping = new int[RotationMode.values().length];
        // Catching NoSuchFieldError lets a constant that is missing from the loaded RotationMode
        // be skipped without failing class set-up. The remaining entries are still filled.
        try {
            mapping[RotationMode.NoRotation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RotationMode.RotateLeft.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RotationMode.RotateRight.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RotationMode.FlipVertical.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RotationMode.FlipHorizontal.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RotationMode.RotateRightFlipVertical.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RotationMode.RotateRightFlipHorizontal.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, the entry at Rotate180's ordinal holds 8, whatever that ordinal is.
            mapping[RotationMode.Rotate180.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
