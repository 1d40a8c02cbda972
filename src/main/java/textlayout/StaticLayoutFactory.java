/*
 * Turns a StaticLayoutParams into a StaticLayout by configuring one StaticLayout.Builder and
 * building it. The text always starts at index 0. Line spacing, indents and fallback spacing are
 * fixed here rather than read from the params. Features the builder lacks on older platforms are
 * gated by SDK checks.
 */
package textlayout;

import android.os.Build;
import android.text.StaticLayout;

/**
 * 默认的StaticLayout工厂实现
 * 使用Android系统提供的StaticLayout.Builder构建文本布局
 * 
 * 此工厂类负责根据传入的参数配置并构建StaticLayout实例，
 * 按Android SDK版本设置两端对齐模式、回退行间距和断行配置。
 */
public final class StaticLayoutFactory implements StaticLayoutProvider {

    @Override
    public final StaticLayout buildLayout(StaticLayoutParams f) {
        // 使用StaticLayout.Builder创建布局构建器，传入核心文本参数
        StaticLayout.Builder newStatic = StaticLayout.Builder.obtain(f.text, 0, f.end, f.paint, f.width);
        // Spacing add 0 and multiplier 1 leave the font's own line height unchanged.
        StaticLayout.Builder textDirectionHeuristic = newStatic
                .setTextDirection(f.textDirection) // 设置文本方向
                .setAlignment(f.alignment) // 设置文本对齐方式
                .setMaxLines(f.maxLines) // 设置最大行数
                .setEllipsize(f.ellipsize) // 设置省略号处理方式
                .setEllipsizedWidth(f.ellipsizedWidth) // 设置省略号宽度
                .setLineSpacing(0.0f, 1.0f); // 设置行间距和行间距倍数
        // Each setter returns the same builder, so includePad names the builder that all later
        // calls and build() use.
        StaticLayout.Builder includePad = textDirectionHeuristic.setIncludePad(f.includePadding); // 设置是否包含额外的空间
        includePad.setBreakStrategy(f.breakStrategy); // 设置断行策略
        StaticLayout.Builder hyphenationFrequency = includePad.setHyphenationFrequency(f.hyphenationFrequency); // 设置连字符频率
        // Null arrays mean no per-line left or right indents.
        hyphenationFrequency.setIndents(null, null);

        // O及以上版本支持设置justification模式
        if (Build.VERSION.SDK_INT >= 26) // O API 26+
        {
            // setJustificationMode exists from API 26; below that, f.justificationMode is ignored.
            JustificationCompat.setJustificationMode(includePad, f.justificationMode);
        }

        // P及以上版本优先使用fallback行间距
        if (Build.VERSION.SDK_INT >= 28) // P API 28+
        {
            // From API 28, fallback-font line spacing is always on, whatever the params say.
            LineSpacingCompat.setUseLineSpacingFromFallbacks(includePad, true); // 优先使用fallback行距
        }

        // T及以上版本设置断行样式
        if (Build.VERSION.SDK_INT >= 33) // T API 33+
        {
            // Line-break style and word style are applied only on API 33 and above.
            LineBreakStyleCompat.setLineBreakStyle(includePad, f.lineBreakStyle, f.lineBreakWordStyle);
        }

        // 构建并返回最终的StaticLayout实例
        return includePad.build();
    }
}
