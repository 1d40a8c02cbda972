// Stand-in for androidx.core's WindowInsetsCompat (AAR only, served by no registry) under the obfuscated
// name the decompiled code uses: the platform's WindowInsets, wrapped.
package androidx.core.view;

import android.view.WindowInsets;

public final class f2_2 {
    private final WindowInsets insets;

    private f2_2(WindowInsets insets) {
        this.insets = insets;
    }

    public static f2_2 toWindowInsetsCompat(WindowInsets insets) {
        return new f2_2(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
