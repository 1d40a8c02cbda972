/*
 * Implements DrawingScope by turning each draw call into a call on the canvas held in params, and
 * reads density and layout direction from params as well. Fill and stroke paints are created
 * lazily and cached in fillPaint and strokePaint. Each draw call sets up the cached paint for its
 * style through getPaint, then through preparePaint for solid colours or configurePaint for
 * painters, images and paths. Every property update is guarded by a comparison with the value
 * already held, so repeated draws with equal settings change nothing. The params fields read with
 * !! must stay non-null; the defaults set at construction cover the start.
 */
package draw

import android.graphics.Paint
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.i0_2
import androidx.compose.ui.graphics.i_2
import androidx.compose.ui.graphics.q0
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.graphics.v
import androidx.compose.ui.graphics.w
import androidx.compose.ui.unit.LayoutDirection
import compat.DensityConversions
import geometry.CornerRadii
import geometry.Offsets
import geometry.Sizes
import shared.ContextHolder
import util.SizeUtils

class CanvasDrawingScope : DrawingScope {

    /**
     * Cached fill paint, created on the first fill draw and reused afterwards, so settings from
     * one draw call stay on it until a later call overwrites them.
     */
    var fillPaint: i_2? = null
    /**
     * Cached stroke paint shared by getPaint and drawLine, so the miter, join and cap that
     * drawLine sets stay in place until the next StrokeStyle draw resets them.
     */
    var strokePaint: i_2? = null

    /**
     * Starts with a placeholder density, left-to-right direction, a placeholder canvas and size 0,
     * so the !! reads below do not fail before real values are assigned.
     */
    val params = DrawParams().apply {
        density = InitialDensity.instance
        layoutDirection = LayoutDirection.Ltr
        canvas = PlaceholderCanvas()
        size = 0L
    }

    override val drawContext: ContextHolder = ContextHolder(this)

    /**
     * Read live from params on each access, so replacing params.density takes effect on the next
     * conversion.
     */
    override val density: Float
        get() = params.density!!.density
    override val fontScale: Float
        get() = params.density!!.fontScale
    override val layoutDirection: LayoutDirection
        get() = params.layoutDirection!!
    override val size: Long
        get() = drawContext.size()

    override val sizeDp: Long
        get() = SizeUtils.center(drawContext.size())

    /**
     * Divides by density: at density 2.5, 100 px gives 40.
     */
    override fun toDp(px: Int): Float {
        return px / density
    }

    override fun toDp(f: Float): Float {
        return f / density
    }

    /**
     * Inverse of toDp: at density 2.5, 16 gives 40.
     */
    override fun toPx(f: Float): Float {
        return density * f
    }

    override fun roundToPx(f: Float): Int {
        return DensityConversions.roundToPx(this, f)
    }

    /**
     * Goes through toPx(Long) and then rounds to the nearest integer, so 10.5 px becomes 11.
     */
    override fun roundToPx(l: Long): Int {
        return Math.round(toPx(l))
    }

    override fun toPx(l: Long): Float {
        return DensityConversions.toPx(this, l)
    }

    override fun toSize(l: Long): Long {
        return DensityConversions.toSize(this, l)
    }

    override fun toDp(l: Long): Float {
        return DensityConversions.toDp(this, l)
    }

    override fun toDpSize(l: Long): Long {
        return DensityConversions.toDpSize(this, l)
    }

