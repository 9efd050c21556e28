// Stand-in for Compose UI's minified node internals (T0.*, not served here): layout and lookahead
// delegates, coordinators and node helpers.
package T0

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView

/** The lookahead pass of a layout node laid out by [F]. */
class I_2(val F: L_2, private val inner: t_2 = t_2()) {
    var q_3 = Int.MAX_VALUE
    var r = Int.MAX_VALUE
    var s = 0
    val y = AlignmentLines()
    var isPlaced = true

    fun h() = inner

    /** Marks the subtree as not placed. */
    fun Q() {
        isPlaced = false
    }

    class AlignmentLines {
        var c = false
    }
}

/** The layout delegate of node [a]; [p] is its lookahead pass. */
class L_2(val a: LayoutNode) {
    var j = 0
    var p: I_2? = null
}

/** A placeable that may have a lookahead delegate [Q]; [V] gives its measure result. */
open class t_2 : MeasureScope() {
    var Q: N_2? = null
    var result = MeasureResult(0, 0) {}
    fun k0() = Q
    fun V() = result
}

/** A lookahead delegate; [q] is set while it places for alignment. */
open class N_2 : t_2() {
    var q = false
}

/** A node that delegates to [y]. */
open class m_2 : Modifier.Node() {
    var y: Modifier.Node? = null
}

object f_2 {
    fun v(node: Modifier.Node) = node.layoutNode!!
    fun w(node: Modifier.Node): AndroidComposeView = v(node).s!!

    /** Pops the last node of [vector], or null when there is none. */
    fun e(vector: MutableVector?): Modifier.Node? {
        if (vector == null || vector.m == 0) return null
        vector.m--
        return vector.k[vector.m] as Modifier.Node
    }
}

/** The node setters that the composer applies. */
object i_2 {
    val b: () -> LayoutNode = { LayoutNode() }
    val c: (LayoutNode, Modifier) -> Unit = { node, modifier -> node.modifier = modifier }
    val d: (LayoutNode, m0.b0_2) -> Unit = { node, locals -> node.locals = locals }
    val e: (LayoutNode, MeasurePolicy) -> Unit = { node, policy -> node.measurePolicy = policy }
    val f: (LayoutNode, Int) -> Unit = { node, hash -> node.compositeKeyHash = hash }
}
