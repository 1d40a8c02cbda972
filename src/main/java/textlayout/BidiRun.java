/*
 * Immutable value for one text run: a start, an end and a right-to-left flag. equals, hashCode and
 * toString all cover these three fields.
 */
package textlayout;

/**
 * 双向文本运行段数据类
 * 
 * 用于表示文本中的一个双向运行段，包含运行段的起始位置、
 * 结束位置以及方向信息。
 */
public final class BidiRun {
    /**
     * 运行段的起始位置
     */
    public final int start;

    /**
     * 运行段的结束位置
     */
    public final int end;

    /**
     * 运行段的文本方向
     * true表示从右到左（RTL），false表示从左到右（LTR）
     */
    public final boolean isRtl;

    /**
     * 构造函数
     * 
     * @param start 运行段的起始位置
     * @param end 运行段的结束位置
     * @param isRtl 运行段的文本方向
     */
    public BidiRun(int start, int end, boolean isRtl) {
        // No ordering check is made, so any pair of ints is stored as given.
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object o) {
        // 检查引用是否相同
        if (this == o) return true;

        // 检查是否是同一类型
        if (!(o instanceof BidiRun)) return false;

        // 比较所有字段
        BidiRun other = (BidiRun) o;
        if (this.start != other.start) return false;
        if (this.end != other.end) return false;
        return this.isRtl == other.isRtl;
    }

    @Override
    public final int hashCode() {
        // 使用常用的哈希算法组合所有字段的哈希值
        int result = this.start;
        result = 31 * result + this.end;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example,
        // start 2, end 5 and RTL true gives 31*2+5=67, then 67*31+1231=3308.
        result = 31 * result + (this.isRtl ? 1231 : 1237);
        return result;
    }

    @Override
    public final String toString() {
        // 返回对象的字符串表示，方便调试
        return android.support.v4.media.session.a_2.t(new StringBuilder("BidiRun(start=").append(this.start)
                .append(", end=").append(this.end).append(", isRtl="), this.isRtl, ')');
    }
}
