/*
 * Text view that applies a line height after a text appearance style is set, unless a theme flag
 * check returns false. The line height comes from the style, checking the platform lineHeight
 * attribute before the library one. Theme attribute references are followed during the lookup. The
 * height is applied only when the result is not negative.
 */
package ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.d1_2;

import material.MaterialAttr;
import material.MaterialStyleable;

import app.compat.util.ThemeAttrs;

/**
 * 一个新建的 TextView，支持处理 textAppearance 的行高。
 */
public final class LineHeightTextView extends d1_2 {

  /**
   * 返回第一个存在的 dimensionAttrs 的像素大小，如果无法找到则返回 -1。
   */
  public static int getFirstDimensionPixelSize(
      Context context, TypedArray array, int... dimensionAttrs) {
    int value = -1;
    // Stops at the first attribute whose size is 0 or more: if the first is absent (-1) and the
    // second gives 24, the result is 24.
    for (int i = 0; i < dimensionAttrs.length && value < 0; i++) {
      int attr = dimensionAttrs[i];
      TypedValue tv = new TypedValue();
      // A value of attribute type refers to the theme, so it is resolved through the context's
      // theme rather than read directly.
      if (array.getValue(attr, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
        TypedArray tempArray = context.getTheme().obtainStyledAttributes(new int[] { tv.data });
        value = tempArray.getDimensionPixelSize(0, -1);
        tempArray.recycle();
      } else {
        value = array.getDimensionPixelSize(attr, -1);
      }
    }
    return value;
  }

  public LineHeightTextView(Context context, AttributeSet attr, int defStyleAttr) {
    super(context, attr, defStyleAttr);
  }

  /**
   * 在基本实现基础上设置行高。
   */
  @Override
  public final void setTextAppearance(Context context, int style) {
    super.setTextAppearance(context, style);

    if (!ThemeAttrs.resolveBoolean(
        context, MaterialAttr.textAppearanceLineHeightEnabled, true)) {

      return;
    }

    TypedArray array_ = context.getTheme()
        .obtainStyledAttributes(style, MaterialStyleable.MaterialTextAppearance);
    // References are resolved against the view's own context, not the context passed in.
    int lineHeight = getFirstDimensionPixelSize(getContext(), array_,
        MaterialStyleable.MaterialTextAppearance_android_lineHeight,
        MaterialStyleable.MaterialTextAppearance_lineHeight);
    // Recycled only after the lookup, since a TypedArray must not be read after recycle.
    array_.recycle();

    // -1 means neither attribute gave a size, so the current line height is left unchanged.
    if (lineHeight >= 0) {
      app.compat.util.LineHeights.set(this, lineHeight);
    }
  }
}
