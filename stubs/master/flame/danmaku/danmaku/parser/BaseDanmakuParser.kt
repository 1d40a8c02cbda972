// Stand-in for the danmaku renderer master.flame.danmaku (DanmakuFlameMaster; AAR only, not served):
// the source of the comments a view starts with.
package master.flame.danmaku.danmaku.parser

import master.flame.danmaku.danmaku.model.Danmakus
import master.flame.danmaku.danmaku.model.IDanmakus

abstract class BaseDanmakuParser {
    abstract fun parse(): IDanmakus

    /** Starts a view with no comments; they are added later. */
    class Empty : BaseDanmakuParser() {
        override fun parse(): IDanmakus = Danmakus()
    }
}
