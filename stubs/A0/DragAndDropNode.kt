// Stand-in for Compose UI's minified drag-and-drop node (A0.f_2, not served here).
package A0

import android.graphics.RectF
import androidx.compose.ui.Modifier

/** A node over [bounds] that takes the drags [accepts] allows. */
class f_2(val bounds: RectF, private val accepts: (f2.j_2) -> Boolean) : Modifier.Node() {
    fun j0(event: f2.j_2) = accepts(event)
}
