/*
 * Binds an item index to the onSelect callback, so a row click or a radio button click in the
 * string select preference can pass that index along with onSelect.
 */
package com.tortaza.easybangumi4.ui.common;

public final class StringSelectItemAction implements yb.a_2 {
    public final int variant;
    public final yb.l_2 onSelect;
    public final int index;

    public StringSelectItemAction(int index, int variant, yb.l_2 onSelect) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        yb.l_2 onSelect = this.onSelect;
        int index = this.index;
        // Variant 0 uses onRowClick and any other value uses onRadioClick.
        switch (this.variant) {
            case 0:
                return PreferenceKt$StringSelectPreferenceItem$7$1$1$1.onRowClick(index, onSelect);
            default:
                return PreferenceKt$StringSelectPreferenceItem$7$1$1$1.onRadioClick(index, onSelect);
        }
    }
}
