/*
 * Memoises one horizontal cursor coordinate for a TextLayout. A call packs the offset and query
 * kind into an int key and returns the stored value when that key matches the last cached one.
 * Otherwise it asks the layout for the primary or secondary horizontal and stores the result only
 * when asked to. Only one entry is kept, so alternating queries keep recomputing.
 */
package textlayout;

/**
 * 缓存光标位置的水平坐标，避免对同一查询重复计算。
 * 
 * @property layout 关联的文本布局对象
 */
public final class CursorHorizontalCache {
    /**
     * 缓存的水平坐标值
     * 当缓存标识匹配时返回此值
     */
    public float cachedValue;

    /**
     * 关联的文本布局对象
     * 用于获取光标位置的水平坐标
     */
    public final TextLayout layout;
    
    /**
     * 缓存标识，由偏移值和查询方式组合而成
     */
    public int cachedKey = -1; // 默认值为-1，表示没有缓存

    /**
     * 构造函数，初始化缓存对象
     * 
     * @param layout 关联的文本布局对象
     */
    public CursorHorizontalCache(TextLayout layout) {
        this.layout = layout;
    }

    /**
     * 获取指定偏移位置在光标处的水平坐标
     * 
     * @param offset 文本中的偏移值
     * @param deportedMirrorId 传给布局的上游标志，为 true 时还会判断偏移值是否位于行首或行尾
     * @param rightBranchFlags 为 true 时缓存本次结果
     * @param usePrimaryDirection 为 true 时取主方向坐标，否则取次方向坐标
     * @return 指定偏移位置的水平坐标
     */
    public final float getCursorHorizontal(int offset, boolean deportedMirrorId, boolean rightBranchFlags, boolean usePrimaryDirection) {
        TextLayout layout = this.layout;
        boolean isLineBoundary;
        // Line-boundary detection runs only when the upstream flag is set; every other query
        // counts as interior.
        if (deportedMirrorId) {
            int line = LayoutCompat.getLineForOffset(layout.layout, offset, deportedMirrorId);
            int lineStart = layout.layout.getLineStart(line);
            int lineEnd = layout.getLineEnd(line);
            isLineBoundary = offset == lineStart || offset == lineEnd;
        } else {
            isLineBoundary = false;
        }

        // 每个偏移值对应四种查询方式
        int boundaryOffset = offset * 4 + (usePrimaryDirection ? isLineBoundary ? 0 : 1 : isLineBoundary ? 2 : 3);
        
        // 如果当前请求的标识与缓存的标识匹配，则直接返回缓存值
        if (this.cachedKey == boundaryOffset) {
            // The starting key -1 never equals a key built from a non-negative offset, so the
            // first such call always computes.
            return this.cachedValue;
        }

        float cursorHorizontal = usePrimaryDirection
                ? layout.getPrimaryHorizontal(offset, deportedMirrorId)
                : layout.getSecondaryHorizontal(offset, deportedMirrorId);

        // Calls without this flag compute fresh values without evicting the existing entry.
        if (rightBranchFlags) {
            this.cachedKey = boundaryOffset;
            this.cachedValue = cursorHorizontal;
        }

        // 返回光标水平坐标
        return cursorHorizontal;
    }
}
