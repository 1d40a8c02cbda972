// Stand-in for androidx.core's OnApplyWindowInsetsListener (AAR only, served by no registry) under the
// obfuscated name the decompiled code uses; o is onApplyWindowInsets.
package androidx.core.view;

import android.view.View;

public interface u {
    f2_2 o(View view, f2_2 insets);
}
