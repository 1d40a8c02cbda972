// Stand-in for the danmaku renderer master.flame.danmaku (DanmakuFlameMaster; AAR only, not served):
// the renderer's settings (scroll speed factor, transparency, overlap prevention, the comments' style with its
// stroke width, the margin between lines and above the top line) and its comment factory.
package master.flame.danmaku.danmaku.model.android

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.IDisplayer

class DanmakuContext private constructor() {
    /** A scrolling comment shows for its base duration times this factor. */
    var scrollSpeedFactor: Float = 1f
        private set
    var transparency: Float = 1f
        private set
    var preventOverlapping: Map<Int, Boolean> = emptyMap()
        private set
    /** An IDisplayer.DANMAKU_STYLE_* and its values (the stroke width of DANMAKU_STYLE_STROKEN). */
    var danmakuStyle: Int = IDisplayer.DANMAKU_STYLE_DEFAULT
        private set
    var danmakuStyleValues: List<Float> = emptyList()
        private set
    /** Pixels between two lines of comments. */
    var danmakuMargin: Int = 0
        private set
    /** Pixels kept free above the top line. */
    var marginTop: Int = 0
        private set

    @JvmField val mDanmakuFactory = DanmakuFactory()

    fun setScrollSpeedFactor(factor: Float): DanmakuContext = apply { scrollSpeedFactor = factor }

    fun setDanmakuTransparency(transparency: Float): DanmakuContext = apply { this.transparency = transparency }

    fun preventOverlapping(types: Map<Int, Boolean>?): DanmakuContext = apply { preventOverlapping = types.orEmpty() }

    fun setDanmakuStyle(style: Int, vararg values: Float): DanmakuContext = apply {
        danmakuStyle = style
        danmakuStyleValues = values.toList()
    }

    fun setDanmakuMargin(margin: Int): DanmakuContext = apply { danmakuMargin = margin }

    fun setMarginTop(margin: Int): DanmakuContext = apply { marginTop = margin }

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
