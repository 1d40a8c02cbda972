/*
 * Measures the width a piece of text wants on one line and caches both the BoringLayout metrics
 * and the final width, so repeated calls reuse the first result. getDesiredWidth takes the width
 * from the metrics when they exist. Otherwise it measures the whole text with
 * Layout.getDesiredWidth. It then adds half a pixel when letter spacing comes from spans or from
 * the paint. Text and paint are read on the first call; later changes to them do not affect cached
 * results.
 */
package textlayout;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/**
 * 文本宽度测量器，用于计算文本的理想宽度
 * 
 * 此类负责计算和缓存文本的理想宽度（desiredWidth），
 * 考虑了文本方向、字间距样式和字体度量等因素。
 * 
 * @property text 需要测量的文本内容
 * @property paint 用于绘制文本的画笔对象
 * @property direction 文本绘制方向
 */
public final class TextWidthMeasurer {
    /**
     * 需要测量的文本内容
     */
    public final CharSequence text;

    /**
     * 用于绘制文本的画笔对象
     */
    public final TextPaint paint;

    /**
     * 文本绘制方向常量
     */
    public final int direction;

    /**
     * 标记是否已经计算过metrics，避免重复计算
     */
    public boolean metricsComputed;

    /**
     * 缓存的文本度量结果
     */
    public BoringLayout.Metrics metrics;

    /**
     * 缓存的理想宽度值，NaN 表示尚未计算
     */
    public float cachedWidth;

    /**
     * 另一个缓存值，初始为 NaN
     */
    public float cachedExtent;

    public TextWidthMeasurer(CharSequence text, TextPaint paint, int direction) {
        this.text = text;
        this.paint = paint;
        this.direction = direction;
        // NaN marks a width that has not been computed yet. Any computed width, even 0, is a real
        // number and is returned from the cache.
        this.cachedWidth = Float.NaN;
        this.cachedExtent = Float.NaN;
    }

    /**
     * 获取文本的度量信息
     * 
     * 如果尚未计算过metrics，则会根据SDK版本选择合适的API计算CharSequence的度量信息。
     * 
     * @return 文本的度量信息，可能为 null
     */
    public final BoringLayout.Metrics getMetrics() {
        // 检查是否已经计算过metrics，避免重复计算提高性能
        if (!this.metricsComputed) {
            // 将整型方向值转换为TextDirectionHeuristic对象
            TextDirectionHeuristic heuristic = TextDirectionCompat.getTextDirectionHeuristic(this.direction);

            // 根据Android API版本选择不同的metrics计算方法
            if (Build.VERSION.SDK_INT >= 33) {
                // A null result is cached as well, because metricsComputed, not the metrics value,
                // records that the work is done. Callers must handle null every time.
                this.metrics = BoringLayoutCompat.getBoringMetrics(this.text, this.paint, heuristic);
            } else {
                this.metrics = LegacyBoringLayoutCompat.getBoringMetrics(
                        this.text, // 要计算的文本内容
                        this.paint, // 文本绘制画笔
                        heuristic // 文本方向启发式对象
                );
            }

            // 标记为已计算过metrics，避免重复计算
            this.metricsComputed = true;
        }

        // 返回计算得到的文本度量信息
        return this.metrics;
    }

    /**
     * 获取文本测量所需的理想宽度
     * 
     * @return 文本测量所需的理想宽度
     */
    public final float getDesiredWidth() {
        // 检查缓存的宽度值是否有效
        if (!Float.isNaN(this.cachedWidth)) {
            // The cached value already includes any half-pixel padding, so the span and paint
            // checks run only once.
            return this.cachedWidth;
        }

        // 获取文本的度量信息，可能包含预计算的宽度
        BoringLayout.Metrics metrics = getMetrics();
        // Missing metrics map to -1 so that the fallback measurement below runs.
        float width = metrics != null ? (float) metrics.width : -1;

        // 获取用于测量的画笔
        TextPaint paint = this.paint;

        // The fallback measures the whole text and rounds up to a whole pixel; for example, 41.2
        // becomes 42.0.
        CharSequence text = this.text;

        // 如果metrics中没有有效的宽度值，手动计算文本的理想宽度
        if (width < 0) {
            // 获取文本长度
            int length = text.length();

            // 使用Layout.getDesiredWidth方法计算文本理想宽度
            width = (float) Math.ceil(Layout.getDesiredWidth(text, 0, length, paint));
        }

        // 宽度不为0时，检查是否需要调整最终宽度
        if (width != 0.0f) {
            // Padding applies only to a non-zero width, so empty text stays at 0. Spans are
            // checked before the paint.
            if (text instanceof Spanned) {
                // Starting from -1, nextSpanTransition returns the text length when no span of
                // that class starts or ends in the text. Any other result means such a span
                // exists. For example, width 42 with one becomes 42.5 and is cached.
                if (((Spanned) text).nextSpanTransition(-1, ((Spanned) text).length(), spans.LetterSpacingSpanPx.class) != ((Spanned) text).length()) {
                    // 包含该类型的span时，增加0.5像素的宽度
                    return this.cachedWidth = width + 0.5f;
                }
                // Each branch returns at once, so at most 0.5 is added even when several sources
                // of letter spacing apply.
                if (((Spanned) text).nextSpanTransition(-1, ((Spanned) text).length(), spans.LetterSpacingSpanEm.class) != ((Spanned) text).length()) {
                    // 包含该类型的span时，增加0.5像素的宽度
                    return this.cachedWidth = width + 0.5f;
                }
            }

            // 检查画笔是否设置了字母间距
            if (paint.getLetterSpacing() != 0.0f) {
                // 如果设置了字母间距，增加0.5像素的宽度
                return this.cachedWidth = width + 0.5f;
            }
        }

        // 缓存计算得到的宽度值并返回
        return this.cachedWidth = width;
    }
}
