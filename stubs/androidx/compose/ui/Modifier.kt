// Stand-in for Compose UI's Modifier, Modifier.Node and Alignment (not served here).
package androidx.compose.ui

import androidx.compose.ui.node.LayoutNode


/** A modifier chain, kept as the names of its elements. */
open class Modifier(val elements: List<String>) {
    /**
     * Appends a text element; Compose's then chains another Modifier.
     */
    fun then(element: String) = Modifier(elements + element)
    override fun toString() = elements.joinToString(".")

    /** A modifier node: kinds [m], kinds below it [n], parent [o], child [p], attached [w]. */
    open class Node {
        val k: Node
            get() = this
        var m = 0
        var n = 0
        var o: Node? = null
        var p: Node? = null
        var w = true
        var layoutNode: LayoutNode? = null
    }

    companion object : Modifier(emptyList())
}

/** An alignment by its bias, from -1 (start) to 1 (end). */
class Alignment(val bias: Float) {
    companion object {
        val Center = Alignment(0f)
        val Top = Alignment(-1f)
        val CenterVertically = Alignment(0f)
    }
}
