/*
 * Renders danmaku comments over the video by hosting a DanmakuView inside Compose and keeping it
 * in step with playback. DfmDanmakuOverlay sizes the view to a share of the available height. It
 * passes comments and display settings to DfmDanmakuRenderer through keyed LaunchedEffects, and
 * forwards play/pause, speed and seek events through a player listener. The renderer owns one
 * DanmakuContext and at most one attached view, and each change to comments, config or speed
 * rebuilds that view's danmaku list. A loop also re-syncs the view clock every 250 ms, and it
 * seeks only when the drift exceeds MAX_DRIFT_MILLIS.
 */
package com.tortaza.easybangumi4.ui.cartoon_play

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.tortaza.easybangumi4.danmaku.DanmakuComment
import com.tortaza.easybangumi4.danmaku.DanmakuDisplayConfig
import com.tortaza.easybangumi4.danmaku.filterDanmakuComments
import com.tortaza.easybangumi4.danmaku.resolveDanmakuCanvasHeightPx
import kotlinx.coroutines.delay
import loli.ball.easyplayer2.EasyPlaybackState
import loli.ball.easyplayer2.EasyVideoSize as a0_2
import loli.ball.easyplayer2.EasyPlayerListener as q_2
import loli.ball.easyplayer2.EasyPlayer as r_2
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Period of the drift-correction loop at the end of the overlay, so a view that drifts past the
 * threshold is pulled back on the next pass.
 */
private const val PLAYBACK_CLOCK_SNAPSHOT_INTERVAL_MILLIS = 250L
/**
 * A burst of style changes, such as dragging a slider, restarts the keyed effect during this wait,
 * so only the last value triggers a reload.
 */
private const val STYLE_RECONFIGURE_DEBOUNCE_MILLIS = 80L
/**
 * Extra vertical space in dp added to each line; the resulting line height is reserved at the
 * bottom of the canvas.
 */
private const val MINIMUM_DANMAKU_LINE_VERTICAL_PADDING = 8f

/**
 * 播放器弹幕渲染覆层
 */
