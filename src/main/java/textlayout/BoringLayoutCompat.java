package textlayout;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import app.compat.CompatHelper;

/**
 * "无聊布局"兼容层工具类
 * 
 * "无聊布局"(BoringLayout)是Android中用于优化纯文本渲染性能的布局类。
 */
public abstract class BoringLayoutCompat {

    /**
     * 创建 BoringLayout 实例
     * 
     * @param src 文本内容
     * @param paint 文本画笔
     * @param frameRate 可用宽度
     * @param alignment 文本对齐方式
     * @return 配置好的 BoringLayout 实例
     */
    public static final BoringLayout createBoringLayout(CharSequence src, TextPaint paint, int frameRate, Layout.Alignment alignment, float intVal, float minus, BoringLayout.Metrics modifiers, boolean callback, boolean includeFontPad, TextUtils.TruncateAt keyCallback, int zIndex) {
        // All eleven arguments pass through unchanged and in the same order. frameRate is the
        // width here.
        return CompatHelper.newBoringLayout(src, paint, frameRate, alignment, intVal, minus, modifiers, callback, includeFontPad, keyCallback, zIndex);
    }

    /**
     * 获取文本的度量信息，用于评估文本是否适合使用 BoringLayout 进行渲染
     * 
     * @param touchSlop 要测量的文本
     * @param module 文本画笔
     * @param xValue 文本方向计算器
     * @return 度量信息
     */
    public static final BoringLayout.Metrics getBoringMetrics(CharSequence touchSlop, TextPaint module, TextDirectionHeuristic xValue) {
        // A null result is allowed, and TextWidthMeasurer then measures the width itself.
        return CompatHelper.isBoring(touchSlop, module, xValue);
    }

    /**
     * 检查是否使用回退的行间距
     * 
     * @param idSetBuilder 布局对象
     * @return 如果使用回退的行间距则返回true
     */
    public static final boolean isFallbackLineSpacing(BoringLayout idSetBuilder) {
        // 调用系统方法，检查是否启用了回退的行间距
        return idSetBuilder.isFallbackLineSpacingEnabled();
    }
}
