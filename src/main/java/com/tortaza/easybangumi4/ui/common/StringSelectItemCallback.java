/*
 * Receives a lazy list scope and asks PreferenceKt$StringSelectPreferenceItem$7.addItems to fill
 * it, passing items, selectedIndex and onSelect along.
 */
package com.tortaza.easybangumi4.ui.common;

import java.util.List;

public final class StringSelectItemCallback implements yb.l_2 {
    public final List items;
    public final yb.l_2 onSelect;
    public final int selectedIndex;

    public StringSelectItemCallback(List items, yb.l_2 onSelect, int selectedIndex) {
        this.items = items;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object value) {
        int selectedIndex = this.selectedIndex;
        // value must be the lazy list scope type, or the cast throws ClassCastException.
        androidx.compose.foundation.lazy.m_2 scope = (androidx.compose.foundation.lazy.m_2) value;
        return PreferenceKt$StringSelectPreferenceItem$7.addItems(items, selectedIndex, onSelect, scope);
    }
}
