/*
 * Finds the text ranges that a rectangle covers in a TextLayout. It picks a segment finder for the
 * requested granularity, wraps the caller's predicate as the inclusion strategy, and hands both to
 * the platform's Layout.getRangeForRect.
 */
package textlayout;

import android.graphics.RectF;
import android.text.SegmentFinder;

import app.playback.PlaybackHelper;

import kotlin.jvm.functions.Function2;

/**
 * 矩形范围查找器，用于根据矩形坐标定位文本内容范围
 */
public final class RectRangeFinder {
    
    /**
     * RectRangeFinder的单例实例
     */
    public static final RectRangeFinder INSTANCE = new RectRangeFinder();

    /**
     * 根据矩形坐标获取对应的文本范围
     * 
     * @param layout 文本布局对象
     * @param rect 矩形区域
     * @param type 范围查找的粒度类型，为1时使用布局提供的单词迭代器，否则使用另一种分段方式
     * @param predicate 包含策略，决定哪些文本段落应被包含在结果中
     * @return 布局返回的文本范围
     */
    public final int[] getRangesForRect(TextLayout layout, RectF rect, int type, Function2 predicate) {
        SegmentFinder finder;
        // Type 1 builds segments from the layout's word iterator over the layout text. Any other
        // value builds segments from the text and the layout's paint.
        if (type == 1) {
            PlaybackHelper helper = new PlaybackHelper(
                    layout.layout.getText(),
                    17,
                    layout.getWordIterator()
            );
            finder = segmentfinder.SegmentFinderAdapter.INSTANCE.toSegmentFinder(helper);
        } else {
            androidx.credentials.n_2.x();
            finder = androidx.credentials.n_2.m(
                    androidx.credentials.n_2.l(
                            layout.layout.getText(),
                            layout.textPaint
                    )
            );
        }

        // 使用自定义包含策略和创建的SegmentFinder进行查询
        return layout.layout.getRangeForRect(rect, finder, new PredicateInclusionStrategy(predicate));
    }
}