@Composable
fun DfmDanmakuOverlay(
    renderer: DfmDanmakuRenderer,
    player: r_2,
    comments: List<DanmakuComment>,
    bindingOffsetMillis: Long,
    displayConfig: DanmakuDisplayConfig,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Example: 20 sp at density 2 and font scale 1 gives 40 px; with lineHeightFactor 1.2 the line
    // is 48 + 16 = 64 px.
    val fontSizePx = with(density) { displayConfig.fontSizeSp.sp.toPx() }
    // coerceAtLeast(1) keeps the reserved bottom height positive even when the font size works out
    // to zero.
    val lineHeightPx =
        with(density) {
            (fontSizePx * displayConfig.lineHeightFactor + MINIMUM_DANMAKU_LINE_VERTICAL_PADDING.dp.toPx()).roundToInt()
        }.coerceAtLeast(1)

    // The factory may receive a view the renderer already created, so it detaches it from any old
    // parent first, since a View can have only one parent. The update block calls attach again on
    // recomposition, which does full setup only when the view instance changes.
    AndroidView(
        modifier =
            modifier
                .fillMaxWidth()
                .layout { measurable, constraints ->
                    if (!constraints.hasBoundedHeight) {
                        // With no height bound there is nothing to take a ratio of, so the
                        // incoming constraints are used as they are.
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                    } else {
                        // 画布高度按显示区域比例计算，且不低于最小高度约束。
                        val targetHeight =
                            resolveDanmakuCanvasHeightPx(
                                availableHeightPx = constraints.maxHeight,
                                areaRatio = displayConfig.areaRatio,
                                reservedBottomHeightPx = lineHeightPx,
                            ).coerceAtLeast(constraints.minHeight)

                        // Min and max are both pinned to the target, so the view gets exactly that
                        // height whatever it would prefer.
                        val placeable =
                            measurable.measure(
                                constraints.copy(
                                    minHeight = targetHeight,
                                    maxHeight = targetHeight,
                                ),
                            )
                        // The reported height is targetHeight, not the placeable's height, so the
                        // parent reserves the computed canvas height.
                        layout(placeable.width, targetHeight) { placeable.place(0, 0) }
                    }
                },
        factory = { context ->
            // 先同步播放时间轴，再创建或复用弹幕视图。
            renderer.synchronizePlaybackTimeline(player.currentPosition, player.speed, player.isPlaying)
            renderer.getOrCreateView(
                context = context,
                currentVideoTimeMs = player.currentPosition,
                isPlaying = player.isPlaying,
            ).also { view ->
                (view.parent as? ViewGroup)?.removeView(view)
            }
        },
        update = { view ->
            renderer.synchronizePlaybackTimeline(player.currentPosition, player.speed, player.isPlaying)
            renderer.attach(
                view = view,
                currentVideoTimeMs = player.currentPosition,
                isPlaying = player.isPlaying,
            )
        },
    )

    // Keys are the toggles that decide which comments appear or when they appear; a change to any
    // of them re-applies the whole config.
    LaunchedEffect(
        displayConfig.enabled,
        displayConfig.showScroll,
        displayConfig.showTop,
        displayConfig.showBottom,
        displayConfig.enabledProvenance,
        displayConfig.timeOffsetMillis,
        displayConfig.preventScrollOcclusion,
    ) {
        // 类型和来源开关不走防抖，立即应用。
        renderer.setDisplayConfig(
            config = displayConfig,
            currentVideoTimeMs = player.currentPosition,
        )
    }
    LaunchedEffect(
        displayConfig.fontSizeSp,
        displayConfig.lineHeightFactor,
        displayConfig.scrollSpeed,
        displayConfig.opacity,
        displayConfig.densityRatio,
        displayConfig.mergeRepeatWindowMillis,
        displayConfig.blockRulesEnabled,
        displayConfig.blockedTextRules,
        displayConfig.blockedRegexRules,
        displayConfig.syncScrollSpeedWithPlayback,
        displayConfig.strokeWidth,
        displayConfig.topPadding,
    ) {
        // If a key changes during this delay, the effect is cancelled and restarted, so
        // setDisplayConfig runs only after the values have held for 80 ms.
        delay(STYLE_RECONFIGURE_DEBOUNCE_MILLIS)
        // 字号、速度、透明度等样式项短暂防抖后再应用。
        renderer.setDisplayConfig(
            config = displayConfig,
            currentVideoTimeMs = player.currentPosition,
        )
    }

    // A new list or offset replaces the renderer's comments and rebuilds the view; recompositions
    // with equal keys do nothing.
    LaunchedEffect(comments, bindingOffsetMillis) {
        renderer.setComments(
            comments = comments,
            bindingOffsetMillis = bindingOffsetMillis,
            currentVideoTimeMs = player.currentPosition,
        )
    }

    // Keyed on the player, so a new player gets its own listener and the old one is removed in
    // onDispose.
    DisposableEffect(player) {
        val listener = object : q_2 {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The clock is corrected before the state is applied, so the view resumes at the
                // player's position.
                renderer.synchronizePlaybackTimeline(player.currentPosition, player.speed, isPlaying)
                if (isPlaying) renderer.resume() else renderer.pause()
            }

            // Only playing state, speed and position jumps affect the danmaku clock; the other
            // events are ignored.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) = Unit

            override fun onPlaybackStateChanged(state: EasyPlaybackState) = Unit

            override fun onPlaybackSpeedChanged(speed: Float) {
                renderer.synchronizePlaybackTimeline(player.currentPosition, speed, player.isPlaying)
                // synchronizePlaybackTimeline has already applied a changed speed, so this call
                // returns early on the equal value and the reload happens once.
                renderer.setPlaybackSpeed(speed)
            }

            override fun onVideoSizeChanged(size: a0_2) = Unit

            override fun onPositionDiscontinuity(positionMs: Long) {
                // discontinuity = true forces a seek even when the drift is under the threshold.
                renderer.synchronizePlaybackTimeline(
                    positionMs = positionMs,
                    playbackSpeed = player.speed,
                    isPlaying = player.isPlaying,
                    discontinuity = true,
                )
                renderer.seekTo(positionMs)
            }
        }

        player.addListener(listener)
        // The current state is applied right after registering, so the view matches the player
        // before any event arrives.
        renderer.synchronizePlaybackTimeline(player.currentPosition, player.speed, player.isPlaying)
        renderer.setPlaybackSpeed(player.speed)
        if (player.isPlaying) renderer.resume() else renderer.pause()

        onDispose {
            player.removeListener(listener)
        }
    }

    // Runs until the composition leaves or the player or renderer changes. Each pass seeks only
    // past the drift threshold, but it always re-applies play/pause and speed.
    LaunchedEffect(player, renderer) {
        // 定期校正弹幕时间轴与播放位置的漂移。
        while (true) {
            renderer.synchronizePlaybackTimeline(
                positionMs = player.currentPosition,
                playbackSpeed = player.speed,
                isPlaying = player.isPlaying,
            )
            delay(PLAYBACK_CLOCK_SNAPSHOT_INTERVAL_MILLIS)
        }
    }
}


