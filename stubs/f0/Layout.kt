// Stand-in for Compose foundation's minified layout names (f0.*, not served here): the scope of
// BoxWithConstraints, padding and offset nodes, rows and their measure policies.
package f0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The scope of BoxWithConstraints: [maxWidth] from the constraints' width. */
class l_2(scope: SubcomposeMeasureScope, constraints: Long) {
    val maxWidth = Dp((constraints ushr 32).toInt() / scope.density)
}

/** A padding node. */
class A_2(val x: PaddingValues)

/** An offset node: [z] places with a layer. */
class x_2(val x: Dp, val y: Dp, val z: Boolean)

/** An offset node: [B] places with a layer. */
class y_2(val x: Dp, val y: Dp, val B: Boolean)

/** A row or column measured: cross size [a], count [b], main-axis positions [c]. */
class B_2(val a: Int, val b: Int, val c: IntArray)

/** Parent data of a row or column child. */
class D_2

/** An arrangement with spacing [a]. */
class e_2(val a: Dp) {
    companion object {
        val a = e_2(0.dp)
        val c = e_2(0.dp)
    }
}

/** The cross-axis alignment of a row, from its vertical alignment. */
class o_2(alignment: Alignment) : x.c_2(alignment.bias)

/** A row (orientation 1) or column measure policy; it fills the constraints' size. */
class C_2(val orientation: Int, val horizontal: e_2, val vertical: e_2?, val spacing: Dp, val alignment: x.c_2) : MeasurePolicy {
    /**
     * Ignores the children, measuring and placing none, and takes the constraints' maximum size,
     * while a Compose row measures and places each child.
     */
    override fun a(scope: MeasureScope, measurables: List<Measurable>, constraints: Long) =
        MeasureResult((constraints ushr 32).toInt(), constraints.toInt()) {}
}

object E_2 {
    val a: MeasurePolicy = C_2(1, e_2.a, null, 0.dp, o_2(Alignment.Top))
}

/** The row scope. */
class F_2 private constructor() {
    companion object {
        val a = F_2()
    }
}
