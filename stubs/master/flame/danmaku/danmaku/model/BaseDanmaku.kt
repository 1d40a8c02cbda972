// Stand-in for the danmaku renderer master.flame.danmaku (DanmakuFlameMaster; AAR only, not served):
// one comment as the renderer keeps it (text, time, type, colour, size, how long it shows), and the
// collection the view answers its visible comments in.
package master.flame.danmaku.danmaku.model

open class BaseDanmaku(private val type: Int) {
    @JvmField var text: CharSequence = ""
    @JvmField var textColor: Int = 0
    @JvmField var textSize: Float = 0f
    @JvmField var duration: Duration = Duration(DEFAULT_DURATION_MILLIS)
    private var time: Long = 0L

    fun getType(): Int = type

    fun getTime(): Long = time

    fun setTime(time: Long) {
        this.time = time
    }

    fun getDuration(): Long = duration.value

    /** Whether the comment is on screen at [currentTime]: from its time for its duration. */
    fun isShownAt(currentTime: Long): Boolean = currentTime >= time && currentTime < time + getDuration()

    companion object {
        const val TYPE_SCROLL_RL = 1
        const val TYPE_FIX_BOTTOM = 4
        const val TYPE_FIX_TOP = 5
        const val DEFAULT_DURATION_MILLIS = 3800L
    }
}

class Duration(@JvmField var value: Long)

interface IDanmakus {
    fun size(): Int

    fun isEmpty(): Boolean = size() == 0

    fun getCollection(): Collection<BaseDanmaku>
}

class Danmakus(items: Collection<BaseDanmaku> = emptyList()) : IDanmakus {
    private val items = ArrayList(items)

    override fun size(): Int = items.size

    override fun getCollection(): Collection<BaseDanmaku> = items
}
