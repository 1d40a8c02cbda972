// Stand-in for the danmaku renderer master.flame.danmaku (DanmakuFlameMaster; AAR only, not served):
// the renderer's settings (scroll speed factor, transparency, overlap prevention) and its comment factory.
package master.flame.danmaku.danmaku.model.android

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.Duration

class DanmakuContext private constructor() {
    /** A scrolling comment shows for its base duration times this factor. */
    var scrollSpeedFactor: Float = 1f
        private set
    var transparency: Float = 1f
        private set
    var preventOverlapping: Map<Int, Boolean> = emptyMap()
        private set

    @JvmField val mDanmakuFactory = DanmakuFactory()

    fun setScrollSpeedFactor(factor: Float): DanmakuContext = apply { scrollSpeedFactor = factor }

    fun setDanmakuTransparency(transparency: Float): DanmakuContext = apply { this.transparency = transparency }

    fun preventOverlapping(types: Map<Int, Boolean>?): DanmakuContext = apply { preventOverlapping = types.orEmpty() }

    class DanmakuFactory {
        fun createDanmaku(type: Int, context: DanmakuContext): BaseDanmaku = BaseDanmaku(type).apply {
            if (type == BaseDanmaku.TYPE_SCROLL_RL) {
                duration = Duration((BaseDanmaku.DEFAULT_DURATION_MILLIS * context.scrollSpeedFactor).toLong())
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): DanmakuContext = DanmakuContext()
    }
}