/**
 * Drives one danmaku view: the comments shown (filtered by the display config, moved by the
 * binding's and the config's offsets), the style, and the view's clock kept with the player's
 * (a drift past [MAX_DRIFT_MILLIS] or a seek moves it to the player's position).
 */
class DfmDanmakuRenderer {
    /**
     * One context is shared by every view this renderer attaches and by every danmaku it creates;
     * applyContext changes it in place.
     */
    private val danmakuContext = DanmakuContext.create()
    /**
     * Only attach and release change it; while it is null, reload and the playback calls have no
     * effect.
     */
    internal var view: DanmakuView? = null
        private set
    /**
     * Kept unfiltered; reload filters it and adds the offsets again each time.
     */
    private var comments: List<DanmakuComment> = emptyList()
    private var bindingOffsetMillis = 0L
    private var config = DanmakuDisplayConfig.DEFAULT
    /**
     * Last speed applied to the context; setPlaybackSpeed compares against it to skip redundant
     * reloads.
     */
    private var playbackSpeed = 1f
    /**
     * Filled from the display metrics when getOrCreateView creates a view; until then 1 px per sp
     * or dp is assumed.
     */
    private var textScale = 1f
    private var density = 1f

    /**
     * An existing view is returned untouched; only a new view reads the metrics, applies the
     * context and is attached.
     */
    fun getOrCreateView(context: Context, currentVideoTimeMs: Long, isPlaying: Boolean): DanmakuView =
        view ?: DanmakuView(context).also {
            textScale = context.resources.displayMetrics.scaledDensity
            density = context.resources.displayMetrics.density
            applyContext()
            attach(it, currentVideoTimeMs, isPlaying)
        }

    fun attach(view: DanmakuView, currentVideoTimeMs: Long, isPlaying: Boolean) {
        // Identity check: re-attaching the same view only re-applies visibility, so recomposition
        // does not restart playback. A different view is prepared with an empty parser, filled
        // from the stored comments and started at the current position.
        if (this.view !== view) {
            this.view = view
            view.prepare(BaseDanmakuParser.Empty(), danmakuContext)
            reload(view)
            view.start(currentVideoTimeMs)
            // The view runs after start, so a paused player needs this explicit pause.
            if (!isPlaying) view.pause()
        }
        if (config.enabled) view.show() else view.hide()
    }

    fun synchronizePlaybackTimeline(positionMs: Long, playbackSpeed: Float, isPlaying: Boolean, discontinuity: Boolean = false) {
        val view = view ?: return
        // Example: view at 10 300 ms and player at 10 000 ms gives a drift of 300 > 200, so the
        // view seeks; a view at 10 150 ms is left alone.
        if (discontinuity || abs(view.getCurrentTime() - positionMs) > MAX_DRIFT_MILLIS) view.seekTo(positionMs)
        if (isPlaying) view.resume() else view.pause()
        if (playbackSpeed != this.playbackSpeed) setPlaybackSpeed(playbackSpeed)
    }

