/*
 * Thin wrappers over the platform LineBreakConfig API: one creates a new config builder, and the
 * other attaches a config to a StaticLayout builder.
 */
package textlayout;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public abstract class LineBreakConfigCompat {
    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }
}
