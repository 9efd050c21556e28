// Stand-in for Compose UI's layout node (not served here): one node of the recorded screen, with what
// the toolkit's callbacks read of it.
package androidx.compose.ui.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.AndroidComposeView

class LayoutNode(
    val kind: String = "Layout",
    var modifier: Modifier = Modifier,
    val onClick: (() -> Unit)? = null,
    val value: Any? = null
) {
    private val children = MutableVector(arrayOfNulls<LayoutNode>(4))
    private var parent: LayoutNode? = null
    val H = T0.L_2(this)
    val G = Chain()
    /** The owner: the view the composition runs in. */
    var s: AndroidComposeView? = null
    var measurePolicy: MeasurePolicy? = null
    var locals: m0.b0_2? = null
    var compositeKeyHash = 0

    fun s() = children
    fun k() = MutableVector.MutableVectorList(children)
    fun p() = parent

    fun add(child: LayoutNode) {
        child.parent = this
        child.s = s
        children.c(child)
    }

    /** This node and every node below it, in order. */
    fun all(): List<LayoutNode> = listOf(this) + (0 until children.m).flatMap { (children.k[it] as LayoutNode).all() }

    fun find(kind: String) = all().filter { it.kind == kind }

    override fun toString(): String {
        val line = kind + (if (modifier.elements.isEmpty()) "" else " $modifier") + (if (onClick != null) " (clickable)" else "")
        return (listOf(line) + (0 until children.m).flatMap { children.k[it].toString().lines().map { "  $it" } }).joinToString("\n")
    }

    /** The node's modifier chain: outer coordinator [c], head [e] and tail [d]. */
    class Chain(var c: T0.t_2 = T0.t_2(), var e: Modifier.Node = Modifier.Node(), var d: Modifier.Node? = e)
}
