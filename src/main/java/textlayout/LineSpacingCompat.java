/*
 * Passes the fallback line-spacing flag for a StaticLayout builder on to a helper call.
 */
package textlayout;

import android.text.StaticLayout;

public abstract class LineSpacingCompat {
    public static final void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useFallbacks) {
        coil.decode.u.n(builder, useFallbacks);
    }
}
