package textlayout;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;

/**
 * Canvas 辅助类，直接调用 Android 原生 Canvas API
 * 提供颜色填充、形状绘制、文本绘制以及Z轴控制等功能。
 */
public final class CanvasHelper {
    /**
     * 单例实例
     */
    public static final CanvasHelper INSTANCE = new CanvasHelper();


    /**
     * 使用指定的混合模式填充Canvas颜色
     * 
     * @param canvas 目标Canvas对象
     * @param color 要填充的颜色
     * @param mode 混合模式
     */
    public final void drawColorWithBlendMode(Canvas canvas, int color, BlendMode mode) {
        // 调用Android框架API填充Canvas颜色
        canvas.drawColor(color, mode);
    }


    /**
     * 禁用Z轴效果
     * 
     * @param canvas 目标Canvas对象
     */
    public final void disableZ(Canvas canvas) {
        // 调用Android框架API禁用Z轴效果
        canvas.disableZ();
    }

    /**
     * 使用指定颜色填充Canvas
     * 
     * @param canvas 目标Canvas对象
     * @param packedColor 要填充的颜色值，使用长整型表示的颜色
     */
    public final void drawColorLong(Canvas canvas, long packedColor) {
        // packedColor is a ColorLong such as Color.pack returns, not a 32-bit ARGB int. Widening
        // an ARGB int to long does not give the same colour. Like the other Canvas calls in this
        // class, this needs API 29 or later.
        canvas.drawColor(packedColor);
    }
    
    /**
     * 使用指定颜色和混合模式填充Canvas
     * 
     * @param canvas 目标Canvas对象
     * @param packedColor 要填充的颜色值，使用长整型表示的颜色
     * @param mode 混合模式，用于控制颜色融合方式
     */
    public final void drawColorLongWithBlendMode(Canvas canvas, long packedColor, BlendMode mode) {
        // 调用Android框架API填充Canvas颜色并设置混合模式
        canvas.drawColor(packedColor, mode);
    }

    /**
     * 绘制双层圆角矩形
     * 
     * @param canvas 目标Canvas对象
     * @param outer 外层矩形的边界
     * @param outerRx 外层圆角矩形的x轴圆角半径
     * @param outerRy 外层圆角矩形的y轴圆角半径
     * @param inner 内层矩形的边界
     * @param innerRx 内层圆角矩形的x轴圆角半径
     * @param innerRy 内层圆角矩形的y轴圆角半径
     * @param paint 用于绘制的画笔
     */
    public final void drawDoubleRoundRect(Canvas canvas, RectF outer, float outerRx, float outerRy, RectF inner, float innerRx, float innerRy, Paint paint) {
        // 使用指定的矩形边界和圆角参数绘制双层圆角矩形
        canvas.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint);
    }

    /**
     * 绘制双层圆角矩形（使用数组参数）
     * 
     * @param canvas 目标Canvas对象
     * @param outer 外层矩形的边界
     * @param outerRadii 外层圆角矩形的圆角半径数组
     * @param inner 内层矩形的边界
     * @param innerRadii 内层圆角矩形的圆角半径数组
     * @param paint 用于绘制的画笔
     */
    public final void drawDoubleRoundRectWithRadii(Canvas canvas, RectF outer, float[] outerRadii, RectF inner, float[] innerRadii, Paint paint) {
        // 使用指定的矩形边界和各圆角半径数组绘制双层圆角矩形
        canvas.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint);
    }

    /**
     * 绘制RenderNode
     * 
     * @param canvas Canvas对象
     * @param renderNode 要绘制的RenderNode
     */
    public final void drawRenderNode(Canvas canvas, RenderNode renderNode) {
        // 调用Android框架API绘制RenderNode
        canvas.drawRenderNode(renderNode);
    }

    /**
     * 绘制预先测量的文本运行（Text Run）
     * 
     * @param canvas Canvas实例
     * @param id 预测量的文本
     * @param start 开始绘制的字符索引
     * @param androidId 结束绘制的字符索引
     * @param visAlpha 上下文的开始字符索引
     * @param line 上下文的结束字符索引
     * @param dpLeft 要绘制的起始X坐标
     * @param iconSize 绘制基准线的Y坐标
     * @param isRtl 运行是否为从右到左
     * @param paint 用于绘制文本的画笔对象
     */
    public final void drawMeasuredTextRun(Canvas canvas, MeasuredText id, int start, int androidId, int visAlpha, int line, float dpLeft, float iconSize, boolean isRtl, Paint paint) {
        // 调用Android框架API绘制预计算的文本运行
        canvas.drawTextRun(id, start, androidId, visAlpha, line, dpLeft, iconSize, isRtl, paint);
    }

    /**
     * 启用Z轴效果
     * 
     * @param canvas 目标Canvas对象
     */
    public final void enableZ(Canvas canvas) {
        // 调用Android框架API启用Z轴效果
        canvas.enableZ();
    }
}
