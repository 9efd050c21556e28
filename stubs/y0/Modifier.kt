// Stand-in for Compose UI's minified y0.* (not served here): Modifier (l_2), Modifier.Node (k_2) and
// Alignment (a_2).
package y0

import androidx.compose.ui.node.a_2 as LayoutNode

/** A modifier chain, kept as the names of its elements. */
open class l_2(val elements: List<String>) {
    fun then(element: String) = l_2(elements + element)
    override fun toString() = elements.joinToString(".")

    companion object : l_2(emptyList())
}

/** A modifier node: kinds [m], kinds below it [n], parent [o], child [p], attached [w]. */
open class k_2 {
    val k: k_2
        get() = this
    var m = 0
    var n = 0
    var o: k_2? = null
    var p: k_2? = null
    var w = true
    var layoutNode: LayoutNode? = null
}

/** An alignment by its bias, from -1 (start) to 1 (end). */
class a_2(val bias: Float) {
    companion object {
        val Center = a_2(0f)
        val l = Center
        val m = a_2(-1f)
        val n = a_2(0f)
    }
}