    fun setDisplayConfig(config: DanmakuDisplayConfig, currentVideoTimeMs: Long) {
        // The normalized config is stored, so later applyContext and reload calls all see the same
        // normalized values.
        this.config = config.normalized()
        applyContext()
        // With no view, the config is only stored, and attach loads it through reload later.
        view?.let { attachedView ->
            reload(attachedView)
            if (this.config.enabled) attachedView.show() else attachedView.hide()
        }
    }

    fun setComments(comments: List<DanmakuComment>, bindingOffsetMillis: Long, currentVideoTimeMs: Long) {
        this.comments = comments
        this.bindingOffsetMillis = bindingOffsetMillis
        // Rebuilt only when a view exists; otherwise attach loads these comments later.
        view?.let(::reload)
    }

    fun resume() {
        view?.resume()
    }

    fun pause() {
        view?.pause()
    }

    fun seekTo(positionMs: Long) {
        view?.seekTo(positionMs)
    }

    /** With the scroll speed synced, scrolling comments move faster as playback does. */
    fun setPlaybackSpeed(speed: Float) {
        if (speed == playbackSpeed) return
        playbackSpeed = speed
        applyContext()
        // Every danmaku is recreated after the context change.
        view?.let(::reload)
    }

    /**
     * The context, config and comments are kept, so a later getOrCreateView creates and fills a
     * fresh view.
     */
    fun release() {
        view?.release()
        view = null
    }

    private fun applyContext() {
        // Example: scrollSpeed 1.5 with sync on and playback at 2x gives speed 3, so the scroll
        // speed factor is 1/3.
        val speed = config.scrollSpeed * if (config.syncScrollSpeedWithPlayback) playbackSpeed else 1f
        // Stroke width and top padding are dp values scaled by density. Example margin: 20 sp,
        // scaledDensity 3 and factor 1.2 give 20 × 3 × 0.2 = 12 px.
        danmakuContext.setScrollSpeedFactor(1f / speed)
            .setDanmakuTransparency(config.opacity)
            .preventOverlapping(if (config.preventScrollOcclusion) mapOf(BaseDanmaku.TYPE_SCROLL_RL to true) else null)
            .setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, config.strokeWidth * density)
            // The line height beyond the text is the gap between lines.
            .setDanmakuMargin((config.fontSizeSp * textScale * (config.lineHeightFactor - 1f)).roundToInt())
            .setMarginTop((config.topPadding * density).roundToInt())
    }

    private fun reload(view: DanmakuView) {
        // Everything is cleared first, so a reload never duplicates comments.
        view.removeAllDanmakus(true)
        for (comment in filterDanmakuComments(comments, config)) {
            // Any mode other than top or bottom, including unknown ones, scrolls right to left.
            val type = when (comment.mode) {
                DanmakuComment.MODE_TOP -> BaseDanmaku.TYPE_FIX_TOP
                DanmakuComment.MODE_BOTTOM -> BaseDanmaku.TYPE_FIX_BOTTOM
                else -> BaseDanmaku.TYPE_SCROLL_RL
            }
            view.addDanmaku(
                danmakuContext.mDanmakuFactory.createDanmaku(type, danmakuContext).apply {
                    text = comment.text
                    // OR with 0xFF000000 forces full alpha, so a plain RGB value such as 0xFF0000
                    // stays visible; overall transparency comes from the context.
                    textColor = comment.color or 0xFF000000.toInt()
                    textSize = config.fontSizeSp * textScale
                    // Example: a comment at 5000 ms with a binding offset of 1000 and a config
                    // offset of -500 appears at 5500 ms of video time.
                    setTime(comment.timeMillis + bindingOffsetMillis + config.timeOffsetMillis)
                },
            )
        }
    }

    companion object {
        /**
         * Largest gap between the view clock and the player position that
         * synchronizePlaybackTimeline leaves uncorrected; smaller gaps cause no seek.
         */
        const val MAX_DRIFT_MILLIS = 200L
    }
}
