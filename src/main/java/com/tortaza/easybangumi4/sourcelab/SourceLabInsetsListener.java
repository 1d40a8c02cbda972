/*
 * Hands each insets callback to the static Session.applyInsets and returns the WindowInsetsCompat
 * it produces. It holds no state of its own, so one instance can serve any view.
 */
package com.tortaza.easybangumi4.sourcelab;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// Forwards the view callback to the verification session.
public final class SourceLabInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return SourceLabVerificationHost.Session.applyInsets(view, insets);
    }
}
