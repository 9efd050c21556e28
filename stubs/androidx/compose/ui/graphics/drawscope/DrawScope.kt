// Stand-in for Compose UI's draw scope and stroke (not served here): they draw on the platform canvas.
package androidx.compose.ui.graphics.drawscope

import android.graphics.Paint
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.Color
import kotlin.math.min

/** Draws on [canvas] in an area of [width] by [height] pixels. */
open class DrawScope(private val canvas: AndroidCanvas, val width: Float, val height: Float, private val density: Float) {
    /** The draw context: the scope itself. */
    fun q() = this
    fun i() = canvas
    fun m(dp: Int) = dp * density

    companion object {
        /** Draws a circle; bit 1 of [mask] takes the radius and bit 2 the centre from the size. */
        fun u(scope: DrawScope, color: Color, radius: Float, center: Long, style: Stroke, mask: Int) {
            val r = if (mask and 2 != 0) min(scope.width, scope.height) / 2 else radius
            val cx = if (mask and 4 != 0) scope.width / 2 else Float.fromBits((center ushr 32).toInt())
            val cy = if (mask and 4 != 0) scope.height / 2 else Float.fromBits(center.toInt())
            val paint = Paint().apply {
                this.color = color.toArgb()
                this.style = Paint.Style.STROKE
                strokeWidth = style.width
            }
            scope.canvas.a.drawCircle(cx, cy, r, paint)
        }
    }
}

/** A stroke [width] pixels wide. */
class Stroke(cap: Int, join: Int, val width: Float, miter: Float, mask: Int)
