package textlayout;

import android.graphics.Paint;
import android.media.MediaFormat;
import android.text.TextPaint;

/**
 * 文本光标定位工具类，用于确定光标前后的文本边界
 * 
 * 该类封装了 TextPaint 中的文本光标定位方法，
 * 提供了方便使用的静态方法来查找特定光标位置的文本边界。
 */
public abstract class TextCursorUtils {

    /**
     * This has nothing to do with cursors. It gives the stored type of the "frame-rate" key, so a
     * caller can choose getInteger or getFloat.
     */
    public static int getFrameRateValueType(MediaFormat mediaFormat) {
        return mediaFormat.getValueTypeForKey("frame-rate");
    }

    /**
     * 获取指定位置之前的文本光标偏移量
     * 
     * @param updateFlags 文本绘制画笔，用于文本度量
     * @param value 完整的文本内容
     * @param clampedX 上下文的结束位置
     * @param next 当前位置的偏移量
     * @return 向前移动一个文本单元后的偏移量
     */
    public static int getPrecedingCursor(TextPaint updateFlags, CharSequence value, int clampedX, int next) {
        // getTextRunCursor(text, contextStart, contextEnd, isRtl, offset, cursorOpt)
        return updateFlags.getTextRunCursor(
            value, // 完整文本内容
            0, // 文本处理的起始位置
            clampedX, // 文本处理的结束位置
            false, // 按从左到右处理
            next, // 当前光标位置
            Paint.CURSOR_BEFORE // 获取当前位置之前的光标位置
        );
    }

    /**
     * 获取指定位置之后的文本光标偏移量
     * 
     * @param updateFlags 文本绘制画笔，用于文本度量
     * @param value 完整的文本内容
     * @param clampedX 上下文的结束位置
     * @param next 当前位置的偏移量
     * @return 向后移动一个文本单元后的偏移量
     */
    public static int getFollowingCursor(TextPaint updateFlags, CharSequence value, int clampedX, int next) {
        // The context is always 0..clampedX and is treated as left-to-right whatever the text
        // says. next must lie in that range, and clampedX must not exceed the text length.
        return updateFlags.getTextRunCursor(
            value,  // 完整文本内容
            0, // 文本处理的起始位置
            clampedX, // 文本处理的结束位置
            false, // 按从左到右处理
            next, // 当前光标位置
            Paint.CURSOR_AFTER // 获取当前位置之后的光标位置
        );
    }
}
