/*
 * Exposes a chip's close icon to accessibility services as a virtual child view. The superclass is
 * built on the second chip passed in, while node text, bounds and enabled state are read from the
 * chip held in the field. Virtual view id 1 gets a described, clickable node placed over the close
 * icon's touch bounds; any other id gets an empty description and the bounds from Chip.u.
 */
package app.chip;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.android.material.chip.Chip;

import drawable.DelegatingDrawable;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

import resources.Strings;

import touchhelper.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void populateNodeForVirtualView(int virtualViewId, NodeInfo nodeInfo) {
        String str;
        // Only id 1 is filled in. An empty chip text is replaced by "" before formatting, and the
        // formatted string is trimmed.
        if (virtualViewId == 1) {
            CharSequence text = this.chip.getText();
            str = this.chip.getContext()
                    .getString(Strings.mtrl_chip_close_icon_content_description, !TextUtils.isEmpty(text) ? text : "")
                    .trim();
        } else {
            nodeInfo.node.setContentDescription("");
            Rect rect = Chip.u;
            nodeInfo.node.setBoundsInParent(rect);
            return;
        }
        nodeInfo.node.setContentDescription(str);
        Chip chip = this.chip;
        RectF closeIconTouchBounds = chip.r;
        // Clearing first means the node gets empty bounds whenever the chip has no drawable or the
        // drawable has no close icon.
        closeIconTouchBounds.setEmpty();
        ChipBackgroundDrawable chipDrawable = chip.e;
        if (chipDrawable != null) {
            Drawable closeIcon = chipDrawable.closeIcon;
            if (closeIcon != null && closeIcon instanceof DelegatingDrawable) {
                DelegatingDrawable delegatingDrawable = (DelegatingDrawable) closeIcon;
            }
            if (closeIcon != null) {
                chipDrawable.getCloseIconTouchBounds(closeIconTouchBounds);
            }
        }
        Rect rect2 = chip.q;
        // The float edges are cast to int, which drops the fraction toward zero: a left edge of
        // 12.7 becomes 12.
        rect2.set((int) closeIconTouchBounds.left, (int) closeIconTouchBounds.top, (int) closeIconTouchBounds.right, (int) closeIconTouchBounds.bottom);
        nodeInfo.node.setBoundsInParent(rect2);
        nodeInfo.addAction(NodeAction.DEFAULT);
        nodeInfo.node.setEnabled(chip.isEnabled());
    }
}
