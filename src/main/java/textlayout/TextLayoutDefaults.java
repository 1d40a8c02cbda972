package textlayout;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

/**
 * 文本布局相关的常量和默认值
 */
public abstract class TextLayoutDefaults {
    /**
     * 默认的文本对齐方式为 ALIGN_NORMAL
     */
    public static final Layout.Alignment DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL;

    static {
        // 默认的文本方向为 FIRSTSTRONG_LTR
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
}