    /**
     * Converts pixels to dp first, then hands the dp value to DensityConversions.toSp.
     */
    override fun toSp(f: Float): Long {
        return DensityConversions.toSp(this, toDp(f))
    }

    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        arcSize: Long,
        alpha: Float,
        style: PaintStyle
    ) {
        // The bounding box runs from topLeft to topLeft plus arcSize: topLeft (10, 20) with size
        // (100, 50) gives left 10, top 20, right 110 and bottom 70. The blend mode is fixed at 3.
        params.canvas!!.r(
            Offsets.x(topLeft),
            Offsets.y(topLeft),
            Offsets.x(topLeft) + Sizes.width(arcSize),
            Offsets.y(topLeft) + Sizes.height(arcSize),
            startAngle,
            sweepAngle,
            useCenter,
            preparePaint(this, color, style, alpha, 3)
        )
    }

    override fun drawCircle(color: Long, radius: Float, center: Long, style: PaintStyle) {
        // Draws at full alpha with blend mode 3; radius and centre go straight to the canvas.
        params.canvas!!.p(
            radius,
            center,
            preparePaint(this, color, style, 1.0f, 3)
        )
    }

    /**
     * Takes width and cap as arguments rather than a StrokeStyle, so it sets up the shared stroke
     * paint itself and repeats the lazy creation from getPaint.
     */
    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int) {
        val canvas = params.canvas
        // Lines always use the stroke paint with a miter limit of 4 and join 0
        var stroke = strokePaint
        if (stroke == null) {
            stroke = f0_2.g()
            stroke.o(1)
            strokePaint = stroke
        }
        val androidPaint = stroke.b as Paint
        // Each check below reads the paint's current state and runs the update only when that
        // state differs, so an identical second line leaves the paint untouched.
        if (!v.c(f0_2.c(androidPaint.color), color)) {
            stroke.h(color)
        }
        if (stroke.c != null) {
            stroke.k(null)
        }
        if (stroke.d != null) {
            stroke.i(null)
        }
        if (stroke.a != 3) {
            stroke.g(3)
        }
        if (androidPaint.strokeWidth != strokeWidth) {
            stroke.n(strokeWidth)
        }
        // The miter is written directly to the Android Paint and stays at 4 for later stroke draws
        // until getPaint applies a StrokeStyle's own miter.
        if (androidPaint.strokeMiter != 4.0f) {
            androidPaint.strokeMiter = 4.0f
        }
        if (stroke.b() != cap) {
            stroke.l(cap)
        }
        if (stroke.c() != 0) {
            stroke.m(0)
        }
        if (!androidPaint.isFilterBitmap) {
            stroke.j(1)
        }
        canvas!!.j(start, end, stroke)
    }

    /**
     * Uses the same box arithmetic as drawArc, but the caller's blend mode reaches the paint
     * instead of a fixed 3.
     */
    override fun drawRect(color: Long, topLeft: Long, rectSize: Long, alpha: Float, style: PaintStyle, blendMode: Int) {
        params.canvas!!.k(
            Offsets.x(topLeft),
            Offsets.y(topLeft),
            Offsets.x(topLeft) + Sizes.width(rectSize),
            Offsets.y(topLeft) + Sizes.height(rectSize),
            preparePaint(this, color, style, alpha, blendMode)
        )
    }

    /**
     * The painter sets up the paint through configurePaint from alpha and the current context
     * size; blend mode comes from the caller and filter quality is fixed at 1.
     */
    override fun drawImage(image: q0, painter: r_2, alpha: Float, style: PaintStyle, blendMode: Int) {
        params.canvas!!.d(
            image,
            configurePaint(
                painter,
                style,
                alpha,
                null,
                blendMode,
                1
            )
        )
    }

    override fun drawImageRect(
        image: i0_2,
        srcOffset: Long,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        colorFilter: w?,
        filterQuality: Int
    ) {
        // Always uses the fill paint with blend mode 3, while the colour filter and filter quality
        // come from the caller.
        params.canvas!!.a(
            image,
            srcOffset,
            srcSize,
            dstSize,
            configurePaint(
                null,
                FillStyle.instance,
                alpha,
                colorFilter,
                3,
                filterQuality
            )
        )
    }

    override fun drawImageAt(
        image: q0,
        color: Long,
        alpha: Float,
        style: PaintStyle
    ) {
        val draw = params.canvas!!
        // Unlike drawImage, the paint here gets its colour through preparePaint, with alpha folded
        // into that colour.
        draw.d(
            image,
            preparePaint(
                this,
                color,
                style,
                alpha,
                3
            )
        )
    }

    override fun drawRoundRect(
        color: Long,
        topLeft: Long,
        roundRectSize: Long,
        cornerRadius: Long,
        style: PaintStyle
    ) {
        // The corner radius value is split into separate x and y radii, and the box is computed as
        // in drawArc.
        params.canvas!!.t(
            Offsets.x(topLeft),
            Offsets.y(topLeft),
            Offsets.x(topLeft) + Sizes.width(roundRectSize),
            Offsets.y(topLeft) + Sizes.height(roundRectSize),
            CornerRadii.x(cornerRadius),
            CornerRadii.y(cornerRadius),
            preparePaint(this, color, style, 1.0f, 3)
        )
    }

    /**
     * Fill paint at full alpha, blend mode 3 and filter quality 1; only the colour filter comes
     * from the caller.
     */
    fun drawPath(path: i0_2, colorFilter: w?) {
        params.canvas!!.n(path, configurePaint(null, FillStyle.instance, 1.0f, colorFilter, 3, 1))
    }

    /**
     * With a painter, the painter receives alpha, the context size and the paint and configures
     * the paint itself. Without one, the paint's c field is cleared, its colour is reset to the
     * value the code calls black, and alpha is applied separately. Colour filter, blend mode and
     * filter quality then follow in both cases, each only on change.
     */
    fun configurePaint(
        painter: r_2?,
        style: PaintStyle,
        alpha: Float,
        colorFilter: w?,
        blendMode: Int,
        filterQuality: Int
    ): i_2 {
        val paint = getPaint(style)
        if (painter != null) {
            painter.a(alpha, drawContext.size(), paint)
        } else {
            val androidPaint = paint.b as Paint
            if (paint.c != null) {
                paint.k(null)
            }
            val currentColor = f0_2.c(androidPaint.color)
            val black = v.b
            if (!v.c(currentColor, black)) {
                paint.h(black)
            }
            // The Android Paint stores alpha as 0 to 255, so it is divided by 255 to compare with
            // the 0 to 1 alpha. At alpha 0.5, a stored 128 gives about 0.502, which differs, so
            // the update runs.
            if (androidPaint.alpha / 255.0f != alpha) {
                paint.f(alpha)
            }
        }
        if (paint.d != colorFilter) {
            paint.i(colorFilter)
        }
        if (paint.a != blendMode) {
            paint.g(blendMode)
        }
        // Maps the Android Paint's filter-bitmap flag to 1 or 0 and returns early when that equals
        // filterQuality; any filterQuality of 2 or more never matches and always leads to the
        // update.
        if ((if ((paint.b as Paint).isFilterBitmap) 1 else 0) == filterQuality) {
            return paint
        }
        paint.j(filterQuality)
        return paint
    }

    /**
     * Any style other than FillStyle.instance or a StrokeStyle throws
     * NoWhenBranchMatchedException. For strokes, width, cap, miter and join are copied from the
     * style, each only on change; the fill paint is a separate object, so stroke settings do not
     * reach it.
     */
    fun getPaint(style: PaintStyle): i_2 {
        // Fill and stroke each reuse one cached paint
        if (style == FillStyle.instance) {
            var fill = fillPaint
            if (fill == null) {
                fill = f0_2.g()
                fill.o(0)
                fillPaint = fill
            }
            return fill
        }
        if (style !is StrokeStyle) {
            throw NoWhenBranchMatchedException()
        }
        var stroke = strokePaint
        if (stroke == null) {
            stroke = f0_2.g()
            stroke.o(1)
            strokePaint = stroke
        }
        val androidPaint = stroke.b as Paint
        val width = style.width
        if (androidPaint.strokeWidth != width) {
            stroke.n(width)
        }
        val cap = style.cap
        if (stroke.b() != cap) {
            stroke.l(cap)
        }
        val miter = style.miter
        if (androidPaint.strokeMiter != miter) {
            androidPaint.strokeMiter = miter
        }
        val join = style.join
        if (stroke.c() == join) {
            return stroke
        }
        stroke.m(join)
        return stroke
    }

    companion object {
        @JvmStatic
        fun preparePaint(
            drawScope: CanvasDrawingScope,
            color: Long,
            style: PaintStyle,
            alpha: Float,
            blendMode: Int
        ): i_2 {
            val paint = drawScope.getPaint(style)
            var ownColor = color
            // At alpha 1 the colour passes unchanged; otherwise it is rebuilt through v.b from its
            // v.d value scaled by alpha.
            if (alpha != 1.0f) {
                ownColor = v.b(v.d(ownColor) * alpha, ownColor)
            }
            val androidPaint = paint.b as Paint
            if (!v.c(f0_2.c(androidPaint.color), ownColor)) {
                paint.h(ownColor)
            }
            if (paint.c != null) {
                paint.k(null)
            }
            if (paint.d != null) {
                paint.i(null)
            }
            if (paint.a != blendMode) {
                paint.g(blendMode)
            }
            if (androidPaint.isFilterBitmap) {
                return paint
            }
            paint.j(1)
            return paint
        }
    }
}
