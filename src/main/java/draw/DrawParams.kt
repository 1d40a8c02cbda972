/*
 * Holds the density, layout direction, canvas and pixel size that a drawing scope reads, with
 * value equality over all four fields and sizes compared through Sizes.areEqual.
 */
package draw

import androidx.compose.ui.graphics.t_2
import androidx.compose.ui.unit.LayoutDirection
import geometry.Sizes
import unit.ScreenDensity

class DrawParams {
    var density: ScreenDensity? = null
    var layoutDirection: LayoutDirection? = null
    var canvas: t_2? = null
    var size: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DrawParams) {
            return false
        }
        return density == other.density &&
            layoutDirection == other.layoutDirection &&
            canvas == other.canvas &&
            Sizes.areEqual(size, other.size)
    }

    /**
     * Requires density, layoutDirection and canvas to be set, since each is read with !!. The size
     * Long is folded by XOR of its high and low 32 bits into the 31-based accumulation.
     */
    override fun hashCode(): Int {
        var result = density!!.hashCode() * 31
        result = (layoutDirection!!.hashCode() + result) * 31
        result = (canvas!!.hashCode() + result) * 31
        return (size xor (size ushr 32)).toInt() + result
    }

    override fun toString(): String {
        return "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, size=${Sizes.describe(size)})"
    }
}
