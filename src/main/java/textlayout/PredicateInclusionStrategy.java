package textlayout;

import android.graphics.RectF;
import android.text.Layout;

import kotlin.jvm.functions.Function2;

/**
 * 基于谓词函数的文本段落包含策略实现类
 * 
 * 该类实现了 Android 系统的 Layout.TextInclusionStrategy 接口，
 * 使用函数式谓词来决定文本段落是否应被包含在特定的区域内。
 */
public final class PredicateInclusionStrategy implements Layout.TextInclusionStrategy {
    /**
     * 判断文本段落是否应被包含的谓词函数，接收两个 RectF 参数，返回 Boolean
     */
    public final Function2 predicate;

    /**
     * 构造函数
     * 
     * @param predicate 用于判断段落包含关系的函数
     *                  该函数接收两个RectF参数，返回布尔值结果
     */
    public PredicateInclusionStrategy(Function2 predicate) {
        // The predicate is stored without a null check. Its invoke result must be a non-null
        // Boolean, or isSegmentInside throws when it casts or unboxes that result.
        this.predicate = predicate;
    }

    /**
     * 判断指定的文本段落是否应被包含在目标区域内
     * 
     * 将判断逻辑委托给内部保存的谓词函数，两个矩形按接收顺序传入。
     * 
     * @param areaRect 传给谓词的第一个矩形
     * @param segmentRect 传给谓词的第二个矩形
     * @return 谓词的结果
     */
    @Override
    public final boolean isSegmentInside(RectF areaRect, RectF segmentRect) {
        // 将判断逻辑委托给内部谓词函数
        return (Boolean) this.predicate.invoke(areaRect, segmentRect);
    }
}
