// Stand-in for Compose UI's minified layout names (R0.*, not served here): measure scopes and
// policies, placeables and their placement.
package R0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/** A measure scope: [v] turns dp into whole pixels. */
open class y_2(var density: Float = 1f, var layoutDirection: LayoutDirection = LayoutDirection.Ltr) {
    fun v(dp: Dp) = (dp.value * density).roundToInt()
}

/** A measure scope that composes content: [F] returns what the content emitted. */
open class N_2(density: Float = 1f) : y_2(density) {
    fun F(content: ComposableLambda): List<v> {
        val composer = Composer { content.invoke(currentComposer, 0) }
        composer.compose()
        val children = composer.root.s()
        return List(children.m) { v(children.k[it]) }
    }
}

/** Something to measure, with its parent data. */
open class v(private val parentData: Any? = null) {
    fun e() = parentData
}

fun interface w_2 {
    fun a(scope: y_2, measurables: List<v>, constraints: Long): MeasureResult
}

class MeasureResult(val width: Int, val height: Int, private val placeChildren: () -> Unit) {
    fun b() = placeChildren()
}

/** Something measured: width [k], height [l], and where it was placed. */
open class C_2(val k: Int = 0, val l: Int = 0) {
    var x = 0
    var y = 0
    var withLayer = false
}

/** The placement scope: [c] places, [f] places with a layer. */
class B_2 {
    companion object {
        fun c(scope: B_2, placeable: C_2, x: Int, y: Int) = place(placeable, x, y, false)
        fun f(scope: B_2, placeable: C_2, x: Int, y: Int) = place(placeable, x, y, true)

        private fun place(placeable: C_2, x: Int, y: Int, withLayer: Boolean) {
            placeable.x = x
            placeable.y = y
            placeable.withLayer = withLayer
        }
    }
}

object J_2 {
    /** The content that sets [modifier] on the element being emitted. */
    fun g(modifier: Modifier): (Any?, Any?, Any?) -> Any? = app.camera.ThumbnailContent(modifier, 1)
}

/** Holds the visibility state [f]. */
class k_2(val f: MutableState<Any?>)
