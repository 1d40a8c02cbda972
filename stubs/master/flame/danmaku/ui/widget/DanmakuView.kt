// Stand-in for the danmaku renderer master.flame.danmaku (DanmakuFlameMaster; AAR only, not served):
// the view keeps the comments it is given and a clock that it is driven by (start, pause, resume,
// seek; it runs on the uptime clock while playing), the settings it was prepared with, and answers which
// comments show now. It draws nothing.
package master.flame.danmaku.ui.widget

import android.content.Context
import android.os.SystemClock
import android.view.View
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.Danmakus
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class DanmakuView(context: Context) : View(context) {
    private val danmakus = ArrayList<BaseDanmaku>()
    private var config: DanmakuContext? = null
    private var baseTime = 0L
    private var runningSince = -1L
    private var shown = true

    fun prepare(parser: BaseDanmakuParser, config: DanmakuContext) {
        // The stub parses at once, so isPrepared is true on return; the library prepares on its
        // own handler thread.
        this.config = config
        danmakus.clear()
        danmakus.addAll(parser.parse().getCollection())
    }

    fun isPrepared(): Boolean = config != null

    fun getConfig(): DanmakuContext? = config

    fun start(position: Long) {
        baseTime = position
        runningSince = SystemClock.uptimeMillis()
    }

    fun getCurrentTime(): Long =
        if (runningSince < 0) baseTime else baseTime + (SystemClock.uptimeMillis() - runningSince)

    fun isPaused(): Boolean = runningSince < 0

    fun pause() {
        if (isPaused()) return
        baseTime = getCurrentTime()
        runningSince = -1
    }

    fun resume() {
        if (isPaused()) runningSince = SystemClock.uptimeMillis()
    }

    fun seekTo(ms: Long) {
        baseTime = ms
        if (!isPaused()) runningSince = SystemClock.uptimeMillis()
    }

    fun addDanmaku(item: BaseDanmaku) {
        danmakus.add(item)
    }

    fun removeAllDanmakus(isClearDanmakusOnScreen: Boolean) {
        // The flag is ignored here and the whole list is always emptied; the library clears
        // comments already on screen only when it is true.
        danmakus.clear()
    }

    fun show() {
        shown = true
    }

    fun hide() {
        shown = false
    }

    override fun isShown(): Boolean = shown

    /** The comments on screen at the view's time; none while hidden. */
    fun getCurrentVisibleDanmakus(): IDanmakus {
        if (!shown) return Danmakus()
        val now = getCurrentTime()
        return Danmakus(danmakus.filter { it.isShownAt(now) })
    }

    fun release() {
        danmakus.clear()
        config = null
        runningSince = -1
    }
}
