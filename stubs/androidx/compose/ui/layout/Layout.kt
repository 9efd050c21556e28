// Stand-in for Compose UI's layout names (not served here): measure scopes and policies, placeables
// and their placement.
package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/** A measure scope: [v] turns dp into whole pixels. */
open class MeasureScope(var density: Float = 1f, var layoutDirection: LayoutDirection = LayoutDirection.Ltr) {
    fun v(dp: Dp) = (dp.value * density).roundToInt()
}

/** A measure scope that composes content: [F] returns what the content emitted. */
open class SubcomposeMeasureScope(density: Float = 1f) : MeasureScope(density) {
    fun F(content: ComposableLambda): List<Measurable> {
        val composer = Composer { content.invoke(currentComposer, 0) }
        composer.compose()
        val children = composer.root.s()
        return List(children.m) { Measurable(children.k[it]) }
    }
}

/** Something to measure, with its parent data. */
open class Measurable(private val parentData: Any? = null) {
    fun e() = parentData
}

fun interface MeasurePolicy {
    fun a(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult
}

class MeasureResult(val width: Int, val height: Int, private val placeChildren: () -> Unit) {
    fun b() = placeChildren()
}

/** Something measured: width [k], height [l], and where it was placed. */
open class Placeable(val k: Int = 0, val l: Int = 0) {
    var x = 0
    var y = 0
    var withLayer = false

    /** The placement scope: [c] places, [f] places with a layer. */
    class PlacementScope {
        companion object {
            fun c(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) = place(placeable, x, y, false)
            fun f(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) = place(placeable, x, y, true)

            private fun place(placeable: Placeable, x: Int, y: Int, withLayer: Boolean) {
                placeable.x = x
                placeable.y = y
                placeable.withLayer = withLayer
            }
        }
    }
}
