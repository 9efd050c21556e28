// Stand-in for Compose UI's drag-and-drop node and event (not served here).
package androidx.compose.ui.draganddrop

import android.graphics.RectF
import androidx.compose.ui.Modifier

/** A drag-and-drop event that wraps the platform event [l]. */
class DragAndDropEvent(val l: Any)

/** A node over [bounds] that takes the drags [accepts] allows. */
class DragAndDropNode(val bounds: RectF, private val accepts: (DragAndDropEvent) -> Boolean) : Modifier.Node() {
    fun j0(event: DragAndDropEvent) = accepts(event)
}
