// Stand-in for the danmaku renderer master.flame.danmaku (DanmakuFlameMaster; AAR only, not served):
// the comment styles a DanmakuContext is set to.
package master.flame.danmaku.danmaku.model

interface IDisplayer {
    companion object {
        const val DANMAKU_STYLE_DEFAULT = -1
        const val DANMAKU_STYLE_STROKEN = 2
    }
}
