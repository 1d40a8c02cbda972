// Stand-in for androidx.core's OnApplyWindowInsetsListener (AAR only, served by no registry).
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
