/*
 * Forwards a justification mode for a StaticLayout builder to a helper call.
 */
package textlayout;

import android.text.StaticLayout;

public abstract class JustificationCompat {
    public static final void setJustificationMode(StaticLayout.Builder builder, int j) {
        org.apache.commons.lang3.time.a_2.l(builder, j);
    }
}
