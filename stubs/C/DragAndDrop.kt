// Stand-in for Compose UI's minified drag-and-drop helper (C.h_2, not served here).
package C

import androidx.compose.ui.draganddrop.DragAndDropNode

object h_2 {
    /** Whether [node]'s bounds contain the packed [position]. */
    fun g(node: DragAndDropNode, position: Long) =
        node.bounds.contains(Float.fromBits((position ushr 32).toInt()), Float.fromBits(position.toInt()))
}
