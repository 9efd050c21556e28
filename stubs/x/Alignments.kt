// Stand-in for Compose's minified x.c_2 (not served here): a cross-axis alignment with the size and
// focus helpers that sit beside it.
package x

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

open class c_2(private val bias: Float = 0f) {
    /** The offset that aligns within [space] pixels; right to left mirrors the bias. */
    fun d(space: Int, direction: LayoutDirection) =
        (space * (1 + if (direction == LayoutDirection.Ltr) bias else -bias) / 2).roundToInt()

    companion object {
        /** A width and height packed as one size. */
        fun a(width: Int, height: Int) = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

        /** The focus target's custom request result. */
        fun M(target: FocusTargetNode) = target.customResult

        /** Requests focus for the target. */
        fun N(target: FocusTargetNode) = target.canFocus
    }
}
