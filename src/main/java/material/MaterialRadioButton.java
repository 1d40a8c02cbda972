/*
 * Compound button that, when useMaterialThemeColors is set, builds a four-state button tint from
 * theme colours on attach and applies it through b_2.c. The static stateList lines up by index
 * with the tint colours, one state combination per colour. The tint is built only while
 * buttonTintList is null and is reused on later attaches.
 */
package material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.e0_2;
import androidx.core.widget.b_2;

import resources.Attr;
import resources.Style;
import app.compat.util.ColorUtils;

public final class MaterialRadioButton extends e0_2 {
    public static final int defaultStyleRes;
    public static final int[][] stateList;;
    public ColorStateList buttonTintList;
    public boolean useMaterialThemeColors;

    static {
        defaultStyleRes = Style.Widget_MaterialComponents_CompoundButton_RadioButton;
        int[][] states = new int[4][];
        // A negative id means the state must be absent. ColorStateList uses the first row that
        // matches, so the order of these rows decides which colour applies.
        int[] state = new int[]{android.R.attr.state_enabled, android.R.attr.state_checked};
        states[0] = state;
        state = new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked};
        states[1] = state;
        state = new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked};
        states[2] = state;
        state = new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked};
        states[3] = state;
        stateList = states;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && b_2.a(this) == null) {
            this.useMaterialThemeColors = true;
            if (this.buttonTintList == null) {
                int[] colors = new int[4];
                int colorControlActivated = ColorUtils.getThemeColor(this, Attr.colorControlActivated);
                int colorOnSurface = ColorUtils.getThemeColor(this, Attr.colorOnSurface);
                int colorSurface = ColorUtils.getThemeColor(this, Attr.colorSurface);
                // Indices follow stateList: enabled and checked uses colorControlActivated at
                // factor 1.0, enabled and unchecked uses colorOnSurface at 0.54, and both disabled
                // rows use colorOnSurface at 0.38, each combined with colorSurface.
                colors[0] = ColorUtils.withScaledAlpha(colorSurface, 1.0F, colorControlActivated);
                colors[1] = ColorUtils.withScaledAlpha(colorSurface, 0.54F, colorOnSurface);
                colors[2] = ColorUtils.withScaledAlpha(colorSurface, 0.38F, colorOnSurface);
                colors[3] = ColorUtils.withScaledAlpha(colorSurface, 0.38F, colorOnSurface);
                this.buttonTintList = new ColorStateList(stateList, colors);
            }

            b_2.c(this, this.buttonTintList);
        }

    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
