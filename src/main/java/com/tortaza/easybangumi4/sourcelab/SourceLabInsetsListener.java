package com.tortaza.easybangumi4.sourcelab;

import android.view.View;

import androidx.core.view.f2_2;
import androidx.core.view.u;

// Forwards the view callback to the verification session.
public final class SourceLabInsetsListener implements u {
    @Override
    public final f2_2 o(View view, f2_2 insets) {
        // Returns exactly what applyInsets gives back; this listener adds nothing.
        return SourceLabVerificationHost.Session.applyInsets(view, insets);
    }
}
