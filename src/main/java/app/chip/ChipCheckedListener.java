/*
 * Forwards each checked-state change to the listener stored in the chip's h field, with the same
 * button and state; if that field is null the event is dropped.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The field is read on every event, so a listener set after this object was made still
        // gets later calls.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.h;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, z);
        }
    }
}
